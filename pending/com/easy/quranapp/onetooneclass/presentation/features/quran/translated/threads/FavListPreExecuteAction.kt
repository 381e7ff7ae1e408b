package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import app.binding.FavoriteBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope

class FavListPreExecuteAction {

    /**
     * The cast throws ClassCastException unless the owner is a FavoriteListWorker.
     */
    suspend operator fun CoroutineScope.invoke(owner: GetLineFavListCoroutine) {
        val task = owner as FavoriteListWorker

        Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
        val fragment = task.fragment

        // When the fragment is not started, this returns without showing the progress bar.
        if (!isFragmentStarted(fragment)) {
            return
        }

        val binding = fragment.binding as FavoriteBinding
        binding.progressBar.visibility = View.VISIBLE
    }
}
