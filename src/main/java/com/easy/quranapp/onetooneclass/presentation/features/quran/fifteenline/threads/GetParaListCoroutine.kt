/*
 * Builds the para list for the fifteen-line juz screen in three steps driven by run: it shows
 * progress on the main thread, builds the list on the IO dispatcher, then shows the result on the
 * main thread. The display hooks work only when the object is a JuzListLoader, and they leave the
 * view alone when the binding is null or the fragment is not started. A para is marked favourite
 * when a stored playback state holds its zero-based position.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.threads

import android.view.View
import app.binding.FifteenLineJuzBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzListLoader
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.paraIndex
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.paraAdapter
import com.easy.quranapp.onetooneclass.MainApplication
import quran.model.ParaDataModel
import quran.model.ParaListModel
import java.lang.ref.WeakReference

abstract class GetParaListCoroutine(
    protected val allParaDataList: ArrayList<ParaDataModel>,
    protected val contextRef: WeakReference<MainApplication>
) {

    // The hooks run only on a JuzListLoader; any other instance throws ClassCastException here.
    protected open fun showProgressBar() {
        val loader = this as JuzListLoader
        val fragment = loader.fragment
        val binding = fragment.binding as FifteenLineJuzBinding?
        if (isFragmentStarted(fragment) && binding != null) {
            binding.progress.visibility = View.VISIBLE
        }
    }

    protected open fun onPostExecute(result: ArrayList<ParaListModel?>?) {
        val loader = this as JuzListLoader
        val fragment = loader.fragment
        val binding = fragment.binding as FifteenLineJuzBinding?
        if (binding != null && isFragmentStarted(fragment)) {
            binding.progress.visibility = View.GONE
            // The progress indicator is hidden even for a null or empty result, but in that case
            // the adapter is not touched. For a non-empty result a List copy is submitted, and the
            // lambda passed with it calls onParaListSubmitted.
            if (!result.isNullOrEmpty()) {
                fragment.paraAdapter?.submitList(result.toList()) {
                    loader.onParaListSubmitted(fragment)
                }
            }
        }
    }

    protected suspend fun doInBackground(): ArrayList<ParaListModel?> {
        val paraListModelList = ArrayList<ParaListModel?>()

        // The list is only built when data for all 30 paras is present
        if (allParaDataList.size != 30) return paraListModelList
        // When the application reference is cleared, or any link in the chain returns null,
        // playbackStates is null and no para is marked.
        val playbackStates = contextRef.get()?.getFavDatabase()?.favDao()?.getPlaybackStates(0)

        var juzNo = 0
        for (paraDataModel: ParaDataModel in allParaDataList) {
            val paraListModel: ParaListModel = ParaListModel(
                paraStartPage = paraDataModel.paraStartPage,
                paraVerses = paraDataModel.paraVersesCount,
                paraIcon = paraDataModel.paraIcon,
                paraStartIndex = paraDataModel.paraStartIndex,
                paraEndIndex = paraDataModel.paraEndIndex,
                paraNameArabic = paraDataModel.paraNameArabic,
                paraNameEnglish = paraDataModel.paraNameEnglish
            )
            // For example, the third para has juzNo 2, so it is marked when any state has
            // paraIndex 2. With a null or empty state list, isJuzFavorite keeps the model's
            // default value.
            playbackStates?.let {
                if (it.isNotEmpty()) {
                    paraListModel.isJuzFavorite = it.any { data -> data.paraIndex == juzNo }
                }
            }

            paraListModelList.add(paraListModel)
            juzNo++
        }

        return paraListModelList
    }

    /**
     * run can be called from any dispatcher because each step switches context itself, and it
     * returns only after onPostExecute has finished.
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
