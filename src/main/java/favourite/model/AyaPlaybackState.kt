/*
 * Names the favourites database row AyaPlaybackState within the favourite.model package.
 */
package favourite.model

typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
