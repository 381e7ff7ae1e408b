/*
 * Builds the ayat list for one index range from the whole translated Quran list and flags the
 * bookmarked ayats, with the loading on the IO dispatcher. run calls the subclass hooks in a fixed
 * order: onPreExecute on Main, then loadAyats, then onPostExecute on Main with the finished list.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import com.easy.quranapp.onetooneclass.MainApplication
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.QuranTranslateModel

abstract class LineAyatsTask(
    val appRef: WeakReference<MainApplication>,
    val wholeQuranList: ArrayList<QuranTranslateModel>,
    val startIndex: Int,
    val endIndex: Int
) {

    abstract fun onPreExecute()
    abstract fun onPostExecute(result: ArrayList<QuranTranslateModel>)

    suspend fun run() {
        withContext(Dispatchers.Main) { onPreExecute() }
        val doInBackground = withContext(Dispatchers.IO) { loadAyats() }
        withContext(Dispatchers.Main) { onPostExecute(doInBackground) }
    }

    suspend fun loadAyats(): ArrayList<QuranTranslateModel> {
        val result = ArrayList<QuranTranslateModel>()
        // An empty source list returns a new, empty result, so no slicing or bookmark lookup runs.
        val wholeQuranList = wholeQuranList.takeIf { it.isNotEmpty() } ?: return result

        val localSlice: List<QuranTranslateModel> =
            if (startIndex < wholeQuranList.size) {
                // Index 0 is never included: startIndex 0 with endIndex 15 on a 10-item list gives
                // subList(1, 10).
                val from = if (startIndex < 1) 1 else startIndex
                val to = if (endIndex > wholeQuranList.size) wholeQuranList.size else endIndex
                wholeQuranList.subList(from, to)
            } else {
                emptyList()
            }

        // Bookmark flags are set on these copies, not on the items of wholeQuranList.
        val localDeepCopy = ArrayList(localSlice.map { it.copy() })
        if (localDeepCopy.isEmpty()) {
            return localDeepCopy
        }

        // If the application has been collected or no DAO is available, the slice is returned with
        // no bookmark flags set.
        val app = appRef.get()
        val dao = app?.secondaryLazy?.value?.bookmarkDao()
        if (app != null && dao != null) {
            val allBookmarks = dao.getBookmarkDataSync(1)
            if (allBookmarks.isNotEmpty()) {
                for (bookmark in allBookmarks) {
                    // find stops at the first match, so only one ayat per bookmark is flagged.
                    val ayat = localDeepCopy.find { it.ayaIndex == bookmark.ayaNumber }
                    if (ayat != null) {
                        ayat.isAyatBookmarked = true
                    }
                }
            }
        }

        return localDeepCopy
    }
}
