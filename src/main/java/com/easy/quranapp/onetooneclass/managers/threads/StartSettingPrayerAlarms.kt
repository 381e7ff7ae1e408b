/*
 * Walks a list of prayers and, for each of the five named ones, reads the stored alarm row with
 * that name. It passes that row, which may be null, to setPrayerDbNAlarms together with an index
 * from 1 to 5. Once the scope stops being active, the remaining entries are skipped. The scope is
 * cancelled after the loop finishes.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import entity.AlarmEntity
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.landavo.sonicopt.enums.TimeFormat
import dao.AlarmDao
import dao.AlarmDao_Impl
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import prayer.PrayerItem
import app.tasks.CallableTask

internal suspend fun AlarmTriggerThread.startSettingPrayerAlarms(
    prayerList: List<PrayerItem>, alarmDao: AlarmDao, timeFormat: TimeFormat, scope: CoroutineScope
) {
    for (prayer in prayerList) {
        // The code uses continue rather than break, so later items are still visited but each one
        // is passed over.
        if (!scope.isActive) continue

        // Names are matched case-sensitively, so any other name, such as "fajr" in lowercase, maps
        // to -1 and is skipped.
        val alarmFrom = when (prayer.name) {
            "Fajr" -> 1
            "Zuhr" -> 2
            "Asr" -> 3
            "Maghrib" -> 4
            "Isha" -> 5
            else -> -1
        }
        if (alarmFrom in 1..5) {
            // Looks up the stored alarm for this prayer by name
            val alarmDaoImpl = alarmDao as AlarmDao_Impl
            val query = RoomSQLiteQuery.acquire("SELECT * FROM alarmDbTable WHERE alarmName = ?", 1)
            query.bindString(1, prayer.name)
            val cancellationSignal = CancellationSignal()
            val prayerModel = CoroutinesRoom.execute(
                alarmDaoImpl.database,
                false,
                cancellationSignal,
                CallableTask(alarmDaoImpl, 9, query)
            ) as AlarmEntity?
            setPrayerDbNAlarms(
                prayerModel,
                alarmManager!!,
                alarmDao,
                timeFormat,
                prayer.name,
                prayer.time,
                alarmFrom
            )
        }
    }
    // The caller's scope is cancelled even when the loop ran to completion.
    scope.cancel("cancelPrayerAlarmCoroutine")
}
