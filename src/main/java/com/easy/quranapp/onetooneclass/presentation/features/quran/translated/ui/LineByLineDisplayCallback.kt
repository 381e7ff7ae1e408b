/*
 * Routes each value delivered to this callback to one of eleven handlers, picked by the callback
 * type given at construction, and applies the result to the wrapped LineByLineDisplayFragment. The
 * handlers cover the loaded ayah list, online audio URL replies and API errors, app-check tokens,
 * player state changes, bookmark failures, playback positions for highlighting, cached URL lookups
 * for a para or a sura, the bound player service, and the sura list that fills three picker lists.
 * Audio moves in a cycle. A cache lookup (types 7 and 8) either plays the cached URLs or stores an
 * AudioURLsRequest on the fragment and asks the online view model. The reply (1) plays and caches
 * the files, an error (2) can reset the session, and a new token (3) resends the stored request.
 * Handlers share state through fields of the fragment such as isPlaying, currentSuraParaIndex,
 * fromSura and audioUrlsRequest.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import app.adapter.NumberListAdapter
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineSuraURLModel
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.binding.MenuItemBinding
import entity.AudioCacheEntry
import entity.SuraInfo
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import quran.model.ParaDataModel
import quran.model.PlayingSuraModel
import app.model.AudioResult

/**
 * One instance serves one kind of value, so callbackType is fixed for its lifetime. Any
 * callbackType outside 0 to 9 falls to the sura-list branch. Each branch casts p1 to its own
 * expected type, so a value of another type throws ClassCastException rather than being ignored.
 */
class LineByLineDisplayCallback(
    private val fragment: LineByLineDisplayFragment,
    private val callbackType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (callbackType) {
            0 -> {
        // Type 0 receives the ayah list, and a null list does nothing.
        val quranAyat = p1 as ArrayList<*>?
        if (quranAyat != null) {
            // The list must hold exactly 6236 entries and the fragment must be started, so any
            // partial list is ignored.
            if (fragment.isFragmentStarted() && quranAyat.isNotEmpty() && quranAyat.size == 6236
            ) {
                // Both sura and juz lists must already be loaded with 114 and 30 entries. A null
                // list compares unequal and stops here.
                if (fragment.suraList?.size == 114
                ) {
                    if (fragment.juzList?.size == 30
                    ) {
                        // A build still running is cancelled first, so at most one
                        // initViewModelsBlock job is active and the field always refers to the
                        // newest one.
                        if (fragment.allAyahsJob?.isActive == true
                        ) fragment.allAyahsJob?.cancel("coroutineCanceled")
                        fragment.allAyahsJob = null
                        // The job runs in the view lifecycle scope, so it is cancelled together
                        // with the fragment's view.
                        fragment.allAyahsJob =
                            fragment.viewLifecycleOwner.lifecycleScope.launch {
                                initViewModelsBlock(fragment, quranAyat)
                            }

                    }
                }
            }
        }
            }
            1 -> {
        // Type 1 receives the online audio URL reply. A null reply returns before any state
        // changes.
        val resp = p1 as OnlineAudioURLResp? ?: return
        // Success needs a literal true, so a null flag counts as failure, as does an empty or
        // missing file list, and both go to the toast branch.
        val success = resp.success == true
        val files = resp.filesList
        if (success && !files.isNullOrEmpty()) {
            val newSessionId = resp.sessionId
            if (!newSessionId.isNullOrEmpty()) {
                // A new session id is stored together with the current time. sessionAllowed is
                // recomputed from isSessionValid only after both have been written.
                fragment.prefsManager.sessionPrefs().setSessionId(
                    newSessionId
                )
                fragment.prefsManager.sessionPrefs().setSessionTime(
                    System.currentTimeMillis()
                )
                fragment.sessionAllowed = fragment.isSessionValid
            }
            // In para mode a single playlist is built across the suras of the current para. In
            // sura mode control skips to the caching loop below.
            if (!fragment.fromSura) {
                var canContinue = true
                // Nothing is built while paused, and control drops to setPlayingState(false).
                if (fragment.isPlaying) {
                    val allParaSuras =
                        fragment.dataManager.paraSurahs
                    // The index must lie in 0..29 and inside paraSurahs and both ayah-bound lists.
                    // These early returns leave the play state untouched, unlike falling through
                    // to the pause below.
                    if (!allParaSuras.isNullOrEmpty() && fragment.currentSuraParaIndex >= 0 && fragment.currentSuraParaIndex < 30) {
                        if (fragment.currentSuraParaIndex >= allParaSuras
                                .size
                        ) return
                        val currentSuras =
                            allParaSuras[fragment.currentSuraParaIndex]
                        if (currentSuras.isEmpty() ||
                            fragment.currentSuraParaIndex >= fragment.dataManager.paraStartAyahs.size || fragment.currentSuraParaIndex >= fragment.dataManager.paraEndAyahs.size
                        ) return
                        // First pass: every sura of the para must appear in the reply. One missing
                        // sura clears canContinue, no playlist is built and the UI is paused.
                        for (idx in currentSuras.indices) {
                            val suraNo = currentSuras[idx] as Int
                            var found = false
                            var i = 0
                            // Linear search by surahNumber. If the reply repeats a sura, the first
                            // entry found is the one used.
                            while (i < files.size) {
                                val f = files[i]
                                if (f.surahNumber == suraNo) {
                                    found = true
                                    break
                                }
                                i++
                            }
                            if (!found) {
                                // Missing suraNo in files
                                canContinue = false
                                break
                            }
                        }
                        if (canContinue) {
                            val playList = ArrayList<String>()
                            // Track starting/ending suras for the current para and their ayah bounds
                            val startSuraNum = currentSuras[0] as Int
                            val endSuraNum =
                                currentSuras[currentSuras.size - 1] as Int
                            // Both bounds are ayah numbers starting at 1 for this para, read by
                            // the same index as paraSurahs. The slicing below turns them into list
                            // indices.
                            val startAyatNum =
                                fragment.dataManager.paraStartAyahs[fragment.currentSuraParaIndex] as Int
                            val endAyatNum =
                                fragment.dataManager.paraEndAyahs[fragment.currentSuraParaIndex] as Int

                            // Stop at the first sura whose files are missing or invalid
                            for (idx in currentSuras.indices) {
                                // Second pass: each sura's entry is looked up again in order and
                                // its URLs are appended, so the playlist follows the para's sura
                                // order and not the reply's order.
                                val suraNum = currentSuras[idx] as Int
                                // find file entry for suraNum
                                var entryRef: OnlineSuraURLModel? = null
                                run {
                                    var i = 0
                                    while (i < files.size) {
                                        val f = files[i]
                                        if (f.surahNumber == suraNum) { entryRef = f; break }
                                        i++
                                    }
                                }
                                val ent = entryRef
                                // This is the 0-based sura index, for example surahNumber 2 gives
                                // 1. A missing entry or number gives 114, which fails the range
                                // check below.
                                val suraIndex = ent?.surahNumber?.minus(1) ?: 114
                                if (ent != null) {
                                    val fu = ent.filesURL
                                    val suraList = fragment.suraList
                                    if (!fu.isNullOrEmpty() && !suraList.isNullOrEmpty() && suraList.size == 114 && suraIndex < 114 &&
                                        startAyatNum >= 0 && endAyatNum >= 0
                                    ) {
                                        val entSura = ent.surahNumber
                                        // An entry is used only when its URL count equals that
                                        // sura's versesCount, for example 7 URLs for a sura of 7
                                        // verses. Any mismatch ends the loop.
                                        if (entSura != null && fu.size == suraList[entSura - 1]?.versesCount) {
                                            // Suras after the first are either middle suras, added
                                            // whole, or the para's last sura, cut at endAyatNum.
                                            if (entSura != startSuraNum) {
                                                if (entSura != endSuraNum) {
                                                    playList.addAll(fu)
                                                } else {
                                                    // Middle suras are added whole. The last sura is cut
                                                    // after ayah endAyatNum, clamped to the file count.
                                                    // For example, endAyatNum 5 with 7 files takes
                                                    // indices 0..4, which is 5 files.
                                                    val end = minOf(endAyatNum, fu.size)
                                                    playList.addAll(fu.subList(0, end))
                                                }
                                                continue
                                            }
                                            // The first sura starts at index startAyatNum - 1. For
                                            // example, startAyatNum 3 with 10 files adds indices
                                            // 2..9, or up to ayah endAyatNum when the para ends in
                                            // this sura. A startAyatNum of 0 fails this check, and
                                            // the loop stops.
                                            if (startAyatNum - 1 >= 0) {
                                                playList.addAll(fu.subList((startAyatNum - 1).coerceAtLeast(0), if (entSura == endSuraNum) minOf(endAyatNum, fu.size) else fu.size))
                                                continue
                                            }
                                        }
                                    }
                                }
                                // Control reaches here only for a missing or invalid entry. The
                                // loop stops, but URLs already added for earlier suras stay, so
                                // only the valid leading part of the para is played.
                                playList.addAll(emptyList())
                                break
                            }
                            // The return skips the pause below, so a built playlist keeps the UI
                            // in playing state.
                            if (fragment.isPlaying && playList.isNotEmpty()) {
                                fragment.playAudioFrom(fragment.currentSuraParaIndex, playList)
                                return
                            }
                        }
                    }
                }
                // If we reach here because not playing or no playlist was built, ensure UI is in paused state
                fragment.setPlayingState(false)
                return
            }
            // Cache each sura's files and play the current one
            for (i in files.indices) {
                val file = files[i]
                val fileUrls = file.filesURL
                // Entries without URLs are skipped completely: they are neither played nor cached,
                // and their zip is not downloaded.
                if (fileUrls.isNullOrEmpty()) continue
                val sNo = file.surahNumber
                // In sura mode currentSuraParaIndex is a 0-based sura index, so sura 5 matches
                // index 4. Only the sura on screen is played, and only while playing.
                if (sNo != null && fragment.currentSuraParaIndex == sNo - 1 && fragment.isPlaying && fragment.fromSura) {
                    fragment.playAudioFrom(sNo - 1, fileUrls)
                }
                val zipUrl = file.zipFileURL
                if (!zipUrl.isNullOrEmpty()) {
                    // Every entry with a zip URL is cached, whether or not it is played. A null
                    // sura number is stored as 0, a missing qari name falls back to reciterFolder,
                    // and the current time is recorded.
                    fragment.quranDatabaseViewModel.insertSuraCacheURLs(
                        AudioCacheEntry(
                            file.surahNumber ?: 0,
                            zipUrl,
                            fileUrls,
                            resp.qariName ?: fragment.reciterFolder,
                            System.currentTimeMillis()
                        )
                    )
                    // The zip download starts right after the cache row is inserted, for each such
                    // sura.
                    fragment.launchAudioZipDownload(file.surahNumber, zipUrl)
                }
            }
        } else {
            // A failed or empty reply shows the fixed string resource 2131886698 and resets the
            // play button.
            showToast(fragment.context, fragment.getString(2131886698))
            fragment.setPlayingState(false)
        }
            }
            2 -> {
        // Type 2 receives an API error. A null body returns at the cast with no effect.
        val body = p1 as APIErrorModel? ?: return
        if (fragment.isFragmentStarted()) {
            Log.d(
                "audioService",
                "initSuraListData: Audio URL Size API Error = ${body.message}"
            )
            // Clear the local session when the backend reports it as missing or expired
            val msg = body.message
            // A message containing either session phrase resets the stored session time to 0 and
            // the id to empty, and blocks the session. Any other message keeps the session.
            if (!msg.isNullOrEmpty()) {
                if (msg.contains("Session not found")) {
                    fragment.prefsManager.sessionPrefs().setSessionTime(0)
                    fragment.prefsManager.sessionPrefs().setSessionId("")
                    fragment.sessionAllowed = false
                } else if (msg.contains("Session expired")) {
                    fragment.prefsManager.sessionPrefs().setSessionTime(0)
                    fragment.prefsManager.sessionPrefs().setSessionId("")
                    fragment.sessionAllowed = false
                }
            }
            // Every error received while started pauses the UI and shows the same toast as a
            // failed reply, whatever the message.
            fragment.setPlayingState(false)
            showToast(fragment.context, fragment.getString(2131886698))
            // The view model's error is reset to null once handled.
            fragment.onlineViewModel.error.value = null
        }
            }
            3 -> {
        // Type 3 receives the app-check token. A null or empty token does nothing.
        val userAppCheckToken = p1 as String?
        if (userAppCheckToken.isNullOrEmpty()) return
        if (fragment.isFragmentStarted()) {

            Log.d("audioService", "initViewModels: userAppCheckToken received")

            // The literal "neo" is handled as a refusal: playback is paused and the toast is
            // shown, and no request is sent.
            if (userAppCheckToken == "neo") {
                fragment.setPlayingState(false)
                showToast(fragment.context, fragment.getString(2131886698))
            } else {
                // Otherwise the token is saved and the request last stored by type 7 or 8 is sent
                // again. Without a stored request nothing is sent.
                fragment.prefsManager.sessionPrefs().setAppCheckToken(userAppCheckToken)
                val currentRequest = fragment.audioUrlsRequest
                if (currentRequest != null) {
                    // The session id and token sent are read from the data store, not from the
                    // local value above.
                    fragment.onlineViewModel.getOnlineSuraURLsList(
                        fragment.prefsManager.getDataStore().userSessionId,
                        fragment.prefsManager.getDataStore().userAppCheckToken,
                        currentRequest,
                        fragment.getString(2131886698)
                    )
                }
            }
            // The token value is reset to null in both cases, but only while the fragment is
            // started.
            fragment.onlineViewModel.appCheckToken.value = null
        }
            }
            4 -> {
        // Type 4 receives the player state, and each state updates isPlaying, the play button and
        // the highlight.
        val item = p1 as PlayingSuraModel? ?: return
        val newState = item.audioState
        Log.d("audioService", "initViewModels: updatePlayingData = $newState")

        when (newState) {
            // READY changes nothing. Any state not listed below changes nothing either.
            QuranPlayingEnums.STATE_READY -> {
            }
            QuranPlayingEnums.STATE_PLAYING -> {
                // The first PLAYING report releases resumeLock.
                if (fragment.resumeLock) {
                    fragment.resumeLock = false
                }
                fragment.isPlaying = true
                fragment.setPlayingState(true)
                // Translation toggling and highlight clearing happen only when playingAudio is set
                // on the fragment.
                if (fragment.playingAudio) {
                    fragment.updateTranslationEnabled(true)
                }
            }
            QuranPlayingEnums.STATE_PAUSE -> {
                Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) {
                    fragment.updateTranslationEnabled(false)
                }
            }
            QuranPlayingEnums.STATE_BUFFERING -> {
                // Buffering counts as playing, so the UI does not pause while data loads. The
                // button is updated through updatePlayButton instead of setPlayingState.
                fragment.isPlaying = true
                fragment.updatePlayButton(true, true)
            }
            QuranPlayingEnums.STATE_ENDED -> {
                // ENDED marks the service inactive and clears the highlight, but leaves isPlaying
                // and the button as they were.
                fragment.serviceActive = false
                Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                if (fragment.playingAudio) {
                    fragment.clearHighlight()
                }
            }
            QuranPlayingEnums.STATE_IDLE -> {
                Log.d("audioService", "updatePlayUIStates: FragSura STATE_IDLE")
            }
            // All five error states are handled the same way: not playing, button reset, highlight
            // cleared when playingAudio is set.
            QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) fragment.clearHighlight()
            }
            QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) fragment.clearHighlight()
            }
            QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) fragment.clearHighlight()
            }
            QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) fragment.clearHighlight()
            }
            QuranPlayingEnums.ERROR_UNKNOWN -> {
                fragment.isPlaying = false
                fragment.setPlayingState(false)
                if (fragment.playingAudio) fragment.clearHighlight()
            }
        }
            }
            5 -> {
        // Type 5 receives a bookmark result. Only an explicit false shows a toast, a different
        // string resource from the audio errors, and resets bookMarkTrigger. True and null do
        // nothing.
        val success = p1 as Boolean?

        if (success != null && !success) {
            if (fragment.isFragmentStarted()) {
                showToast(fragment.context, fragment.getString(2131886635))
                fragment.quranViewModel.bookMarkTrigger.value = null
            }
        }

            }
            6 -> {
        // Type 6 receives the playback position, which is applied only while started and playing
        // audio.
        val result = p1 as AudioResult?
        if (result == null || !fragment.isFragmentStarted() || !fragment.playingAudio) return
        // The valid highlight range is 0 until the translation count. A null translation list
        // gives 0, so nothing can be highlighted.
        val lastIndex = fragment.translations?.size ?: 0
        val fromSura = fragment.fromSura
        var newHighlight = result.audioFilePosition
        // At index 0 the file position is shifted down by one, so file 3 highlights row 2 and file
        // 0 gives -1, which the range check drops.
        if (fragment.currentSuraParaIndex == 0) newHighlight--
        if (newHighlight == fragment.currentHighlightIndex) return

        // The playing list index is matched against the shown sura, or the shown para.
        if (fromSura) {
            // Reports from a playlist other than the one on screen are ignored.
            if (result.mediaListIndex != fragment.currentSuraParaIndex) return
            // The highlight is skipped, not deferred, while the list is laying out or not idle
            // (scroll state 0). The next position report tries again.
            if (!fragment.binding.list.isComputingLayout &&
                fragment.binding.list.scrollState == 0
            ) {
                if (newHighlight in 0 until lastIndex) {
                    fragment.setCurrentHighlight(newHighlight)
                    // Offset 0 puts the highlighted row at the top of the list.
                    fragment.lineByLineLayoutManager?.scrollToPositionWithOffset(newHighlight, 0)
                }
            }
        } else {
            if (result.mediaListIndex != fragment.currentSuraParaIndex) return
            if (!fragment.binding.list.isComputingLayout &&
                fragment.binding.list.scrollState == 0
            ) {
                if (newHighlight in 0 until lastIndex) {
                    fragment.setCurrentHighlight(newHighlight)
                    fragment.lineByLineLayoutManager?.scrollToPositionWithOffset(newHighlight, 0)
                }
            }
        }
            }
            7 -> {
        // Type 7 receives cached entries for the current para's suras.
        val entries = p1 as List<AudioCacheEntry>?
        if (!fragment.isFragmentStarted()) return
        // The cache must cover every sura of the para, counted by list size. Otherwise the sura
        // numbers of the para are requested online. paraSurahs must be non-null here, as !!
        // requires.
        if (entries.isNullOrEmpty() || entries.size != fragment.dataManager.paraSurahs!![fragment.currentSuraParaIndex].size
        ) {
        Log.d("audioService", "getParaCacheURLsByFolder Out")
            val sourceType = fragment.audioSourceType
            val request = AudioURLsRequest(
                fragment.dataManager.paraSurahs!![fragment.currentSuraParaIndex],
                sourceType,
                fragment.reciterFolder
            )
            // The request is stored so type 3 can resend it after a new token arrives.
            fragment.audioUrlsRequest = request
            fragment.onlineViewModel.getOnlineSuraURLsList(
                fragment.prefsManager.getDataStore().userSessionId,
                fragment.prefsManager.getDataStore().userAppCheckToken,
                request,
                fragment.getString(2131886698)
            )
            return
        }
        Log.d("audioService", "getParaCacheURLsByFolder In")
        // A full para cache is ignored in sura mode.
        if (fragment.fromSura) return
        if (fragment.isPlaying) {
            val allParaSuras2 = fragment.dataManager.paraSurahs
            // These range checks match those in type 1 and return without changing the play state.
            if (allParaSuras2.isNullOrEmpty() || fragment.currentSuraParaIndex < 0 || fragment.currentSuraParaIndex >= 30) return
            if (fragment.currentSuraParaIndex >= allParaSuras2.size) return
            val currentSuras2 = allParaSuras2[fragment.currentSuraParaIndex]
            if (currentSuras2.isEmpty() || fragment.currentSuraParaIndex >= fragment.dataManager.paraStartAyahs.size || fragment.currentSuraParaIndex >= fragment.dataManager.paraEndAyahs.size
            ) return
            val playingParaUrl = ArrayList<String>()
            val firstSura2 = currentSuras2[0] as Int
            val lastSura2 = currentSuras2[currentSuras2.size - 1] as Int
            val startAyat2 = fragment.dataManager.paraStartAyahs[fragment.currentSuraParaIndex] as Int
            val endAyat2 = fragment.dataManager.paraEndAyahs[fragment.currentSuraParaIndex] as Int

            // Iterate requested suras in order; stop at the first missing or invalid one
            for (idx in currentSuras2.indices) {
                val pNum = currentSuras2[idx] as Int
                var entry2: AudioCacheEntry? = null
                run {
                    var i = 0
                    while (i < entries.size) {
                        val e = entries[i]
                        if (e.surahNumber == pNum) { entry2 = e; break }
                        i++
                    }
                }
                val e = entry2
                if (e != null) {
                    val fu = e.filesURL
                    val suraList = fragment.suraList
                    // e.surahNumber is used directly, so these cache rows must carry a sura
                    // number. The URL count must equal versesCount as in type 1.
                    if (!fu.isNullOrEmpty() && !suraList.isNullOrEmpty() && suraList.size == 114 && e.surahNumber - 1 < 114 &&
                        startAyat2 >= 0 &&
                        endAyat2 >= 0 &&
                        fu.size == suraList[e.surahNumber - 1]?.versesCount
                    ) {
                        if (firstSura2 != e.surahNumber) {
                            if (lastSura2 != e.surahNumber) {
                                playingParaUrl.addAll(fu)
                            } else {
                                val endIndex = endAyat2.coerceAtMost(fu.size)
                                playingParaUrl.addAll(fu.subList(0, endIndex))
                            }
                            // Each accepted sura also starts its zip download, even when a later
                            // sura ends the loop.
                            fragment.launchAudioZipDownload(e.surahNumber, e.zipFileURL)
                            continue
                        }
                        // A start of 0 fails this check and ends the loop, the same as a missing
                        // entry.
                        if ((startAyat2 - 1) >= 0) {
                            val startIndex = (startAyat2 - 1).coerceAtLeast(0)
                            playingParaUrl.addAll(fu.subList(startIndex, if (lastSura2 == e.surahNumber) endAyat2.coerceAtMost(fu.size) else fu.size))
                            fragment.launchAudioZipDownload(e.surahNumber, e.zipFileURL)
                            continue
                        }
                    }
                }
                playingParaUrl.addAll(emptyList())
                break
            }
            // An empty playlist falls back to the same online request as an incomplete cache, and
            // it is stored the same way.
            if (fragment.isPlaying) {
                if (playingParaUrl.isNotEmpty()) fragment.playAudioFrom(fragment.currentSuraParaIndex, playingParaUrl)
                else {
                    val sourceType = fragment.audioSourceType
                    val request = AudioURLsRequest(
                        fragment.dataManager.paraSurahs!![fragment.currentSuraParaIndex],
                        sourceType,
                        fragment.reciterFolder
                    )
                    fragment.audioUrlsRequest = request
                    fragment.onlineViewModel.getOnlineSuraURLsList(
                        fragment.prefsManager.getDataStore().userSessionId,
                        fragment.prefsManager.getDataStore().userAppCheckToken,
                        request,
                        fragment.getString(2131886698)
                    )
                }
            }
        }
            }
            8 -> {
        // Type 8 receives cached entries for a single sura, and only the first entry is read.
        val entries = p1 as List<AudioCacheEntry>?
        if (!fragment.isFragmentStarted()) return
        // The cache is used only when its URL count equals audioFileCount, which the sura-list
        // branch sets. A mismatch or empty result requests the sura online instead.
        if (!entries.isNullOrEmpty() &&
            entries[0].filesURL != null &&
            entries[0].filesURL?.size == fragment.audioFileCount
        ) {
            // Play the cached files when they belong to the sura being played
            if (fragment.isPlaying && fragment.currentSuraParaIndex == entries[0].surahNumber - 1) {
                fragment.playAudioFrom(
                    fragment.currentSuraParaIndex,
                    entries[0].filesURL!!
                )
            }
            // The zip download starts even when nothing is played, for example while paused or
            // when another sura is current.
            fragment.launchAudioZipDownload(entries[0].surahNumber, entries[0].zipFileURL)
        } else {
            // The request uses sura numbers: convert local index to sura number
            val surahNumber = fragment.currentSuraParaIndex + 1
            val reqParams = AudioURLsRequest(listOf(surahNumber), fragment.audioSourceType, fragment.reciterFolder)
            // Kept so the request can be repeated once a token arrives
            fragment.audioUrlsRequest = reqParams
            // The request is read back through the field just set, so !! sees the new value.
            fragment.onlineViewModel.getOnlineSuraURLsList(
                fragment.prefsManager.getDataStore().userSessionId,
                fragment.prefsManager.getDataStore().userAppCheckToken,
                fragment.audioUrlsRequest!!,
                fragment.getString(2131886698)
            )
        }
            }
            9 -> {
        // Type 9 receives the bound player service. Null leaves the previous service in place.
        val service = p1 as QuranAudioPlayerService?
        if (service != null) {
            fragment.audioService = service
        }
            }
            else -> {
        // The default branch receives sura info, which must hold 114 entries. Null, another size
        // or a stopped fragment does nothing.
        val suraListData = p1 as ArrayList<SuraInfo?>? ?: return
        if (!fragment.isFragmentStarted()) return

        if (suraListData.isNotEmpty() &&
            suraListData.size == 114
        ) {
            if (!fragment.suraList.isNullOrEmpty()) {
                // The old list object is emptied before the field points to a copy, so the
                // fragment never holds the caller's list.
                fragment.suraList?.clear()
            }
            val newSuraList = ArrayList(suraListData)
            fragment.suraList = newSuraList
            // audioFileCount is set only while it is 0 or less. In sura mode it is versesCount at
            // suraNumber, used as a 0-based index, and in para mode paraVersesCount at paraNumber.
            // An out-of-range index or null item gives 0.
            if (fragment.audioFileCount <=0) fragment.audioFileCount = if (fragment.fromSura) {
                if (newSuraList.indices.contains(fragment.suraNumber)
                ) fragment.suraList?.get(fragment.suraNumber)?.versesCount ?: 0
                else 0
            } else {
                val juzList = fragment.juzList
                if (juzList != null && juzList.indices.contains(fragment.paraNumber)
                ) (fragment.juzList?.get(fragment.paraNumber) as ParaDataModel?)?.paraVersesCount
                    ?: 0
                else 0
            }
            Log.d("gotoAyat", "wholeQuranSuraList: Inside SubmitList ")
            // Three picker lists are wired the same way. subtitle shows suras, and image and group
            // show juz. Each gets its own layout manager, a ScaleTouchListener with 2, 1 or 0, a
            // scroll listener and a LinearSnapHelper that snaps to one item.
            val linearLayoutManager =
                LinearLayoutManager(fragment.requireContext())
            (fragment.sheetBinding?.subtitle as RecyclerView?)?.setLayoutManager(linearLayoutManager)
            (fragment.sheetBinding?.subtitle as RecyclerView?)?.setOnTouchListener(ScaleTouchListener(2))
            fragment.sheetBinding?.subtitle?.addOnScrollListener(fragment.topScrollListener)

            val smoothScroller1 = LinearSnapHelper()
            smoothScroller1.attachToRecyclerView(fragment.sheetBinding?.subtitle)

            if (!fragment.suraList.isNullOrEmpty() && fragment.suraList?.size == 114) {
                val numberListAdapter = NumberListAdapter(1, fragment.suraList!!)
                (fragment.sheetBinding?.subtitle as RecyclerView?)?.setAdapter(numberListAdapter)

                // The start position is Int.MAX_VALUE / 2 rounded down to a multiple of the list
                // size, so position modulo size is 0. For 114 suras, 1073741823 minus remainder
                // 105 gives 1073741718.
                val initialPosition = Int.MAX_VALUE / 2
                val suraScrollPosition = initialPosition - (initialPosition % fragment.suraList!!.size)
                fragment.sheetBinding?.subtitle?.scrollToPosition(suraScrollPosition)
            } else Log.d("gotoAyat", "wholeQuranSuraList: Else SubmitList ")

            val juzLayoutManager =
                LinearLayoutManager(fragment.requireContext())

            (fragment.sheetBinding?.image as RecyclerView?)?.setLayoutManager(juzLayoutManager)
            (fragment.sheetBinding?.image as RecyclerView?)?.setOnTouchListener(ScaleTouchListener(1))
            fragment.sheetBinding?.image?.addOnScrollListener(fragment.middleScrollListener)

            val smoothScroller2 = LinearSnapHelper()
            smoothScroller2.attachToRecyclerView(fragment.sheetBinding?.image)
            // The juz picker gets an adapter only with exactly 30 entries, starting at 1073741820
            // (remainder 3). Otherwise it keeps its layout setup but stays empty.
            if (!fragment.juzList.isNullOrEmpty() && fragment.juzList?.size == 30) {
                val numberListAdapter = NumberListAdapter(0, fragment.juzList!!)
                (fragment.sheetBinding?.image as RecyclerView?)?.setAdapter(numberListAdapter)

                val initialPosition = Int.MAX_VALUE / 2
                val juzScrollPosition = initialPosition - (initialPosition % fragment.juzList!!.size)
                fragment.sheetBinding?.image?.scrollToPosition(juzScrollPosition)
            } else Log.d("gotoAyat", "initJuzSheetRecycler: Else SubmitList ")

            val linearLayoutManager3 =
                LinearLayoutManager(fragment.requireContext())
            (fragment.sheetBinding?.group as RecyclerView?)?.setLayoutManager(linearLayoutManager3)
            (fragment.sheetBinding?.group as RecyclerView?)?.setOnTouchListener(ScaleTouchListener(0))
            fragment.sheetBinding?.group?.addOnScrollListener(fragment.bottomScrollListener)

            val smoothScroller3 = LinearSnapHelper()
            smoothScroller3.attachToRecyclerView(fragment.sheetBinding?.group)

            // The group picker shows the same juz list and uses the same start-position rule as
            // the image picker.
            if (!fragment.juzList.isNullOrEmpty()) {
                if (fragment.juzList?.size == 30) {
                    val numberListAdapter = NumberListAdapter(0, fragment.juzList!!)
                    (fragment.sheetBinding?.group as RecyclerView?)?.setAdapter(numberListAdapter)

                    val initialPosition = Int.MAX_VALUE / 2
                    val juzScrollPosition = initialPosition - (initialPosition % fragment.juzList!!.size)
                    fragment.sheetBinding?.group?.scrollToPosition(juzScrollPosition)
                } else Log.d("gotoAyat", "initAyatSheetRecycler: Else SubmitList ")
            } else Log.d("gotoAyat", "initAyatSheetRecycler: Else SubmitList ")
        }
            }
        }
    }

    /**
     * Runs inside the job launched by type 0.
     */
    private fun initViewModelsBlock(
        fragment: LineByLineDisplayFragment,
        quranAyat: ArrayList<*>
    ) {
        // Cached audio sources are built only once both join jobs have completed. Otherwise this
        // call does nothing and is not retried, so only a later type 0 delivery can trigger the
        // build.
        if (fragment.allDataJoinJob.isCompleted && fragment.allSuraInfoJoinJob.isCompleted) {
            // Build cached audio sources once
            Log.d("audioService", "initViewModels: quranAyat = ${quranAyat.size}")
            fragment.buildCachedAudios()
        }
    }
}
