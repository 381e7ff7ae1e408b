/*
 * Makes models.PrayerManualCorrection usable as PrayerCorrections in this package.
 */
package corrections

typealias PrayerCorrections = models.PrayerManualCorrection
