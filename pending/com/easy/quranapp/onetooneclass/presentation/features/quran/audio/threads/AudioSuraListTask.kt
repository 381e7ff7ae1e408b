package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.threads

import android.view.View
import app.binding.FragmentAudioQuranSurahBinding
import app.dispatch.DispatchRunnable
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioSurahLoadTask
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import quran.model.SuraListModel

// Shows the loader, loads the sura list in the background, then hands it to the list.
suspend fun AudioSuraListTask.run() {
    // The cast throws unless this task is an AudioSurahLoadTask; view work stays on the main
    // thread.
    withContext(Dispatchers.Main) {
        (this@run as AudioSurahLoadTask).showLoadingIndicator()
    }
    val result = withContext(Dispatchers.IO) {
        loadSuraList()
    }
    withContext(Dispatchers.Main) {
        (this@run as AudioSurahLoadTask).showSuraList(result)
    }
}

private suspend fun AudioSuraListTask.loadSuraList(): ArrayList<SuraListModel> {
    return doInBackground()
}

private fun AudioSurahLoadTask.showLoadingIndicator() {
    val fragment = surahFragment
    // No binding or an unstarted fragment skips the update silently.
    val binding = fragment.binding as FragmentAudioQuranSurahBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.VISIBLE
}

private fun AudioSurahLoadTask.showSuraList(suraListModel: ArrayList<SuraListModel>) {
    val fragment = surahFragment
    val binding = fragment.binding as FragmentAudioQuranSurahBinding? ?: return
    if (!isFragmentStarted(fragment)) {
        return
    }

    binding.progressBar.visibility = View.GONE

    // Empty results hide the loader but leave suraItems and the adapter's list unchanged.
    if (suraListModel.isNotEmpty()) {
        // A new copy of allSuras, so later edits to allSuras don't reach suraItems.
        fragment.suraItems = ArrayList(allSuras)
        fragment.adapter?.submitList(
            suraListModel,
            DispatchRunnable(
                fragment,
                11,
                binding,
            ),
        )
    }
}
