package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineFavoriteTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import app.binding.FragmentFifteenlineFavoriteBinding

/**
 * Fired on the main dispatcher before the load runs. The progress-bar
 * visibility is gated on `isFragmentStarted`.
 */
internal class FavoritePreExecute(private val task: FifteenLineFavoriteTask) {

    fun invoke() {
        Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
        // The binding is dereferenced with !! only while the fragment is started. Before that the
        // call only logs.
        if (task.favoriteFragment.isFragmentStarted) {
            (task.favoriteFragment.binding!! as FragmentFifteenlineFavoriteBinding).progressBar.visibility = View.VISIBLE
        }
    }
}
