/*
 * Room data access for alarm rows. Each public method hands a Callable to CoroutinesRoom.execute,
 * which runs it on the database's transaction dispatcher: insertAlarm uses a CallableTask,
 * updateAlarm an AlarmUpdateCallable. Those callables read database and the statement fields from
 * this object, which is why they are JvmField.
 */
package com.easy.quranapp.onetooneclass.data.database.alarms.db

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.tasks.CallableTask
import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel

/**
 * Room DAO of alarmDbTable; inserts run through CallableTask kind 8, name lookups through kind 9
 * and time updates through AlarmUpdateCallable.
 */
class AlarmDao_Impl(@JvmField val database: RoomDatabase) : AlarmDao {

    /**
     * An insert that breaks the unique alarmName falls back to updating that name's time.
     */
    @JvmField
    val upsertAdapter = EntityUpsertionAdapter(
        object : EntityInsertionAdapter<AlarmModel>(database) {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; e.g. alarmId
            // 0 is stored under the next free id, while alarmId 5 is stored as 5.
            override fun createQuery() =
                "INSERT INTO `alarmDbTable` (`alarmID`,`alarmName`,`alarmTime`) VALUES (nullif(?, 0),?,?)"

            // Binding indexes are one-based and follow the column order of the INSERT.
            override fun bind(statement: SupportSQLiteStatement, entity: AlarmModel) {
                statement.bindLong(1, entity.alarmId.toLong())
                statement.bindString(2, entity.alarmName)
                statement.bindLong(3, entity.alarmTime)
            }
        },
        object : EntityDeletionOrUpdateAdapter<AlarmModel>(database) {
            // Matches by alarmName rather than alarmID, so the inserted entity's id plays no part
            // when the insert falls back to this update.
            override fun createQuery() = "UPDATE `alarmDbTable` SET `alarmTime` = ? WHERE `alarmName` = ?"

            // Time first, then name, matching the two placeholders of the UPDATE.
            override fun bind(statement: SupportSQLiteStatement, entity: AlarmModel) {
                statement.bindLong(1, entity.alarmTime)
                statement.bindString(2, entity.alarmName)
            }
        }
    )

    @JvmField
    val updateTimeStatement = object : SharedSQLiteStatement(database) {
        // Targets the row by id; binding is left to AlarmUpdateCallable, which acquires and
        // releases this shared statement.
        override fun createQuery() = "UPDATE alarmDbTable SET alarmTime = ? WHERE alarmID = ?"
    }

    override suspend fun insertAlarm(alarm: AlarmModel) {
        // true makes CoroutinesRoom run the task on the transaction dispatcher.
        CoroutinesRoom.execute(database, true, CallableTask(this, 8, alarm))
    }

    override suspend fun updateAlarm(alarmTime: Long, id: Int) {
        CoroutinesRoom.execute(database, true, AlarmUpdateCallable(this, alarmTime, id))
    }
}
