/*
 * Gives the prayer correction and custom angle models names in package calculation.
 */
package calculation

typealias PrayerAdjustments = models.PrayerManualCorrection

typealias CustomAngles = models.PrayerCustomAngle
