package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.view.View
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.SurahListLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.google.android.gms.internal.ads.gB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.SuraListModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.suraAdapter

abstract class GetSuraListCoroutine {

    internal abstract suspend fun doInBackground(): ArrayList<SuraListModel>

    /**
     * Every subclass must be a SurahListLoader, or the casts below throw ClassCastException.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            (this@GetSuraListCoroutine as SurahListLoader).run {
                fragment.binding?.takeIf { isFragmentStarted(fragment) }?.apply {
                    materialProgressBar.visibility = View.VISIBLE
                }
            }
        }

        val result = withContext(Dispatchers.IO) {
            doInBackground()
        }

        withContext(Dispatchers.Main) {
            (this@GetSuraListCoroutine as SurahListLoader).run {
                // If there is no binding or the fragment is not started, the result is dropped and
                // the progress bar stays as it was.
                fragment.binding?.takeIf { isFragmentStarted(fragment) }?.apply {
                    gB.q(result.size, "onPostExecute: = In onPostExecute Sura = ", "quranParagraph")
                    materialProgressBar.visibility = View.GONE
                    if (result.isNotEmpty()) {
                        // allSuraList is copied from items before the new list is submitted.
                        // onSuraListCommitted runs only after the adapter commits it.
                        fragment.allSuraList = ArrayList(this@run.items)
                        fragment.suraAdapter?.submitList(result) { fragment.onSuraListCommitted(this@apply) }
                    }
                }
            }
        }
    }
}
