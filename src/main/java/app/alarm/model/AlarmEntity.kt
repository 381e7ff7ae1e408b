package app.alarm.model

// The alarm row under the name CallableTask's alarm branches use.
typealias AlarmEntity = com.easy.quranapp.onetooneclass.data.database.alarms.entities.AlarmModel
