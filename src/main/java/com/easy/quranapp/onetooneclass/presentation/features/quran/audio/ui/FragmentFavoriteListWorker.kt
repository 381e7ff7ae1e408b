/*
 * Adapts AudioFavListTask to the favourites fragment. It passes the items as a new ArrayList, so a
 * null list becomes empty and the task never shares the caller's list. It routes the task's three
 * hooks to runPreExecute, buildFavItems and runPostExecute, with sorting settings passed through
 * unchanged.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.AudioFavListTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.buildFavItems
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.runPostExecute
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads.runPreExecute
import quran.model.QuranFavItemModel

class FragmentFavoriteListWorker(
    items: List<QuranFavModel>?,
    val fragment: AudioQuranFavoriteFragment,
    isSorted: Boolean,
    sortType: Int,
    isSortAscending: Boolean
) : AudioFavListTask(
    ArrayList(items.orEmpty()),
    isSorted,
    sortType,
    isSortAscending
) {
    override fun prepareUi() = runPreExecute()

    /**
     * Being suspend, this builds the items inside the caller's coroutine instead of blocking a
     * separate thread of its own.
     */
    override suspend fun doInBackground(): ArrayList<QuranFavItemModel> = buildFavItems()

    override fun showFavorites(list: ArrayList<QuranFavItemModel>) = runPostExecute(list)
}
