package com.easy.quranapp.onetooneclass.utils

/**
 * Prayer names as the alarms and PrayerAlarmService match them; the *_12 keys hold the 12-hour
 * text of the same prayer.
 */
object AppConst {
    const val PRAYER_FAJR = "Fajr"
    const val PRAYER_ZUHR = "Zuhr"
    const val PRAYER_ASR = "Asr"
    const val PRAYER_MAGHRIB = "Maghrib"
    const val PRAYER_ISHAA = "Isha"
    const val PRAYER_FAJR_12 = "Fajr_12"
    const val PRAYER_ZUHR_12 = "Zuhr_12"
    const val PRAYER_ASR_12 = "Asr_12"
    const val PRAYER_MAGHRIB_12 = "Maghrib_12"
    const val PRAYER_ISHAA_12 = "Isha_12"
}
