/*
 * Callable that updateAlarm passes to CoroutinesRoom: it binds the time, then the id, onto the
 * DAO's shared update statement and runs it in its own transaction.
 */
package com.easy.quranapp.onetooneclass.data.database.alarms.db

import java.util.concurrent.Callable

/**
 * Sets the time of the alarm row with the given id, in a transaction.
 */
class AlarmUpdateCallable(
    private val alarmDao: AlarmDao_Impl,
    private val alarmTime: Long,
    private val id: Int
) : Callable<Unit> {
    override fun call() {
        val statement = alarmDao.updateTimeStatement.acquire()
        statement.bindLong(1, alarmTime)
        statement.bindLong(2, id.toLong())
        alarmDao.database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            alarmDao.database.setTransactionSuccessful()
        } finally {
            // Released in finally even on failure; an unreleased shared statement makes later
            // acquires build a fresh one.
            alarmDao.database.endTransaction()
            alarmDao.updateTimeStatement.release(statement)
        }
    }
}
