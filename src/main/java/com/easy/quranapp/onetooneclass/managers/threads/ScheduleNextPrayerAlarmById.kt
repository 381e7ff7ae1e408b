/*
 * Hands scheduleAlarm an id supplied by the caller instead of a stored entity's id, with the next
 * alarm's epoch milliseconds and the prayer item's time text.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.app.AlarmManager
import prayer.PrayerItem
import java.util.Calendar

internal suspend fun AlarmTriggerThread.scheduleNextPrayerAlarmById(
    alarmFirstTimeID: Int,
    prayerName: String,
    calendarNextAlarm: Calendar,
    alarmManager: AlarmManager,
    singleItem: PrayerItem
) {
    scheduleAlarm(alarmFirstTimeID, prayerName, calendarNextAlarm.timeInMillis, alarmManager, singleItem.time)
}
