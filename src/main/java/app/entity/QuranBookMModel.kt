package app.entity

// QuranBookMModel under the package its callers import.
typealias QuranBookMModel = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
