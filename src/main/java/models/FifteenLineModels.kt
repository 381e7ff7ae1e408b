package models

// The 15-line screens' rows under the names they import.
typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
typealias QuranBookMModel = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
typealias ParagraphItem = quran.model.DisplaySettings
