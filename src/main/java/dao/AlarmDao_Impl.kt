/*
 * Makes the alarms database's AlarmDao_Impl importable from the dao package.
 */
package dao

typealias AlarmDao_Impl = com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDao_Impl
