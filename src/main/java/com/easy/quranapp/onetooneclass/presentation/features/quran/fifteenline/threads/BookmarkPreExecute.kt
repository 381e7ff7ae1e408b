package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.BookmarkListTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import databinding.FragmentFifteenlineBookmarkBinding

/**
 * Fired on the main dispatcher just before the load runs: turns the
 * fragment's progress bar on.
 */
internal class BookmarkPreExecute(private val task: BookmarkListTask) {

    fun invoke() {
        Log.d("quranParagraph", "onPreExecute: Suradeb = In onPreExecute")
        // The binding is only dereferenced while the fragment is started. Otherwise the call only
        // logs.
        if (task.fragment.isFragmentStarted) {
            (task.fragment.binding!! as FragmentFifteenlineBookmarkBinding).progressBar.visibility = View.VISIBLE
        }
    }
}
