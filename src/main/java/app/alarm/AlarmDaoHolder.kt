package app.alarm

// The alarm DAO under the name CallableTask's alarm branches use.
typealias AlarmDaoHolder = com.easy.quranapp.onetooneclass.data.database.alarms.db.AlarmDao_Impl
