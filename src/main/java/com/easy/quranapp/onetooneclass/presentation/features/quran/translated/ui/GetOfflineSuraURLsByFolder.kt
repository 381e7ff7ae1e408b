/*
 * Builds the mp3 paths 1..filesCount for one sura folder on the IO dispatcher, then plays them
 * from currentSuraParaIndex if the fragment is started and playing, or resets the playing state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

internal suspend fun LineByLineDisplayFragment.getOfflineSuraURLsByFolder(
    folderNumber: Int,
    filesCount: Int,
    offlineAudiosPath: String
) {

    val audioURLs = withContext(Dispatchers.IO) {
        val localMediaURLs = ArrayList<String>()

        if (offlineAudiosPath.isNotEmpty()) {
            for (i in 0..<filesCount) {
                // Cancellation stops the loop early and leaves a partial list.
                if (!coroutineContext.isActive) {
                    break
                }
                localMediaURLs.add("$offlineAudiosPath$folderNumber/${(i + 1)}.mp3")
            }
        }
        localMediaURLs
    }


    if (isFragmentStarted(this)) {
        // The size check rejects a list cut short by cancellation or an empty path.
        if (isPlaying && audioURLs.isNotEmpty() && audioURLs.size == filesCount) {
            playAudioFrom(currentSuraParaIndex, audioURLs)
        } else {
            setPlayingState()
        }
    }
}
