package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineFavoriteTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.binding.FragmentFifteenlineFavoriteBinding
import quran.model.QuranFavItemModel

/**
 * Fired on the main dispatcher once the load completes. Hides the loader and
 * hands a non-empty list to the adapter; an empty result leaves the adapter
 * untouched.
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
            if (result.isNotEmpty()) {
                // This side passes result as it is, while the bookmark side passes
                // result.toList().
                task.favoriteFragment.adapter?.submitList(result as List<Any>)
            }
        }
    }
}
