package app.prayer

import models.PrayerManualCorrection

/**
 * Sehri and iftar corrections as Fajr and Maghrib minutes; defaultsMask is the compiled call's
 * mask of defaulted parameters and changes nothing.
 */
@Suppress("UNUSED_PARAMETER")
fun PrayerCorrection(fajrCorrectionMinutes: Int, maghribCorrectionMinutes: Int, defaultsMask: Int) =
    PrayerManualCorrection(fajrCorrectionMinutes = fajrCorrectionMinutes, maghribCorrectionMinutes = maghribCorrectionMinutes)
