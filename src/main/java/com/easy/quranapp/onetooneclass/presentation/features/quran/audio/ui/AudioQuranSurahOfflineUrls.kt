/*
 * Builds the offline paths for a folder. If the coroutine is still active and the fragment and its
 * view are still started, it either plays those paths from currentIndex or refreshes the playback
 * state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

suspend fun AudioQuranSurahFragment.getOfflineSuraURLsByFolder(
    folderNumber: Int, filesCount: Int, offlineAudiosPath: String
) {
    val offlineSuraURLs: List<String> = doInBackground(
        offlineAudiosPath = offlineAudiosPath,
        filesCount = filesCount,
        folderNumber = folderNumber
    )

    if (coroutineContext.isActive) {
        if (isAdded && isFragmentStarted()) {
            val owner = viewLifecycleOwner
            if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isDetached) {
                // Plays only while playing and only when the list is complete. For example,
                // filesCount 7 with 7 paths plays, while 0 paths refreshes the state instead.
                if (isPlaying && offlineSuraURLs.isNotEmpty() && offlineSuraURLs.size == filesCount) {
                    suraPlayList(currentIndex, offlineSuraURLs)
                } else {
                    updateSuraPlaybackState()
                }
            }
        }
    }
}
