package com.easy.quranapp.onetooneclass.data.database.quran.entities

/**
 * One row of onlineCacheTable: the zip and file URLs of a sura or juz for one qari.
 */
class OnlineCacheModel(
    @JvmField var audioOnFolderNumber: Int = 0,
    @JvmField var audioFolderZipURL: String = "",
    @JvmField var audioOnlineURLs: List<String>? = null,
    @JvmField var audioOnFolderTime: Long = 0L,
    @JvmField var qariName: String = "",
) {
    // The names the line-by-line reader reads a cached entry under.
    val surahNumber get() = audioOnFolderNumber
    val filesURL get() = audioOnlineURLs
    val zipFileURL get() = audioFolderZipURL
}
