/*
 * Handles the cached audio entries for one surah on AudioQuranSurahFragment. When the cache holds
 * a URL for every verse, it may start playback from those URLs and then starts the zip download
 * for the surah. Otherwise it builds an AudioURLsRequest, stores it on the fragment and asks the
 * online ViewModel for the verse links. Kind 0 also updates the auto-play state when nothing is
 * playing; other kinds skip that step.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.Lifecycle
import cache.AudioCacheEntry
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.SuraListModel

class SurahAudioResultHandler(val fragment: AudioQuranSurahFragment, val surahInfo: SuraListModel, val position: Int, val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        // The callback delivers an untyped result, which is treated as a nullable list of cache
        // entries; a null or empty list falls through to the online request.
        @Suppress("UNCHECKED_CAST")
        val list: List<AudioCacheEntry>? = obj as List<AudioCacheEntry>?
        when (kind) {
            0 -> {
                if (fragment.isAdded && fragment.isFragmentStarted) {
                    val lifecycleOwner = fragment.viewLifecycleOwner

                    // The fragment and its view lifecycle must both be at least started, and the
                    // fragment must not be in the middle of removal, before any playback or
                    // network work runs.
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !fragment.isRemoving) {
                        val urls = list?.firstOrNull()?.urls
                        // The cache counts only if its first entry has one URL per verse: for a
                        // 7-verse surah, 5 cached URLs send control to the online request instead.
                        if (!list.isNullOrEmpty() && urls != null && urls.size == surahInfo.suraVerses) {
                            if (fragment.isPlaying) {
                                // The entry index minus one is compared with currentIndex, so an
                                // entry with index 2 starts playback only when currentIndex is 1;
                                // playSuraList likewise receives suraNumber minus one.
                                val firstIndex = list[0].index - 1
                                if (fragment.currentIndex == firstIndex) {
                                    fragment.playSuraList(surahInfo.suraNumber - 1, urls)
                                }
                            } else if (fragment.isAutoPlay) {
                                AudioQuranSurahFragment.updateSuraPlaybackState(fragment, false, false, 7)
                            }
                            // Runs whether or not playback started, and position + 1 is the number
                            // handed to the download.
                            fragment.launchZipDownload(position + 1, list[0].zipUrl)
                        } else {
                            val ayahNumbers = listOf(surahInfo.suraNumber)
                            val selectedQariFolder = fragment.qariFolderName
                            val actVerCode = fragment.sourceType
                            // Only this surah's number goes into the request, together with the
                            // fragment's source type and qari folder.
                            fragment.audioUrlsRequest = AudioURLsRequest(ayahNumbers, actVerCode, selectedQariFolder)

                            val onlineSuraViewModel = fragment.onlineSuraViewModel
                            val appToken = fragment.prefsManager.getAuthStore().getAppToken()
                            val account = fragment.prefsManager.getAuthStore().getAccount()
                            // Reads back the request assigned just above, so it is not null here.
                            val request = fragment.audioUrlsRequest!!
                            onlineSuraViewModel.getOnlineSuraURLsList(appToken, account, request, fragment.getString(R.string.surat_verses_links))
                        }
                    }
                }
            }
            else -> {
                // The same checks and flow as kind 0, without the auto-play update when playback
                // is stopped.
                if (fragment.isAdded && fragment.isFragmentStarted) {
                    val lifecycleOwner = fragment.viewLifecycleOwner

                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !fragment.isRemoving) {
                        val urls = list?.firstOrNull()?.urls
                        if (!list.isNullOrEmpty() && urls != null && urls.size == surahInfo.suraVerses) {
                            if (fragment.isPlaying) {
                                val firstIndex = list[0].index - 1
                                if (fragment.currentIndex == firstIndex) {
                                    fragment.playSuraList(surahInfo.suraNumber - 1, urls)
                                }
                            }
                            fragment.launchZipDownload(position + 1, list[0].zipUrl)
                        } else {
                            val ayahNumbers = listOf(surahInfo.suraNumber)
                            val selectedQariFolder = fragment.qariFolderName
                            val actVerCode = fragment.sourceType
                            fragment.audioUrlsRequest = AudioURLsRequest(ayahNumbers, actVerCode, selectedQariFolder)

                            val onlineSuraViewModel = fragment.onlineSuraViewModel
                            val appToken = fragment.prefsManager.getAuthStore().getAppToken()
                            val account = fragment.prefsManager.getAuthStore().getAccount()
                            val request = fragment.audioUrlsRequest!!
                            onlineSuraViewModel.getOnlineSuraURLsList(appToken, account, request, fragment.getString(R.string.surat_verses_links))
                        }
                    }
                }
            }
        }
    }
}
