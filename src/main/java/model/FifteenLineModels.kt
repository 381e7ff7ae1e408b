package model

// The 15-line screens' rows under the names they import.
typealias SuraListItem = quran.model.SuraListModel
typealias QuranBookMModel = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
