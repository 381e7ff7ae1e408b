package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Loads offline Sura (chapter) audio URLs for the selected para (juz).
 *
 * This function retrieves local audio files from storage based on the given para,
 * validates file count against metadata, and, if all files are available, prepares them
 * for playback. It updates the UI state and starts playback if needed.
 */
internal suspend fun FifteenLineJuzFragment.getOfflineSuraURLsByFolder(
    paraNumber: Int,
    offlineAudiosPath: String
) {
    // Folder checks and listing run on the IO dispatcher; every abort path yields an empty list,
    // never a partial one.
    val audioUrls = withContext(Dispatchers.IO) {

        val audioList = ArrayList<String>()

        // Get the first and last Sura index for the current para
        val juzParaFirstSura = quranRepo.paraSuraList
        // With no para-sura data the result is empty, so only updateItemState runs.
        if (!juzParaFirstSura.isNullOrEmpty()) {

            // paraNumber is used directly as an index and must be in range for all three lists.
            val paraFirstSuraIndex = juzParaFirstSura[paraNumber].first()
            val paraLastSuraIndex = juzParaFirstSura[paraNumber].last()

            // Start and end Ayah for the first and last Sura of the para
            val suraFirstAyahNum = quranRepo.paraStartAyahList[paraNumber]
            val suraLastAyahNum = quranRepo.paraEndAyahList[paraNumber]

            // Iterate over all Suras that belong to the current para
            for (juzSuraIndex in juzParaFirstSura[paraNumber]) {

                // No separator is added, so offlineAudiosPath must end with one: "…/audio/" + 2
                // gives "…/audio/2".
                val offlineSuraFile = File(offlineAudiosPath + juzSuraIndex)

                // Check if the Sura folder exists in local storage
                if (offlineSuraFile.exists() && offlineSuraFile.isDirectory) {

                    val audioSize = offlineSuraFile.listFiles()?.size ?: 0
                    // Sura numbers are 1-based and metadata is 0-based, so sura 2 reads index 1.
                    // Without metadata the count check is skipped.
                    val ayahCount = suraMetadata?.get(juzSuraIndex - 1)?.ayahCount
                    // One bad folder is deleted and offline playback is dropped for the whole
                    // para.
                    if (ayahCount != null && audioSize != ayahCount) {
                        // Delete invalid folder if file count mismatch
                        offlineViewModel.value.deleteOfflineAudioFolder(offlineSuraFile)
                        return@withContext emptyList()
                    }

                    // Determine the correct Ayah start and end based on the Sura position
                    val suraStartAyahNo = if (paraFirstSuraIndex == juzSuraIndex) {
                        suraFirstAyahNum
                    } else {
                        1
                    }

                    // When the para holds a single sura, it ends at paraEndAyahList like any last
                    // sura.
                    val suraLastAyahNo = if (paraFirstSuraIndex == juzSuraIndex && paraLastSuraIndex != juzSuraIndex) {
                        audioSize
                    } else if (paraLastSuraIndex == juzSuraIndex) {
                        suraLastAyahNum
                    } else {
                        audioSize
                    }

                    // Files must be named 1.mp3 to N.mp3. Starting at 142 with 286 files gives 145
                    // URLs.
                    for (ayatNo in suraStartAyahNo..suraLastAyahNo) {
                        if (!isActive) {
                            return@withContext emptyList()
                        }
                        val url = "$offlineAudiosPath$juzSuraIndex/$ayatNo.mp3"
                        audioList.add(url)
                    }
                } else {
                    // If any folder is missing, abort offline playback
                    return@withContext emptyList()
                }
            }
        }
        audioList
    }

    // Checked again after leaving IO, since the job or fragment may have ended meanwhile.
    if (coroutineContext.isActive) {
        if (isAdded && isFragmentStarted(this)) {
            // Start playback if there are valid URLs
            if (requireActivity().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !isRemoving) {

                // If playback is off or no URLs were built, only the play icon is reset.
                if (audioPlaying && audioUrls.isNotEmpty()) {
                    playAudioList(currentSuraIndex, audioUrls)
                } else {
                    // Otherwise, update the play icon state to default
                    updateItemState()
                }
            }
        }
    }
}
