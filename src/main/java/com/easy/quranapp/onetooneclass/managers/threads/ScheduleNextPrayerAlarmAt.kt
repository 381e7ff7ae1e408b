/*
 * Forwards a stored alarm's id, the prayer name, the next alarm instant in epoch milliseconds and
 * the prayer item's time text to scheduleAlarm on the given AlarmManager.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import entity.AlarmEntity
import android.app.AlarmManager
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
import prayer.PrayerItem
import java.util.Calendar

internal suspend fun AlarmTriggerThread.scheduleNextPrayerAlarmAt(
    prayerModel: AlarmEntity,
    prayerName: String,
    calendarNextAlarm: Calendar,
    alarmManager: AlarmManager,
    singleItem: PrayerItem
) {
    scheduleAlarm(prayerModel.id, prayerName, calendarNextAlarm.timeInMillis, alarmManager, singleItem.time)
}
