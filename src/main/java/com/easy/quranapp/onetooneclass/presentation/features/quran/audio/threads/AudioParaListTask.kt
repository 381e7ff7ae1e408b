/*
 * Builds the para list for the juz screen and marks favourites from the favourites database. The
 * class runs three steps and switches dispatchers between them: prepareUi on Main, doInBackground
 * on IO, then showFavorites on Main with the result. The top-level helpers follow the same shape
 * for an AudioJuzLoadTask. They show the progress bar before loading, and afterwards they hide it
 * and submit the list, but only while the fragment is started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.view.View
import app.binding.AudioListBinding
import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioJuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.ParaListModel
import quran.model.ParaDataModel
import com.easy.quranapp.onetooneclass.MainApplication
import java.lang.ref.WeakReference

// Shows the loader, loads the para list in the background, then hands it to the list.
suspend fun AudioParaListTask.run() {
    // The receiver must be an AudioJuzLoadTask, because this cast and the one below throw
    // ClassCastException on any other subclass.
    withContext(Dispatchers.Main) {
        (this@run as AudioJuzLoadTask).showLoadingIndicator()
    }
    val result = withContext(Dispatchers.IO) {
        loadParaList()
    }
    withContext(Dispatchers.Main) {
        (this@run as AudioJuzLoadTask).showParaList(result)
    }
}

private suspend fun AudioParaListTask.loadParaList(): ArrayList<ParaListModel> {
    return doInBackground()
}

fun AudioJuzLoadTask.showLoadingIndicator() {
    val fragment = juzFragment
    // A null binding or a fragment that is not started leaves the progress bar unchanged.
    if (isFragmentStarted(fragment)) {
        (fragment.binding as AudioListBinding?)?.progressBar?.visibility = View.VISIBLE
    }
}

fun AudioJuzLoadTask.showParaList(paraListModel: ArrayList<ParaListModel>) {
    val fragment = juzFragment
    // The binding is checked first, so a null binding returns before the start check and both the
    // bar and the list stay as they were.
    val binding = fragment.binding as AudioListBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.GONE
    // An empty result, which is what a source list not exactly 30 long produces, hides the bar but
    // leaves the adapter's earlier contents in place.
    if (paraListModel.isNotEmpty()) {
        // toList gives the adapter its own copy, so later changes to paraListModel do not reach
        // it.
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

/**
 * Holds the raw para data and a weak reference to the application, and subclasses supply the two
 * Main-thread steps around the load.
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

    // The name the lists start the task by.
    suspend fun execute() = run()

    /**
     * The favourites are queried once, before the loop, and they become null when the application
     * has been collected or the database or dao is null. In that case, and when the query returns
     * nothing, every model keeps its default isJuzFavorite.
     */
    internal suspend fun doInBackground(): ArrayList<ParaListModel> {
        val result = ArrayList<ParaListModel>()
        // Only a complete list of all 30 paras is processed
        if (allParaDataList.size != 30) return result

        val favList = appRef.get()?.favDatabase?.favDao()?.getParaFavorites(2)

        allParaDataList.forEachIndexed { index, paraData ->
            val model = ParaListModel(
                paraData.paraNameArabic, paraData.paraNameEnglish, paraData.paraStartPage,
                paraData.paraVersesCount, paraData.paraIcon,
                paraData.paraStartIndex, paraData.paraEndIndex
            )

            if (!favList.isNullOrEmpty()) {
                // Matching is by zero-based position, so a favourite whose index is 4 marks the
                // fifth para, and each para scans the whole favourites list.
                model.isJuzFavorite = favList.any { it.index == index }
            }

            result.add(model)
        }

        return result
    }

    abstract fun showFavorites(list: ArrayList<ParaListModel>)
}
