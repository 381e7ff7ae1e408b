package prayertimes

typealias PrayerAdjustments = models.PrayerManualCorrection

typealias HighLatAdaptation = models.PrayerCustomAngle

typealias InitializerFactory = models.PrayerManualCorrection

typealias CustomAngles = models.PrayerCustomAngle

typealias PrayerItemList = models.PrayerItemList

fun CustomAngles(customFajrAngle: Double, customIshaAngle: Double) = models.PrayerCustomAngle(customFajrAngle, customIshaAngle)

@Suppress("FunctionParameterNaming")
fun CorrectionSettings(Fajr: Int, Dhuhr: Int, Asr: Int, Maghrib: Int, Isha: Int) =
    models.PrayerManualCorrection(Fajr, Dhuhr, Asr, Maghrib, Isha)
