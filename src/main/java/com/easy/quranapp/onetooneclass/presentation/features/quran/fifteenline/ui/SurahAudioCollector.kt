/*
 * Handles the cached audio entries for one surah on behalf of FifteenLineSurahFragment. It returns
 * early unless the fragment is added, started and not being removed. If the first entry's ayah
 * files are missing or their count differs from the surah's verse count, it asks the online view
 * model for the surah's URLs. Otherwise it may restart playback, depending on mode, and then
 * starts the zip download for the next page.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.lifecycle.Lifecycle
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import models.AudioCacheEntry
import quran.model.SuraListModel

class SurahAudioCollector(
    private val fragment: FifteenLineSurahFragment, private val surahInfo: SuraListModel,
    private val pageIndex: Int, private val mode: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        with(fragment) {
            val list = p1 as List<AudioCacheEntry>?
            if (!isAdded || !isFragmentStarted(fragment)) return Unit
            val owner = viewLifecycleOwner
            owner.lifecycle
            val lifecycle = owner.lifecycle.currentState
            if (!lifecycle.isAtLeast(Lifecycle.State.STARTED) || isRemoving) return Unit

            val ayahs = list?.firstOrNull()?.ayahFiles
            // For example, a 7-verse surah with 5 cached files goes to the network request instead
            // of playback.
            if (ayahs == null || ayahs.size != surahInfo.suraVerses) {
                audioUrlsRequest = AudioURLsRequest(
                    verses = listOf(surahInfo.suraNumber),
                    folderName = sourceMode,
                    fileName = qariFolderName,
                )
                getOnlineViewModel().getOnlineSuraURLsList(
                    onlineQari = getPreferencesManager().getQariSettings().getOnlineQariName(),
                    localQari = getPreferencesManager().getQariSettings().getLocalQariName(),
                    request = audioUrlsRequest!!,
                    sign = getString(com.easy.quranapp.onetooneclass.R.string.verse_audio)
                )
                return Unit
            }

            if (mode == 0) {
                // playingSuraIndex is zero-based, so 1 is subtracted from the one-based suraNumber
                // before comparing.
                if (isAudioPlaying && playingSuraIndex == list!![0].suraNumber - 1) {
                    playSuraAudio(surahInfo.suraNumber - 1, ayahs)
                }
            } else {
                if (isAudioPlaying) {
                    if (playingSuraIndex == list!![0].suraNumber - 1) playSuraAudio(surahInfo.suraNumber - 1, ayahs)
                } else if (isAutoPlayNext) updateCurrentItem()
            }

            // The download targets the page after pageIndex.
            launchAudioZipDownload(pageIndex + 1, list!![0].fileName)

            return Unit
        }
    }
}
