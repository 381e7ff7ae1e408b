package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Builds the MP3 paths of a downloaded surah folder, numbered from 1 to [filesCount].
 * Stops early and returns the paths collected so far once the scope is no longer active.
 */
internal fun CoroutineScope.doInBackground(
  offlineAudiosPath: String,
  filesCount: Int,
  folderNumber: Int,
): List<String> {
  val paths = ArrayList<String>()
  if (offlineAudiosPath.isNotEmpty()) {
    // A filesCount of zero or less gives an empty range and an empty list.
    for (index in 1..filesCount) {
      if (!isActive) {
        break
      }

      // No separator is added, so offlineAudiosPath must end with one: "/a/", folder 2, index 3
      // gives "/a/2/3.mp3".
      paths.add("$offlineAudiosPath$folderNumber/$index.mp3")
    }
  }
  return paths
}
