package model

// The Quran text rows under the names the text queries use.
typealias AyaItem = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranRoomModel
typealias SuraInfo = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
