package com.easy.quranapp.onetooneclass.managers.threads

import android.app.AlarmManager
import entity.AlarmEntity
import prayer.PrayerItem
import java.util.Calendar

/**
 * Schedules under the stored row's id, passing the absolute trigger millis and the prayer's own
 * time string.
 */
internal suspend fun AlarmTriggerThread.scheduleNextPrayerAlarmAt(
    prayerModel: AlarmEntity,
    prayerName: String,
    calendarNextAlarm: Calendar,
    alarmManager: AlarmManager,
    singleItem: PrayerItem
) {
    scheduleAlarm(prayerModel.id, prayerName, calendarNextAlarm.timeInMillis, alarmManager, singleItem.time)
}
