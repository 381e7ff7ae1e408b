package com.easy.quranapp.onetooneclass.managers.threads

import android.app.AlarmManager
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
import models.PrayerItem
import java.util.Calendar

/**
 * Schedules under the stored row's id, passing the absolute trigger millis and the prayer's own
 * time string.
 */
internal suspend fun AlarmTriggerThread.scheduleNextPrayerAlarmAt(
    prayerModel: AlarmModel,
    prayerName: String,
    calendarNextAlarm: Calendar,
    alarmManager: AlarmManager,
    singleItem: PrayerItem
) {
    scheduleAlarm(prayerModel.alarmId, prayerName, calendarNextAlarm.timeInMillis, alarmManager, singleItem.time)
}
