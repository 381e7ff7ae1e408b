/*
 * Finishes a favourites load on screen: if the fragment is started, it hides the progress bar and
 * gives the row adapter a copy of the list built before, so later changes to that list do not
 * reach the adapter.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.QuranFavItemModel

class FavListPostExecuteAction(
    private val list: ArrayList<QuranFavItemModel>
) {

    operator fun invoke(owner: FavListLoader) {
        // The cast throws if the loader is any FavListLoader other than a FavoriteListWorker.
        val task = owner as FavoriteListWorker

        Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")

        val fragment = task.fragment

        if (!fragment.isFragmentStarted()) {
            return
        }

        val binding = fragment.binding
        binding.progressBar.visibility = View.GONE
        // An empty list is handed on too, so the rows of removed favourites go.
        fragment.rowAdapter?.submitList(ArrayList<Any>(list))
    }
}
