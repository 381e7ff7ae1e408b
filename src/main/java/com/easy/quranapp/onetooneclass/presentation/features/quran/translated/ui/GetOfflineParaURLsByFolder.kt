/*
 * Builds the local mp3 paths for every ayah of one para from per-sura folders under
 * offlineAudiosPath, working on the IO dispatcher. It returns an empty list if any sura folder is
 * missing or incomplete, or if the coroutine is cancelled, so only a whole para is ever played.
 * Back on the caller's context, the fragment plays the list when it is started and playing, and
 * otherwise resets its playing state.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import java.io.File

internal suspend fun LineByLineDisplayFragment.getOfflineParaURLsByFolder(
    paraNumber: Int,
    offlineAudiosPath: String
) {

    // The block's value is either the full path list or an empty list from one of its early
    // returns.
    val audioURLs = withContext(Dispatchers.IO) {
        val localMediaURLs = ArrayList<String>()

        // paraNumber is used directly as an index into paraSurahs, paraStartAyahs and paraEndAyahs.
        if (dataManager.paraSurahs.isNotEmpty()) {
            // The first and last entries of this para's sura list decide which sura gets the
            // start-ayah or end-ayah bound.
            val paraSurasFirst = dataManager.paraSurahs[paraNumber].first().toInt()

            val paraSurasLast = dataManager.paraSurahs[paraNumber].last().toInt()

            val firstSuraStartAyah =
                dataManager.paraStartAyahs[paraNumber].toInt()

            val lastSuraEndAyah =
                dataManager.paraEndAyahs[paraNumber].toInt()

            for (sura in dataManager.paraSurahs[paraNumber]) {
                val suraNumber = sura.toInt()
                // Folders are named by sura number appended directly to offlineAudiosPath, so that
                // path must end with a separator.
                val file = File(offlineAudiosPath + suraNumber)

                if (file.exists() && file.isDirectory) {
                    val filesCount =
                        file.listFiles()?.size ?: 0

                    // A folder whose file count differs from the sura's ayah count is incomplete
                    val localSura = suraList?.get(suraNumber - 1)
                    val count = localSura?.suraVerses
                    // An incomplete folder is deleted before returning empty, so it is not reused
                    // on a later call.
                    if (count != null && filesCount != count) {
                        file.deleteRecursively()
                        return@withContext emptyList<String>()
                    }

                    // For a single-sura para only this branch runs, so the range ends at
                    // paraEndAyahs there instead of filesCount.
                    if (paraSurasFirst == suraNumber) {
                        // If the start ayah is past the files present, this sura adds nothing.
                        if (firstSuraStartAyah > filesCount) {
                            continue
                        }

                        // Example: paraSurahs [5, 6], start 10, end 20, and folder 5 holding 30
                        // files gives 5/10.mp3 to 5/30.mp3, then 5/ is followed by 6/1.mp3 to
                        // 6/20.mp3.
                        val firstSuraEndAyah =
                            if (paraSurasLast == suraNumber) lastSuraEndAyah else filesCount
                        for (ayah in firstSuraStartAyah..firstSuraEndAyah) {
                            if (!coroutineContext.isActive) {
                                return@withContext emptyList<String>()
                            }
                            localMediaURLs.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                        }
                    } else if (paraSurasLast == suraNumber) {
                        // The last sura always starts at ayah 1 and stops at paraEndAyahs, not at
                        // the folder's file count.
                        for (ayah in 1..lastSuraEndAyah) {
                            if (!coroutineContext.isActive) {
                                return@withContext emptyList<String>()
                            }
                            localMediaURLs.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                        }
                    } else {
                        for (ayah in 1..filesCount) {
                            if (!coroutineContext.isActive) {
                                return@withContext emptyList<String>()
                            }
                            localMediaURLs.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                        }
                    }
                } else {
                    // A single missing sura folder drops the whole para.
                    return@withContext emptyList<String>()
                }
            }
        }
        localMediaURLs
    }

    // The list is used only while the fragment is started; otherwise it is discarded.
    if (isFragmentStarted(this)) {
        if (isPlaying && audioURLs.isNotEmpty()) {
            playAudioFrom(currentSuraParaIndex, audioURLs)
        } else {
            setPlayingState()
        }
    }
}
