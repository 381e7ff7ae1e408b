/*
 * Shows a loaded sura list in the fragment owned by a SurahLoadTask loader: it hides the progress
 * bar and hands the list to the adapter.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.SurahLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.SuraListModel

suspend fun showSuraList(loader: SuraListLoader, suraListModel: ArrayList<SuraListModel>) {
    // A loader that is not a SurahLoadTask makes this cast throw ClassCastException.
    val fragment = (loader as SurahLoadTask).fragment

    val binding = fragment.binding
    // Nothing in the UI changes when the binding is gone or the fragment is not started.
    if (binding != null && fragment.isFragmentStarted()) {
        Log.d(
            "quranParagraph",
            "onPostExecute: = In onPostExecute Sura = " + suraListModel.size
        )
        binding.progressBar.visibility = View.GONE
        // An empty list hides the spinner but leaves the adapter's current items in place.
        if (suraListModel.isNotEmpty()) {
            fragment.adapter?.submitList(suraListModel)
        }
    }
}
