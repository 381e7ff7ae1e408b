/*
 * Holds fixed reminder texts for the five prayers as read-only lists, two texts per prayer, made
 * with each PrayerQuotes instance. Nothing here picks a quote, and each list keeps its written
 * order, so index 0 or 1 names one fixed text.
 */
package app.prayer

/**
 * Short reminders shown in the prayer alarm notification, one list per prayer.
 */
class PrayerQuotes {
    val fajrQuotes = listOf(
        "Fajr is here. Begin the day with prayer.",
        "Rise for Fajr; prayer is better than sleep."
    )
    val zuhrQuotes = listOf(
        "Zuhr is here. Pause the day's work and pray.",
        "Take a break from the day for Zuhr."
    )
    val asrQuotes = listOf(
        "Asr is here. Guard the middle prayer.",
        "Make time for Asr before the day ends."
    )
    val maghribQuotes = listOf(
        "Maghrib is here. The sun has set; time to pray.",
        "Pray Maghrib as the day closes."
    )
    val ishaQuotes = listOf(
        "Isha is here. End the day with prayer.",
        "Pray Isha before you rest."
    )
}
