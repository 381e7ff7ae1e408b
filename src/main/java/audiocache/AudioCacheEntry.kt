package audiocache

typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

// A sura's cached audio URLs as the 15-line sura list names its fields.
fun AudioCacheEntry(suraId: Int, sourceToken: String, sourceURL: List<String>?, folderName: String, createdAt: Long) =
    AudioCacheEntry(suraId, sourceToken, sourceURL, createdAt, folderName)
