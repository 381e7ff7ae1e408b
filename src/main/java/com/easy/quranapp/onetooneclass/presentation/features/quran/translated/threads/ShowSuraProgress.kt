/*
 * Makes the loader fragment's progress bar visible, but only while its binding exists and the
 * fragment is started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.SurahLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

suspend fun showSuraProgress(loader: SuraListLoader) {
    // Works only when the loader is a SurahLoadTask; any other loader makes this cast throw.
    val fragment = (loader as SurahLoadTask).fragment
    val binding = fragment.binding
    if (binding != null && fragment.isFragmentStarted()) {
        binding.progressBar.visibility = View.VISIBLE
    }
}
