/*
 * Names the prayer correction and angle models for prayer-time code, and adds builders that take
 * the alarm service's argument names.
 */
package prayertimes

typealias PrayerAdjustments = models.PrayerManualCorrection

/**
 * HighLatAdaptation and CustomAngles both name the same angle pair.
 */
typealias HighLatAdaptation = models.PrayerCustomAngle

typealias InitializerFactory = models.PrayerManualCorrection

typealias CustomAngles = models.PrayerCustomAngle

typealias PrayerItemList = models.PrayerItemList

// The same pair under the alarm service's argument names.
fun CustomAngles(customFajrAngle: Number, customIshaAngle: Number) =
    models.PrayerCustomAngle(customFajrAngle.toDouble(), customIshaAngle.toDouble())

/**
 * Arguments map in order to the five fields, so CorrectionSettings(0, 0, 5, 0, 0) adds five
 * minutes to Asr.
 */
@Suppress("FunctionParameterNaming")
fun CorrectionSettings(Fajr: Int, Dhuhr: Int, Asr: Int, Maghrib: Int, Isha: Int) =
    models.PrayerManualCorrection(Fajr, Dhuhr, Asr, Maghrib, Isha)
