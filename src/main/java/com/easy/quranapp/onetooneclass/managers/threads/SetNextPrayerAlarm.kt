/*
 * Finds one prayer by name in a fetched list and parses its time text into a future Calendar. It
 * then either inserts a new alarm row or updates an existing one, and arms the AlarmManager on the
 * main thread. launchNextPrayerAlarm starts this work in its own IO scope and passes that scope
 * down. setNextPrayerAlarm cancels the scope on every exit path, so each scope serves exactly one
 * run.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.app.AlarmManager
import androidx.room.CoroutinesRoom
import com.landavo.sonicopt.enums.TimeFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
import dao.AlarmDao
import dao.AlarmDao_Impl
import dao.AlarmUpdateCallable
import entity.AlarmEntity
import prayer.PrayerItemList
import app.tasks.CallableTask
import java.util.Calendar

internal suspend fun AlarmTriggerThread.setNextPrayerAlarm(
    prayerItem: PrayerItemList,
    timeFormat: TimeFormat,
    shouldUpdate: Boolean,
    prayerModel: AlarmEntity?,
    alarmDao: AlarmDao,
    prayerName: String,
    alarmFirstTimeID: Int,
    alarmManager: AlarmManager,
    scope: CoroutineScope
) {
    // Matching uses the exact name, so a name missing from the list ends the run without touching
    // the database.
    val singleItem = prayerItem.prayers.firstOrNull { it.name == prayerName }
    if (singleItem == null) {
        scope.cancel("cancelPrayerNextAlarmCoroutine")
        return
    }

    // Only the second parsePrayerTime argument differs: false for HOUR_12 and true for every other
    // format.
    val calendarNextAlarm =
        if (timeFormat == TimeFormat.HOUR_12) parsePrayerTime(singleItem.time, false, true)
        else parsePrayerTime(singleItem.time, true, true)

    // A time that fails to parse, or lands at or before the current millisecond, is dropped with
    // no row written and no alarm armed. Because the test is <=, an instant equal to now is
    // skipped too.
    if (calendarNextAlarm == null || calendarNextAlarm.timeInMillis <= Calendar.getInstance().timeInMillis) {
        scope.cancel("cancelPrayerNextAlarmCoroutine")
        return
    }

    // Without shouldUpdate a new row is inserted, and prayerModel is never consulted on this
    // branch.
    if (!shouldUpdate) {
        val alarmModel = AlarmEntity(prayerName, calendarNextAlarm.timeInMillis)
        // Stores the new alarm in a database transaction
        val alarmDaoImpl = alarmDao as AlarmDao_Impl
        CoroutinesRoom.execute(alarmDaoImpl.database, true, CallableTask(alarmDaoImpl, 8, alarmModel))
        // An id of -1 means save only: the row is written but no alarm is scheduled.
        if (alarmFirstTimeID != -1) {
            // Scheduling switches to the main dispatcher only after the insert call has returned.
            withContext(Dispatchers.Main) {
                scheduleNextPrayerAlarmById(
                    alarmFirstTimeID, prayerName, calendarNextAlarm, alarmManager, singleItem
                )
            }
        }
        scope.cancel("cancelPrayerNextAlarmCoroutine")
        return
    }

    // The update branch needs an existing row, whose id chooses both the row to change and the
    // alarm to reschedule.
    if (prayerModel == null) {
        scope.cancel("cancelPrayerNextAlarmCoroutine")
        return
    }

    // Updates the stored alarm time in a database transaction
    val alarmDaoImpl = alarmDao as AlarmDao_Impl
    CoroutinesRoom.execute(
        alarmDaoImpl.database,
        true,
        AlarmUpdateCallable(alarmDaoImpl, calendarNextAlarm.timeInMillis, prayerModel.id)
    )
    // As on the insert branch, the alarm is armed only after the stored time has been updated.
    withContext(Dispatchers.Main) {
        scheduleNextPrayerAlarmAt(prayerModel, prayerName, calendarNextAlarm, alarmManager, singleItem)
    }

    // This cancel also ends the scope created in launchNextPrayerAlarm, so no coroutine from it
    // outlives this call.
    scope.cancel("cancelPrayerNextAlarmCoroutine")
}

/**
 * The success value of a fetch Result handed over as Any, or null when it failed.
 */
fun successOrNull(result: Any?): Any? = (result as Result<*>).getOrNull()

/**
 * Runs setNextPrayerAlarm in a fresh IO scope, which it cancels when done.
 */
fun AlarmTriggerThread.launchNextPrayerAlarm(
    prayerItem: PrayerItemList,
    timeFormat: TimeFormat,
    shouldUpdate: Boolean,
    prayerModel: AlarmEntity?,
    alarmDao: AlarmDao,
    prayerName: String,
    alarmFirstTimeID: Int,
    alarmManager: AlarmManager
) {
    // Each call gets a new scope that is tied to no lifecycle; only the cancel calls inside
    // setNextPrayerAlarm end it.
    val scope = CoroutineScope(Dispatchers.IO)
    scope.launch {
        setNextPrayerAlarm(
            prayerItem, timeFormat, shouldUpdate, prayerModel, alarmDao, prayerName, alarmFirstTimeID, alarmManager, scope
        )
    }
}
