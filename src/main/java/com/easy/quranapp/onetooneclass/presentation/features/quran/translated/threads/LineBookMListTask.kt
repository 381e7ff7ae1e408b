/*
 * Runs a bookmark-list job in three steps: onPreExecute on Main, the subclass's runResult off the
 * main thread, then onPostExecute on Main with that result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import quran.model.QuranBookMItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class LineBookMListTask(
    val quranType: Int,
    val quranBookMModelList: ArrayList<QuranBookMModel>
) {

    suspend fun run() {
        withContext(Dispatchers.Main) { onPreExecute() }
        // Uses Dispatchers.Default, not IO, for runResult.
        val doInBackground = withContext(Dispatchers.Default) { runResult() }
        withContext(Dispatchers.Main) { onPostExecute(doInBackground) }
    }

    protected abstract fun onPreExecute()
    protected abstract fun onPostExecute(result: ArrayList<QuranBookMItemModel>)

    protected abstract suspend fun runResult(): ArrayList<QuranBookMItemModel>
}
