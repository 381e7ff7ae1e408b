/*
 * Shows the fragment's progress bar before a para list load, but only while the fragment is
 * started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.JuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope

class ParaListPreExecuteAction {

    suspend operator fun CoroutineScope.invoke(owner: ParaListLoader) {
        // The cast throws if the loader is not a JuzLoadTask.
        val task = owner as JuzLoadTask

        val fragment = task.fragment

        if (!fragment.isFragmentStarted()) {
            return
        }

        val binding = fragment.binding
        binding.progressBar.visibility = View.VISIBLE
    }
}
