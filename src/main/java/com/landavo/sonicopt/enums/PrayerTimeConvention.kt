package com.landavo.sonicopt.enums

/**
 * Sun depression angles of Fajr and Isha. An ishaMinutes above 0 puts Isha that many minutes after
 * Maghrib instead of using ishaAngle; a maghribAngle above 0 puts Maghrib at that angle instead of
 * at sunset. CUSTOM takes both angles from the caller.
 */
enum class PrayerTimeConvention(
    val fajrAngle: Double,
    val ishaAngle: Double,
    val ishaMinutes: Int = 0,
    val maghribAngle: Double = 0.0
) {
    MWL(18.0, 17.0),
    EGYPT(19.5, 17.5),
    KARACHI(18.0, 18.0),
    MAKKAH(18.5, 0.0, 90),
    DUBAI(18.2, 18.2),
    MOONSIGHTING_COMMITTEE(18.0, 18.0),
    ISNA(15.0, 15.0),
    KUWAIT(18.0, 17.5),
    QATAR(18.0, 0.0, 90),
    SINGAPORE(20.0, 18.0),
    TEHRAN(17.7, 14.0, 0, 4.5),
    JAFFARI(16.0, 14.0, 0, 4.0),
    GULF_REGION(19.5, 0.0, 90),
    FRANCE(12.0, 12.0),
    TURKEY(18.0, 17.0),
    RUSSIA(16.0, 15.0),
    MOROCCO(19.0, 17.0),

    // Muslim World League Fajr with Isha at a fixed interval after Maghrib.
    FIXED_MW(18.0, 0.0, 90),
    CUSTOM(18.0, 17.0);

    // Other spellings callers use for the same conventions.
    companion object {
        @JvmField val MUSLIM_WORLD_LEAGUE = MWL
        @JvmField val EGYPTIAN = EGYPT
        @JvmField val UMMAH_AL_QURA = MAKKAH
        @JvmField val MOON_SIGHTING_COMMITTEE = MOONSIGHTING_COMMITTEE
        @JvmField val SHIA_ITHNA_ANSHARI = JAFFARI
        @JvmField val JAFARI = JAFFARI
        @JvmField val GULF = GULF_REGION
    }
}
