package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import quran.model.ParaDataModel
import quran.model.ParaListModel
import com.easy.quranapp.onetooneclass.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import android.view.View
import com.easy.quranapp.onetooneclass.databinding.AudioListBinding
import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioJuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

/**
 * Builds the para list on Dispatchers.IO, between prepareUi and showFavorites on the main thread.
 */
abstract class AudioParaListTask(
    val allParaDataList: ArrayList<ParaDataModel>,
    val appRef: WeakReference<MainApplication>
) {

    suspend fun run() {
        withContext(Dispatchers.Main) {
            prepareUi()
        }

        val list = withContext(Dispatchers.IO) {
            doInBackground()
        }

        withContext(Dispatchers.Main) {
            showFavorites(list)
        }
    }

    abstract fun prepareUi()

    /**
     * Returns an empty list, and makes no database query, unless exactly 30 paras are supplied.
     */
    private suspend fun doInBackground(): ArrayList<ParaListModel> {
        val result = ArrayList<ParaListModel>()
        // Only a complete list of all 30 paras is processed
        if (allParaDataList.size != 30) return result

        // This is null when the application has been collected or no database is available. The
        // list is then still built, with no para flagged.
        val favList = appRef.get()?.favDatabase?.favDao()?.getParaFavorites(2)

        allParaDataList.forEachIndexed { index, paraData ->
            val model = ParaListModel(
                paraData.paraNameArabic, paraData.paraNameEnglish, paraData.paraStartPage,
                paraData.paraVersesCount, paraIcon = paraData.paraIcon,
                paraStartIndex = paraData.paraStartIndex, paraEndIndex = paraData.paraEndIndex
            )

            if (!favList.isNullOrEmpty()) {
                // A stored favourite matches on the zero-based position in allParaDataList.
                model.isJuzFavorite = favList.any { it.surJuzNumber == index }
            }

            result.add(model)
        }

        return result
    }

    abstract fun showFavorites(list: ArrayList<ParaListModel>)
}

// The loader and list steps of an AudioJuzLoadTask.
fun AudioJuzLoadTask.showLoadingIndicator() {
    val fragment = this.fragment
    if (isFragmentStarted(fragment)) {
        (fragment.binding as AudioListBinding?)?.progressBar?.visibility = View.VISIBLE
    }
}

fun AudioJuzLoadTask.showParaList(paraListModel: ArrayList<ParaListModel>) {
    val fragment = this.fragment
    // Without a binding or a started fragment the result is dropped.
    val binding = fragment.binding as AudioListBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.GONE
    // An empty result hides the loader but keeps the adapter's current list.
    if (paraListModel.isNotEmpty()) {
        fragment.adapter?.submitList(
            paraListModel.toList(),
            DispatchRunnable(
                this,
                9,
                fragment,
            ),
        )
    }
}
