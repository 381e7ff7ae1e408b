package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Builds the ordered MP3 paths of a Para from its downloaded surah folders.
 * The first surah starts at the Para's start verse and the last one ends at its end verse.
 * Returns an empty list when a surah folder is missing, holds a different number of files
 * than the surah has ayats, or the scope is no longer active.
 */
internal fun CoroutineScope.doInBackgroundPara(
  fragment: AudioQuranPlayerFragment,
  paraNumber: Int,
  offlineAudiosPath: String,
): List<String> {
  val paths = ArrayList<String>()
  val suras = fragment.suraList.orEmpty()
  val parasIntervals = fragment.lazyJuzManager.juzSuraNumbers(suras)
  if (parasIntervals.isNullOrEmpty()) {
    return paths
  }

  // paraNumber indexes surahNumbers, startVerses and endVerses directly, so it must be a valid
  // index in all three lists.
  val fileStartPoint = parasIntervals[paraNumber].first()
  val fileEndPoint = parasIntervals[paraNumber].last()
  val verseStartPoint = fragment.lazyJuzManager.paraStartVerses(suras)[paraNumber]
  // The last aya index is zero-based, so one is added to count the files up to it.
  val verseEndPoint = fragment.lazyJuzManager.paraEndVerses(suras)[paraNumber] + 1
  val surahNums = parasIntervals[paraNumber]

  for (surahNumber in surahNums) {
    val surahDir = File("$offlineAudiosPath$surahNumber")
    if (!surahDir.exists() || !surahDir.isDirectory) {
      return emptyList()
    }

    val availableFiles = surahDir.listFiles()
    // A null listFiles result counts as zero files.
    val fileCount = availableFiles?.size ?: 0
    // Surah numbers start at 1 and surahsList is zero-based.
    val configuredCount = fragment.suraList?.get(surahNumber - 1)?.suraVerses
    // An incomplete folder is deleted and the whole Para yields nothing. When no ayat count is
    // known, the check is skipped.
    if (configuredCount != null && fileCount != configuredCount) {
      fragment.audioFileViewModel.deleteOfflineAudioFolder(surahDir)
      return emptyList()
    }

    val start: Int
    val end: Int
    if (fileStartPoint == surahNumber) {
      // The Para's first surah starts at its start verse, e.g. verse 142 of a 286-file folder
      // gives files 142..286.
      start = verseStartPoint
      end = if (fileEndPoint == surahNumber) verseEndPoint else fileCount
    } else if (fileEndPoint == surahNumber) {
      start = 1
      end = verseEndPoint
    } else {
      start = 1
      end = fileCount
    }

    // When start is greater than end, the range is empty and this surah adds no paths.
    for (fileNum in start..end) {
      // Unlike the single-surah builder, cancellation here drops the partial list.
      if (!isActive) {
        return emptyList()
      }

      paths.add("$offlineAudiosPath$surahNumber/$fileNum.mp3")
    }
  }
  return paths
}
