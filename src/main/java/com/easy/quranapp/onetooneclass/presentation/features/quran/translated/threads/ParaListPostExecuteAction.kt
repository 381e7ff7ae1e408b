/*
 * Ends a para list load: if the fragment is started, it hides the progress bar and, for a
 * non-empty list, gives the adapter a copy.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.JuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope
import quran.model.ParaListModel

class ParaListPostExecuteAction(private val list: ArrayList<ParaListModel>) {

    suspend operator fun CoroutineScope.invoke(owner: ParaListLoader) {
        val task = owner as JuzLoadTask

        val fragment = task.fragment

        if (!fragment.isFragmentStarted()) {
            return
        }

        val binding = fragment.binding
        binding.progressBar.visibility = View.GONE
        // Unlike the favourites step, an empty result is not submitted, so the adapter keeps the
        // rows it already had.
        if (list.isNotEmpty()) {
            fragment.adapter?.submitList(ArrayList<Any>(list))
        }
    }
}
