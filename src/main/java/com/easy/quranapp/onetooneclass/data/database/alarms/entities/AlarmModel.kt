package com.easy.quranapp.onetooneclass.data.database.alarms.entities

/**
 * One row of alarmDbTable: the next trigger time of a prayer's alarm. alarmName is unique, so each
 * prayer has at most one row; alarmId 0 lets SQLite assign the id.
 */
data class AlarmModel(
    var alarmName: String = "",
    var alarmTime: Long = 0,
    var alarmId: Int = 0
) {
    // The same columns under the names the alarm thread uses.
    val id get() = alarmId
    val prayerName get() = alarmName
}
