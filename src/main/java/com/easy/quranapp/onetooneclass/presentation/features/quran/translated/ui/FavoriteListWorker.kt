/*
 * Runs FavListLoader over a copy of the given favourites. The pre-execute and post-execute steps
 * are handed to action objects that receive this worker, which exposes fragment to them. Copying
 * into a new ArrayList keeps the loader's input separate from the caller's list.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.FavListLoader
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.FavListPostExecuteAction
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.FavListPreExecuteAction
import quran.model.QuranFavItemModel

/**
 * Builds the line-by-line favourites list for LineByLineFavoriteFragment.
 */
class FavoriteListWorker(list: List<QuranFavModel>, val fragment: LineByLineFavoriteFragment) :
    FavListLoader(ArrayList<QuranFavModel?>(list)) {

    override fun onPreExecute() = FavListPreExecuteAction()(this)

    override fun onPostExecute(result: ArrayList<QuranFavItemModel>) = FavListPostExecuteAction(result)(this)
}
