package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.view.View
import app.binding.AudioListBinding
import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioJuzLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.ParaListModel

// Shows the loader, loads the para list in the background, then hands it to the list.
suspend fun AudioParaListTask.run() {
    // Views change only on the main thread; the cast throws unless this is an AudioJuzLoadTask.
    withContext(Dispatchers.Main) {
        (this@run as AudioJuzLoadTask).showLoadingIndicator()
    }
    // Loading runs on the IO pool, off the main thread.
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

private fun AudioJuzLoadTask.showLoadingIndicator() {
    val fragment = juzFragment
    if (isFragmentStarted(fragment)) {
        (fragment.binding as AudioListBinding?)?.progressBar?.visibility = View.VISIBLE
    }
}

private fun AudioJuzLoadTask.showParaList(paraListModel: ArrayList<ParaListModel>) {
    val fragment = juzFragment
    // Without a binding or a started fragment the result is dropped.
    val binding = fragment.binding as AudioListBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.GONE
    // An empty result hides the loader but keeps the adapter's current list.
    if (paraListModel.isNotEmpty()) {
        fragment.adapter?.submitList(
            paraListModel,
            DispatchRunnable(
                this,
                9,
                fragment,
            ),
        )
    }
}
