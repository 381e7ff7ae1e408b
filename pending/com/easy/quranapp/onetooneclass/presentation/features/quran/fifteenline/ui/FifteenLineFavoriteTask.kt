package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.FavoriteSuraLoader

/**
 * At runtime favList must be an ArrayList; null or any other List type fails the cast.
 */
class FifteenLineFavoriteTask(favList: List<QuranFavModel>?, val favoriteFragment: FifteenLineFavoriteFragment, favorites: Boolean, selectedIndex: Int, isDataLoaded: Boolean) : FavoriteSuraLoader(
   favList as ArrayList<QuranFavModel>, favorites, selectedIndex, isDataLoaded
)
