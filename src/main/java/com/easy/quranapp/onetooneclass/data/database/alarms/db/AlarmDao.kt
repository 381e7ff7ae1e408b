package com.easy.quranapp.onetooneclass.data.database.alarms.db

import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel

interface AlarmDao {
    /**
     * Inserts the alarm, or updates the time of the row that already has its name.
     */
    suspend fun insertAlarm(alarm: AlarmModel)

    suspend fun updateAlarm(alarmTime: Long, id: Int)
}
