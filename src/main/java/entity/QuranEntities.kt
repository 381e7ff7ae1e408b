package entity

// The favourites row under the name the 15-line juz list uses.
typealias FavouriteEntity = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
