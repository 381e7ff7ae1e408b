package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Uses the offline files only when the folder holds exactly filesCount entries. Otherwise it falls
 * back to fetching the sura URLs.
 */
internal suspend fun AudioQuranPlayerFragment.getOfflineSuraURLsByFolder(
    folderNumber: Int, filesCount: Int, offlineAudiosPath: String
) {
    // The downloaded files are "<path><sura>/<ayah>.mp3", ayahs numbered from 1.
    val offlineSuraURLs = withContext(Dispatchers.IO) {
        (1..filesCount).map { "$offlineAudiosPath$folderNumber/$it.mp3" }.filter { File(it).exists() }
    }
    // The fragment may have stopped during the scan, so return before touching the playlist.
    if (!this.isFragmentStarted()) return

    // Use the offline files only when every expected file is present
    if (isPlaying && offlineSuraURLs.isNotEmpty() && offlineSuraURLs.size == filesCount) {
        playAudioList(startAyahIndex, offlineSuraURLs)
    } else {
        updatePlayingState()
    }
}
