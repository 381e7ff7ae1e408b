package models

import java.util.Date

/**
 * One prayer of a day: its name ("Fajr", "Sunrise", "Zuhr", "Asr", "Sunset", "Maghrib", "Isha") and
 * its time formatted in the chosen TimeFormat.
 */
data class PrayerItem(val name: String, val time: String)

/**
 * The seven times of one day, in the order Fajr, Sunrise, Zuhr, Asr, Sunset, Maghrib, Isha.
 */
data class PrayerItemList(val prayers: List<PrayerItem>, val date: Date = Date())
