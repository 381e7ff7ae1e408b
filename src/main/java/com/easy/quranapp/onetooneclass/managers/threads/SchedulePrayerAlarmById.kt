/*
 * Schedules through scheduleAlarm under an id supplied by the caller, taking the prayer time as
 * plain text instead of from a prayer item.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.app.AlarmManager
import java.util.Calendar

internal suspend fun AlarmTriggerThread.schedulePrayerAlarmById(
    alarmFirstTimeID: Int,
    prayerName: String,
    calendarAlarm: Calendar,
    alarmManager: AlarmManager,
    prayerTime: String
) {
    scheduleAlarm(alarmFirstTimeID, prayerName, calendarAlarm.timeInMillis, alarmManager, prayerTime)
}
