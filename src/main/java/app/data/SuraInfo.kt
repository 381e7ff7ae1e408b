package app.data

// SuraInfo under the package its callers import.
typealias SuraInfo = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
