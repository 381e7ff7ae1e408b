/*
 * Schedules through scheduleAlarm using both the id and the name stored on an AlarmEntity, so the
 * alarm's label comes from the stored row and not from the caller.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import entity.AlarmEntity
import android.app.AlarmManager
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
import java.util.Calendar

internal suspend fun AlarmTriggerThread.schedulePrayerAlarmFromModel(
    prayerModel: AlarmEntity, calendarAlarm: Calendar, alarmManager: AlarmManager, prayerTime: String
) {
    scheduleAlarm(
        prayerModel.id,
        prayerModel.alarmName,
        calendarAlarm.timeInMillis,
        alarmManager,
        prayerTime
    )
}
