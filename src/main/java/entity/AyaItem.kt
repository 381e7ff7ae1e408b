package entity

// AyaItem under the package its callers import.
typealias AyaItem = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranRoomModel
