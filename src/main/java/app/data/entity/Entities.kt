package app.data.entity

// Quran database rows under the names CallableTask's DAO branches use.
typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
typealias QuranBookMModel = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
