/*
 * Builds the expected offline mp3 paths for a folder on the IO dispatcher, one path for each
 * number from 1 to filesCount.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun AudioQuranSurahFragment.doInBackground(
    offlineAudiosPath: String,
    filesCount: Int,
    folderNumber: Int
): List<String> = withContext(Dispatchers.IO) {
    val offlineSurahURLs: MutableList<String> = mutableListOf()
    // An empty path, or a filesCount below 1, gives an empty list.
    if (offlineAudiosPath.isNotEmpty()) {
        for (userVerse in 1..filesCount) {
            // On cancellation the loop stops and the partial list is returned.
            if (!this.isActive) {
                break
            }
            // For example, "/a/", folder 2 and verse 3 give "/a/2/3.mp3".
            val fileURL = "$offlineAudiosPath$folderNumber/$userVerse.mp3"
            offlineSurahURLs.add(fileURL)
        }
    }
    offlineSurahURLs
}
