/*
 * Once bookmark loading finishes, hides the fragment's progress bar and gives the loaded items to
 * its bookmark adapter, but only while the fragment is started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import android.util.Log
import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineBookmarkLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.QuranBookMItemModel
import java.util.ArrayList

fun LineByLineBookmarkLoader.runPostExecuteStep(
    quranBookMItemModelList: ArrayList<QuranBookMItemModel>
) {
    Log.d("quranParagraph", "onPostExecute: = In onPostExecute Sura = ")
    // When the fragment is not started, the result is dropped and no view is touched.
    if (fragment.isFragmentStarted()) {
        val binding = fragment.binding
        binding.progressBar.visibility = View.GONE
        if (quranBookMItemModelList.isNotEmpty()) {
            // The items are copied into an ArrayList<Any> before they are submitted, and a null
            // adapter makes the call do nothing.
            fragment.bookmarkAdapter?.submitList(
                ArrayList<Any>(quranBookMItemModelList)
            )
        }
        // An empty result clears the list, so the last deleted bookmark leaves no row behind.
        if (quranBookMItemModelList.isEmpty()) fragment.bookmarkAdapter?.submitList(emptyList())
    }
}
