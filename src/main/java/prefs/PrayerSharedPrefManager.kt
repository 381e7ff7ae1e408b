/*
 * The prayer settings preferences class under the name PrayerSharedPrefManager in prefs.
 */
package prefs

typealias PrayerSharedPrefManager = preferences.PrayerSettingsPrefs
