package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineFavoriteTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.binding.FragmentFifteenlineFavoriteBinding
import quran.model.QuranFavItemModel

/**
 * Fired on the main dispatcher once the load completes. Hides the loader and
 * hands the list, empty or not, to the adapter.
 */
internal class FavoritePostExecute(
    private val task: FifteenLineFavoriteTask,
    private val result: ArrayList<QuranFavItemModel>,
) {

    fun invoke() {
        Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")
        // Nothing is changed, including the loader, unless the fragment is started.
        if (task.favoriteFragment.isFragmentStarted) {
            (task.favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).progressBar.visibility = View.GONE
            // This side passes result as it is, while the bookmark side passes result.toList().
            // An empty result clears the rows of removed favourites.
            task.favoriteFragment.adapter?.submitList(result as List<Any>)
        }
    }
}
