package app.model

// AyaPlaybackState under the package its callers import.
typealias AyaPlaybackState = com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
