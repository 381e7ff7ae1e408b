/*
 * PlaybackViewModel is the sura download view model; AyaPlaybackState the favourites row.
 */
package playback

typealias PlaybackViewModel = download.SuraDownloadViewModel
typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
