package audiocache

typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
