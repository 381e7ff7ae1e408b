package prayer.listeners

/**
 * Receives the alarm bell taps of the prayer rows.
 */
interface PrayerClickListener {
    /**
     * Flips the alarm of the prayer at index (0 Fajr to 4 Isha) and returns its new state.
     */
    fun toggleAlarmForPrayer(index: Int): Boolean
}
