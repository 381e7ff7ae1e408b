package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import com.easy.quranapp.onetooneclass.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.ParaDataModel
import quran.model.ParaListModel
import java.lang.ref.WeakReference

abstract class GetParaListCoroutine(
    protected val allParaDataList: ArrayList<ParaDataModel>,
    protected val contextRef: WeakReference<MainApplication>
) {

    protected abstract fun showProgressBar()

    protected abstract fun onPostExecute(result: ArrayList<ParaListModel?>?)

    protected suspend fun doInBackground(): ArrayList<ParaListModel?> {
        val paraListModelList = ArrayList<ParaListModel?>()

        // The list is only built when data for all 30 paras is present
        if (allParaDataList.size != 30) return paraListModelList
        // playbackStates is null when the application reference is cleared or any lookup returns
        // null; no para is then marked favourite.
        val playbackStates = contextRef.get()?.getFavDatabase()?.favDao()?.getPlaybackStates(0)

        var juzNo = 0
        for (paraDataModel: ParaDataModel in allParaDataList) {
            val paraListModel: ParaListModel = ParaListModel(
                paraStartPage = paraDataModel.paraStartPage,
                paraTotalVersesCount = paraDataModel.paraVersesCount,
                paraIconResId = paraDataModel.paraIcon,
                paraStartIndex = paraDataModel.paraStartIndex,
                paraEndIndex = paraDataModel.paraEndIndex,
                paraNameArabic = paraDataModel.paraNameArabic,
                paraNameEnglish = paraDataModel.paraNameEnglish
            )
            playbackStates?.let {
                if (it.isNotEmpty()) {
                    // juzNo is the zero-based list position, so the first para matches paraIndex
                    // 0. With no stored states, isJuzFavorite keeps its default.
                    paraListModel.isJuzFavorite = it.any { data -> data.paraIndex == juzNo }
                }
            }

            paraListModelList.add(paraListModel)
            juzNo++
        }

        return paraListModelList
    }

    /**
     * The progress bar is shown on Main, the list is built on IO, and the result goes back to
     * Main, in that order.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            showProgressBar()
        }
        val result = withContext(Dispatchers.IO) {
            doInBackground()
        }
        withContext(Dispatchers.Main) {
            onPostExecute(result)
        }

    }
}
