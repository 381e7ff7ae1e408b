/*
 * Builds the ordered list of local mp3 paths for one para from surah folders already on disk. The
 * quranDataHolder tables give the surahs the para spans and its first and last ayah. Any missing
 * or incomplete folder makes the whole result empty, so an empty list means the para is not
 * available offline.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import java.io.File

suspend fun CoroutineScope.loadOfflineParaUrls(
    fragment: AudioQuranJuzFragment,
    paraNumber: Int,
    offlineAudiosPath: String
): List<String> {
    val paraSuras = fragment.quranDataHolder.paraSuras
    // paraNumber indexes paraSuras, startAyahs and endAyahs directly, so it must be in range for
    // all three.
    if (paraSuras.isNullOrEmpty()) return emptyList()
    val surahSequential = paraSuras[paraNumber]

    val firstSurah = surahSequential.first()
    val lastSurah = surahSequential.last()
    val startAyah = fragment.quranDataHolder.startAyahs[paraNumber]
    val endAyah = fragment.quranDataHolder.endAyahs[paraNumber]

    val urls = mutableListOf<String>()
    for (sura in surahSequential) {
        val suraNumber = sura
        // offlineAudiosPath is joined without a separator, so it must already end with one.
        val surahDir = File("$offlineAudiosPath$suraNumber")

        if (!surahDir.exists() || !surahDir.isDirectory) return emptyList()

        // A null listing counts as zero files. Every file in the folder is counted, so extra files
        // also cause a mismatch below.
        val actualAyahCount = surahDir.listFiles()?.size ?: 0
        val expectedAyahCount = fragment.suraInfoList?.get(suraNumber - 1)?.ayahCount

        // An incomplete folder is deleted so the surah can be downloaded again
        if (expectedAyahCount != null && actualAyahCount != expectedAyahCount) {
            fragment.offlineFilesViewModel.deleteOfflineAudioFolder(surahDir)
            return emptyList()
        }

        // With startAyah 142 and 286 files, the first surah gives paths 142 to 286 (145 paths). A
        // one-surah para matches firstSurah only, so endAyah is applied there.
        when (suraNumber) {
            firstSurah -> {
                for (ayah in startAyah..(if (firstSurah == lastSurah) endAyah else actualAyahCount)) {
                    // Cancellation is checked before each path, so a cancelled scope returns
                    // nothing instead of a partial list.
                    if (!isActive) return emptyList()
                    urls.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                }
            }

            lastSurah -> {
                for (ayah in 1..endAyah) {
                    if (!isActive) return emptyList()
                    urls.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                }
            }

            else -> {
                for (ayah in 1..actualAyahCount) {
                    if (!isActive) return emptyList()
                    urls.add("$offlineAudiosPath$suraNumber/$ayah.mp3")
                }
            }
        }
    }
    return urls
}
