package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.FavListLoader

/**
 * The list must be an ArrayList at runtime; any other List implementation throws
 * ClassCastException.
 */
class FavoriteListWorker(list: List<QuranFavModel>, private val fragment: LineByLineFavoriteFragment) :
    FavListLoader(list as ArrayList<QuranFavModel>) {
}
