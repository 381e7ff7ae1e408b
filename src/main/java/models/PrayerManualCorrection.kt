package models

/**
 * Minutes added to each computed time (negative values move it earlier).
 */
data class PrayerManualCorrection(
    val fajrCorrectionMinutes: Int = 0,
    val dhuhrCorrectionMinutes: Int = 0,
    val asrCorrectionMinutes: Int = 0,
    val maghribCorrectionMinutes: Int = 0,
    val ishaCorrectionMinutes: Int = 0
)
