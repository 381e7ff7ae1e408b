package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.BookmarkListTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import databinding.FragmentFifteenlineBookmarkBinding
import quran.model.QuranBookMItemModel

/**
 * Fired on the main dispatcher once the load completes. Hides the loader and
 * hands the resulting list, empty or not, to the bookmark adapter. Nothing is
 * changed unless the fragment is started.
 */
internal class BookmarkPostExecute(
    private val task: BookmarkListTask,
    private val result: ArrayList<QuranBookMItemModel>,
) {

    fun invoke() {
        Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")
        // Nothing is touched unless the fragment is started, so the progress bar is left as it
        // was.
        if (task.fragment.isFragmentStarted) {
            (task.fragment.binding!! as FragmentFifteenlineBookmarkBinding).progressBar.visibility = View.GONE
            // The adapter receives a copy of the result; an empty one clears the rows of removed
            // bookmarks.
            task.fragment.bookmarkAdapter?.submitList(result.toList())
        }
    }
}
