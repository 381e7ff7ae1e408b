package entity

import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel

typealias AlarmEntity = AlarmModel

fun AlarmEntity(prayerName: String, prayerTimeInMilis: Long) = AlarmModel(alarmName = prayerName, alarmTime = prayerTimeInMilis)
