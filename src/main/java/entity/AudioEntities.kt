/*
 * Gives the Quran database entity classes the names the audio code imports; AudioDownloadEntity
 * and AyaPlaybackState both name the favourites row class.
 */
package entity

typealias AudioDownloadEntity = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
typealias SuraAudioFiles = com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
typealias SuraInfo = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel

// A sura's cached audio URLs under the argument order the player screens pass.
fun AudioCacheEntry(suraNumber: Int, zipUrl: String?, urls: List<String>?, qariName: String, time: Long) =
    SuraAudioFiles(suraNumber, zipUrl ?: "", urls, time, qariName)
/**
 * Shares its name with the builder above, so AudioCacheEntry(...) calls the builder, which moves
 * time ahead of qariName.
 */
typealias AudioCacheEntry = SuraAudioFiles
typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
