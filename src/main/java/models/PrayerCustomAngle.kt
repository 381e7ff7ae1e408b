package models

/**
 * Fajr and Isha depression angles in degrees, used by PrayerTimeConvention.CUSTOM.
 */
data class PrayerCustomAngle(val fajrAngle: Double, val ishaAngle: Double)
