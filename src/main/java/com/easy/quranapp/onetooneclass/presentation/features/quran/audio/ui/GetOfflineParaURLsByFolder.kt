/*
 * Collects a Para's offline MP3 paths on the IO dispatcher, then, back on the caller's context and
 * only if the fragment is still started, plays them from startAyahIndex or refreshes the playing
 * state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AudioQuranPlayerFragment.getOfflineParaURLsByFolder(
    paraNumber: Int,
    offlineAudiosPath: String,
) {
  // The Para folders are read off the main thread.
  val offlineParaURLs = withContext(Dispatchers.IO) {
    doInBackgroundPara(this@getOfflineParaURLsByFolder, paraNumber, offlineAudiosPath)
  }

  if (!isFragmentStarted()) {
    return
  }
  if (isPlaying && offlineParaURLs.isNotEmpty()) {
    playAudioList(startAyahIndex, offlineParaURLs)
  } else {
    updatePlayingState()
  }
}
