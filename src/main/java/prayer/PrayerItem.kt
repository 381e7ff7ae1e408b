/*
 * models.PrayerItem, one named prayer time, importable from the prayer package.
 */
package prayer

typealias PrayerItem = models.PrayerItem
