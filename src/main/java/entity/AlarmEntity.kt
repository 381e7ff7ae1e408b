package entity

import com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel

typealias AlarmEntity = AlarmModel

// A prayer's row keeps its number (Fajr 1 to Isha 5) as id, the request code its alarm is set under.
fun AlarmEntity(prayerName: String, prayerTimeInMilis: Long) = AlarmModel(
    alarmName = prayerName, alarmTime = prayerTimeInMilis,
    alarmId = listOf("Fajr", "Zuhr", "Asr", "Maghrib", "Isha").indexOf(prayerName) + 1
)
