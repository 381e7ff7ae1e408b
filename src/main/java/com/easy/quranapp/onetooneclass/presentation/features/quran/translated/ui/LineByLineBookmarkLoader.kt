/*
 * Connects LineBookMListTask to the bookmark fragment by sending each hook the base task defines
 * to a helper from the threads package. The constructor copies the given rows into a new ArrayList
 * before passing them to the base task, so later changes to the caller's list do not reach the
 * task.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.LineBookMListTask
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.runLoadStep
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.runPostExecuteStep
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads.runPreExecuteStep
import quran.model.QuranBookMItemModel

/**
 * Builds the line-by-line bookmark rows; position is the Arabic format they are shown in.
 */
class LineByLineBookmarkLoader(
    lineBDataList: List<QuranBookMModel>,
    val fragment: LineByLineBookmarkFragment,
    position: Int
) : LineBookMListTask(position, ArrayList(lineBDataList)) {

    override fun onPreExecute() = runPreExecuteStep()

    /**
     * The finished QuranBookMItemModel list is handed on unchanged to the post-execute helper.
     */
    override fun onPostExecute(result: ArrayList<QuranBookMItemModel>) = runPostExecuteStep(result)

    /**
     * This is the only suspending hook, so the load step can only run inside a coroutine.
     */
    override suspend fun runResult() = runLoadStep()
}
