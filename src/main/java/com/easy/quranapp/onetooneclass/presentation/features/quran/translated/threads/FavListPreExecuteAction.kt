/*
 * Begins a favourites load on screen by showing the fragment's progress bar, which the
 * post-execute step hides again.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class FavListPreExecuteAction {

    operator fun invoke(owner: FavListLoader) {
        val task = owner as FavoriteListWorker

        Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
        val fragment = task.fragment

        // A fragment that is not started is left untouched, so the bar keeps its old state.
        if (!fragment.isFragmentStarted()) {
            return
        }

        val binding = fragment.binding
        binding.progressBar.visibility = View.VISIBLE
    }
}
