package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import app.binding.FavoriteBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.FavoriteListWorker
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope
import quran.model.QuranFavItemModel

class FavListPostExecuteAction(
    private val list: ArrayList<QuranFavItemModel>
) {

    /**
     * The list comes from the constructor and is handed to the adapter as is.
     */
    suspend operator fun CoroutineScope.invoke(owner: GetLineFavListCoroutine) {
        val task = owner as FavoriteListWorker

        Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")

        val fragment = task.fragment

        // When the fragment is not started, no view work happens and the list is dropped.
        if (!isFragmentStarted(fragment)) {
            return
        }

        val binding = fragment.binding as FavoriteBinding
        binding.progressBar.visibility = View.GONE
        // An empty list only hides the progress bar, so the adapter keeps its previous rows.
        if (list.isNotEmpty()) {
            fragment.adapter?.m(list)
        }
    }
}
