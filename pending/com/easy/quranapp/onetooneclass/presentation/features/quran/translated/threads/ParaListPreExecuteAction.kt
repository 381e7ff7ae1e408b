package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.view.View
import app.binding.JuzBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.JuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope

class ParaListPreExecuteAction {

    /**
     * The cast throws ClassCastException unless the owner is a JuzLoadTask.
     */
    suspend operator fun CoroutineScope.invoke(owner: GetLineParaListCoroutine) {
        val task = owner as JuzLoadTask

        val fragment = task.fragment

        // Checked before the cast, because casting a null binding to JuzBinding would throw.
        if (fragment.binding == null) return

        if (!isFragmentStarted(fragment)) {
            return
        }

        val binding = fragment.binding as JuzBinding
        binding.progressBar.visibility = View.VISIBLE
    }
}
