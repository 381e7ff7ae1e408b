/*
 * Connects favorite-sura loading to a favorites fragment. The incoming list is cast to ArrayList
 * and passed to the base loader. When the loader reaches its final block, items are built and
 * passed to a post-execute step that runs at once.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.FavoriteSuraLoader
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.FavoriteItemsBuilder
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads.FavoritePostExecute

class FifteenLineFavoriteTask(favList: List<QuranFavModel>?, val favoriteFragment: FifteenLineFavoriteFragment, favorites: Boolean, selectedIndex: Int, isDataLoaded: Boolean) : FavoriteSuraLoader(
   favList as ArrayList<QuranFavModel>, favorites, selectedIndex, isDataLoaded
)
{
    /**
     * Builds the items with this task as input, then invokes the post-execute step with them and
     * returns its result.
     */
    override fun favoritesFinalBlock(list: ArrayList<QuranFavModel>) =
        FavoritePostExecute(this, FavoriteItemsBuilder(this).build()).invoke()
}
