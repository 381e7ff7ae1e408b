/*
 * Builds lists of local mp3 paths for a para or a sura on the IO dispatcher, then, back on the
 * caller's context, either starts playback of that list or calls setAudioActive(false, 7). Both
 * functions are extensions of FifteenLineDisplayFragment and read its audioManager, suraNamesList
 * and playback state. The result is acted on only while the fragment is started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.util.Log
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File

/**
 * paraNumber must be a valid index into paraSuras, paraStarts and paraEnds. offlineAudiosPath is
 * joined to sura numbers with no separator added, so it must end in one. Example: suras [5, 6],
 * start aya 4, end aya 10 and eight files in folder 5 give paths 5/4 to 5/8, then 6/1 to 6/10,
 * fifteen in all.
 */
suspend fun FifteenLineDisplayFragment.getOfflineParaURLsByFolder(
    paraNumber: Int,
    offlineAudiosPath: String
) {
    val urls: List<String> = withContext(Dispatchers.IO) {
        val songsURLs: MutableList<String> = ArrayList()
        // A null or empty paraSuras yields an empty list, which ends in setAudioActive(false, 7)
        // if the fragment is started.
        val suraNos: List<List<Int>>? = audioManager.paraSuras

        if (suraNos != null && suraNos.isNotEmpty()) {
            val firstSuraNo = suraNos[paraNumber].first()
            val lastSuraNo = suraNos[paraNumber].last()
            val startAyaNo = audioManager.paraStarts[paraNumber]
            val endAyaNo = audioManager.paraEnds[paraNumber]

            suraNos[paraNumber].forEach { itSuraNo ->
                val directory = File(offlineAudiosPath + itSuraNo)

                if (directory.exists() && directory.isDirectory) {
                    val filesList = directory.listFiles()
                    val filesCount = filesList?.size ?: 0
                    // Sura numbers start at 1, hence the minus one; a null entry skips the count
                    // check below.
                    val ayaCount: Int? = suraNamesList[itSuraNo - 1]?.ayahCount

                    // An incomplete sura folder invalidates the whole para
                    if (ayaCount != null && filesCount != ayaCount) {
                        databaseViewModel.deleteFolder(directory)
                        return@withContext emptyList()
                    }

                    // The first sura starts at the para's start aya, the last one ends at its end aya
                    when (itSuraNo) {
                        // first is checked before last. For a single-sura para, only this branch
                        // runs and it stops at endAyaNo.
                        firstSuraNo -> {
                            if (startAyaNo <= filesCount) {
                                for (i in startAyaNo..(if (firstSuraNo == lastSuraNo) endAyaNo else filesCount)) {
                                    // Cancellation discards everything collected so far rather
                                    // than returning a partial para.
                                    if (!isActive) return@withContext emptyList()
                                    songsURLs.add(offlineAudiosPath + itSuraNo + "/" + i + ".mp3")
                                }
                            }
                        }
                        lastSuraNo -> {
                            for (i in 1 until endAyaNo + 1) {
                                if (!isActive) return@withContext emptyList()
                                songsURLs.add(offlineAudiosPath + itSuraNo + "/" + i + ".mp3")
                            }
                        }
                        else -> {
                            if (1 <= filesCount) {
                                for (i in 1..filesCount) {
                                    if (!isActive) return@withContext emptyList()
                                    songsURLs.add(offlineAudiosPath + itSuraNo + "/" + i + ".mp3")
                                }
                            }
                        }
                    }
                } else {
                    // A missing sura folder also makes the whole para list empty.
                    return@withContext emptyList()
                }
            }
        }
        songsURLs
    }

    if (isFragmentStarted) {
        if (isAudioActive && urls.isNotEmpty()) {
            playAudioList(currentItemIndex, urls)
        } else {
            setAudioActive(false, 7)
        }
    }
}

suspend fun FifteenLineDisplayFragment.getOfflineSuraURLsByFolder(
    folderNumber: Int,
    filesCount: Int,
    offlineAudiosPath: String
) {
    val urls: List<String> = withContext(Dispatchers.IO) {
        val songsURLs: MutableList<String> = ArrayList()
        if (offlineAudiosPath.isNotEmpty()) {
            for (i in 0 until filesCount) {
                // Unlike the para version, cancellation keeps the partial list; that list then
                // fails the size check below, so audio is marked inactive.
                if (!isActive) break
                songsURLs.add(offlineAudiosPath + folderNumber + "/" + (i + 1) + ".mp3")
            }
        }
        songsURLs
    }

    if (isFragmentStarted) {
        Log.d("restoreAudio", "onPostExecute: isMediaPlaying = " + isAudioActive + ", = Size = " + urls.size + ", filesCount = " + filesCount)

        // Playback needs exactly filesCount paths, so an empty offlineAudiosPath or a cancelled
        // build both end in the else branch.
        if (isAudioActive && urls.isNotEmpty() && urls.size == filesCount) {
            playAudioList(currentItemIndex, urls)
        } else {
            setAudioActive(false, 7)
        }
    }
}
