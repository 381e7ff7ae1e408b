/*
 * Logs the start of bookmark loading and shows the fragment's progress bar while the fragment is
 * started; the post-execute step hides it again.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineBookmarkLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

fun LineByLineBookmarkLoader.runPreExecuteStep() {
    Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
    if (fragment.isFragmentStarted()) {
        fragment.binding.progressBar.visibility = View.VISIBLE
    }
}
