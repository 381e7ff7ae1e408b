/*
 * Makes the alarms database's AlarmDao importable from the dao package.
 */
package dao

typealias AlarmDao = com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDao
