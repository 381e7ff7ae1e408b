/*
 * Reads a para's offline paths on the IO dispatcher, then continues on the caller's context. It
 * either starts playback with those paths or refreshes the para selection.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadOfflineSuraUrlsByFolder(
    fragment: AudioQuranJuzFragment,
    paraNumber: Int,
    offlineAudiosPath: String
) {
    val urls = withContext(Dispatchers.IO) {
        loadOfflineParaUrls(fragment, paraNumber, offlineAudiosPath)
    }

    // The loading may finish after the screen has gone. For that reason the fragment and its view
    // must still be started and the fragment must not be in the middle of removal.
    if (!isActive) return
    if (!fragment.isAdded || !fragment.isFragmentStarted()) return
    if (!fragment.viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
    if (fragment.isRemoving) return

    if (fragment.isPlaying && urls.isNotEmpty()) {
        fragment.startAudioService(fragment.currentParaIndex, urls)
    } else {
        fragment.updateParaSelection()
    }
}
