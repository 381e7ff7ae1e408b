/*
 * Makes the alarms database's AlarmUpdateCallable importable from the dao package.
 */
package dao

typealias AlarmUpdateCallable = com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmUpdateCallable
