package entities

typealias AudioCacheEntry = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel

// A sura's cached audio URLs as the 15-line reader names its fields.
fun AudioCacheEntry(suraNumber: Int, zipFileUrl: String, fileUrls: List<String>?, qariFolderName: String, timestamp: Long) =
    AudioCacheEntry(suraNumber, zipFileUrl, fileUrls, timestamp, qariFolderName)
