package models

/**
 * One fasting day: its date text, sehri end (Fajr) and iftar (Maghrib), formatted like the prayer
 * times.
 */
data class RamadanDay(val date: String, val sehri: String, val iftar: String)
