/*
 * Turns values pushed by the online, audio player and download view models into state changes on
 * an AudioQuranJuzFragment, which lists the 30 paras (juz) of the Quran. Each instance is built
 * with an integer kind that picks one branch of invoke: kind 0 builds the ordered playlist of ayah
 * audio URLs for the current para, and the others handle playback position, next, previous and
 * play-para requests, download completion, API errors, access tokens, service snapshots, player
 * states, the sura table and page jumps. Every branch reads and writes the fragment's shared
 * fields, such as currentXParaIndex, isPlaying, isPlaybackStopped, suraInfoList and adapter. The
 * playlist branch depends on suraInfoList, which is only assigned here by kind 12 and only from a
 * 114-entry list, and on audioPlayerService, which kind 10 assigns. Many branches reset their
 * trigger in a view model afterwards so the same value is not handled twice.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.model.AudioResult
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isSafe
import com.easy.quranapp.onetooneclass.utils.extentions.navigateSafely
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import quran.model.PlaybackState
import quran.model.PlayingSuraModel
import playback.PlayRequest
import sura.SuraInfo

/**
 * A function object from Any? to Any, so one class can serve every observer; kind is fixed at
 * construction and selects the only branch that runs, and a kind with no branch of its own falls
 * into the page-jump branch at the end.
 */
class AudioQuranJuzCallback(val fragment: AudioQuranJuzFragment, val kind: Int) : (Any?) -> Any {
    /**
     * Casts p1 to the type its branch expects, and a wrong type throws ClassCastException. Every
     * path returns Unit: the early exit inside the playlist loop and the final return both do.
     */
    override fun invoke(p1: Any?): Any {
        when(kind) {
                    0 -> {
                        // A null response is ignored entirely, and in that case
                        // updateParaSelection is not called either.
                        val resp = p1 as OnlineAudioURLResp?
                        if (resp != null) {
                            // A failed response or one with no files skips playback and falls to
                            // the outer else, which refreshes the para selection unless playback
                            // is stopped.
                            if (resp.success == true && !resp.filesList.isNullOrEmpty()) {

                                // ✅ Save session
                                if (!resp.sessionId.isNullOrEmpty()) {
                                    // The session id and the current wall-clock time in
                                    // milliseconds are stored only when the response carries a
                                    // non-empty id. isSessionAllowed is then recomputed after both
                                    // writes.
                                    fragment.appSessionManager.prefs().setUserSessionId(resp.sessionId)
                                    fragment.appSessionManager.prefs().setSessionTimeStamp(System.currentTimeMillis())
                                    fragment.isSessionAllowed = fragment.isSessionValid()
                                }

                                val audioFiles = resp.filesList

                                // Start playback logic
                                val suraNumbers = fragment.quranDataHolder.juzSuraNumbers
                                // The para index is 0-based, so the range check 0..29 below covers
                                // all 30 juz. -1 and anything from 30 up go to the else branch at
                                // the bottom.
                                val paraNumber = fragment.currentXParaIndex
                                // Building a playlist needs all of these: playback not stopped,
                                // the fragment marked as playing, and known sura groupings.
                                // Otherwise the selection is simply refreshed.
                                if (!fragment.isPlaybackStopped && fragment.isPlaying && !suraNumbers.isNullOrEmpty() && (paraNumber in 0..29)) {
                                    // Already playing this para, or para out of range: nothing to do
                                    if ((fragment.audioPlayerService?.rParaIndex != paraNumber) &&
                                        (suraNumbers.size > paraNumber))
                                    {
                                        // juzSuraBundles holds the sura numbers that make up this
                                        // juz, in order. For example, a juz spanning suras 2 and 3
                                        // gives [2, 3].
                                        val juzSuraBundles = suraNumbers[fragment.currentXParaIndex]
                                        // Both ayah-boundary tables must have an entry for this
                                        // para, or the index reads further down would go out of
                                        // range. If either check fails, nothing happens at all,
                                        // not even a selection refresh.
                                        if (juzSuraBundles.isNotEmpty() && (paraNumber < fragment.quranDataHolder.juzFirstAyahIndexes.size) && (paraNumber < fragment.quranDataHolder.juzLastAyahIndexes.size))
                                        {
                                            var isDataMissing = false
                                            // forEach is inline, so the return Unit inside it
                                            // leaves invoke itself, not just the lambda. Because
                                            // the flag is tested inside the loop, the exit happens
                                            // at the first sura with no matching file, and no
                                            // playlist is started.
                                            juzSuraBundles.forEach { juzSuraNumber ->
                                                if (audioFiles?.find { it.surahNumber == juzSuraNumber } == null) {
                                                    isDataMissing = true
                                                }
                                                if (isDataMissing) {
                                                    if (!fragment.isPlaybackStopped) {
                                                        fragment.updateParaSelection()
                                                    }
                                                    return Unit
                                                }
                                            }

                                            // Collects the URLs of every ayah to play, in
                                            // recitation order across the juz's suras, for handing
                                            // to the audio service.
                                            val sortedURLs = ArrayList<String?>()
                                            val firstSuraOfJuz = suraNumbers[fragment.currentXParaIndex].first()
                                            val lastSuraOfJuz = suraNumbers[fragment.currentXParaIndex].last()

                                            // juzFirstAyahIndexes gives the ayah in the first sura
                                            // where this juz begins, and juzLastAyahIndexes gives
                                            // the ayah in the last sura where it ends. Both are
                                            // converted with toInt before being used to slice the
                                            // URL lists.
                                            val firstSuraJuzIndex = fragment.quranDataHolder.juzFirstAyahIndexes[fragment.currentXParaIndex].toInt()
                                            val lastSuraJuzIndex = fragment.quranDataHolder.juzLastAyahIndexes[fragment.currentXParaIndex].toInt()

                                            for (juzSuraNumber in juzSuraBundles) {
                                                val fileModel = audioFiles?.find { it.surahNumber == juzSuraNumber }
                                                // Sura numbers are 1-based, so the list index is one
                                                // less. With no file model the value falls back to
                                                // 114, which fails the suraIndex < 114 check below
                                                // and sends control to the break.
                                                val suraIndex: Int = fileModel?.surahNumber?.let { it - 1 } ?: 114

                                                // Requires the sura table to be fully loaded with
                                                // exactly 114 entries and both boundary indexes to
                                                // be non-negative before any slicing is attempted.
                                                if (fileModel != null && !fileModel.filesURL.isNullOrEmpty() &&
                                                    !fragment.suraInfoList.isNullOrEmpty() &&
                                                    (fragment.suraInfoList?.size ?: -1) == 114 &&
                                                    (suraIndex < 114) &&
                                                    firstSuraJuzIndex >= 0 &&
                                                    lastSuraJuzIndex >= 0) {

                                                    // The URL list is trusted as one-per-ayah only when
                                                    // its size equals that sura's ayahCount in the sura
                                                    // table. For example, sura 2 with 286 ayahs needs
                                                    // exactly 286 URLs.
                                                    if ((fileModel.surahNumber != null) &&
                                                        (fileModel.filesURL!!.size == fragment.suraInfoList?.get(fileModel.surahNumber!! - 1)?.ayahCount)
                                                    ) {
                                                        // A when takes only its first matching branch. For a
                                                        // juz made of a single sura, the first and last sura
                                                        // are the same, so the first-sura branch below applies
                                                        // both the start and the end trim to it.
                                                        when (fileModel.surahNumber) {
                                                            // First Sura
                                                            firstSuraOfJuz -> {
                                                                // Specific index To end
                                                                if ((firstSuraJuzIndex - 1) >= 0) {
                                                                    // Example: with firstSuraJuzIndex 142 and 286 URLs
                                                                    // in a multi-sura juz, this adds subList(141, 286),
                                                                    // which is 145 URLs. When the index is 0 or less,
                                                                    // nothing is added, there is no continue, and
                                                                    // control reaches the break below, which ends
                                                                    // collection.
                                                                    sortedURLs.addAll(
                                                                        fileModel.filesURL!!.subList(
                                                                            (firstSuraJuzIndex - 1).coerceAtLeast(0),
                                                                            if (firstSuraOfJuz == lastSuraOfJuz) (lastSuraJuzIndex + 1).coerceAtMost(fileModel.filesURL!!.size) else fileModel.filesURL!!.size
                                                                        )
                                                                    )
                                                                    // continue moves to the next sura in the juz,
                                                                    // skipping the break that follows the when.
                                                                    continue
                                                                }
                                                            }

                                                            // Last Sura
                                                            lastSuraOfJuz -> {
                                                                // Start to specific index
                                                                sortedURLs.addAll(
                                                                    fileModel.filesURL!!.subList(
                                                                        0,
                                                                        (lastSuraJuzIndex + 1).coerceAtMost(fileModel.filesURL!!.size)
                                                                    )
                                                                )
                                                                // Example: with lastSuraJuzIndex 5 and 200 URLs,
                                                                // subList(0, 6) adds the first 6 URLs. An end beyond
                                                                // the list is clamped to its size.
                                                                continue
                                                            }

                                                            // Medium Sura
                                                            else -> {
                                                                // Start To End
                                                                sortedURLs.addAll(
                                                                    fileModel.filesURL ?: emptyList()
                                                                )
                                                                continue
                                                            }
                                                        }
                                                    }
                                                }
                                                // Stop collecting at the first sura that cannot be resolved
                                                sortedURLs.addAll(emptyList())
                                                // Any sura that fails the checks above ends
                                                // collection. URLs already gathered for earlier
                                                // suras are kept and may still be played.
                                                break
                                            }

                                            // isPlaying is checked again because it can change
                                            // while the list is built. An empty playlist counts as
                                            // a failure and only refreshes the para selection.
                                            if (fragment.isPlaying && sortedURLs.isNotEmpty()) {
                                                // ✅ Use sortedURLs here
                                                fragment.startAudioService(
                                                    fragment.currentXParaIndex,
                                                    sortedURLs
                                                )
                                            } else {
                                                if (!fragment.isPlaybackStopped) {
                                                    fragment.updateParaSelection()
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection()
                                }
                            } else {
                                if (!fragment.isPlaybackStopped) fragment.updateParaSelection()
                            }
                        }
                    }

                    1 -> {
                        // Only the position field of the audio result is kept, and only when
                        // isSafe passes for the fragment.
                        val result = p1 as AudioResult?
                        if (result != null) {
                            if (fragment.isSafe()) {
                                fragment.lastSeenPosition = result.position
                            }
                        }
                    }

                    // Kinds 2 and 3 share one handler: a true value re-selects the para at
                    // currentXParaIndex so the list shows the current para.
                    2, 3 -> {
                        val updateUI = p1 as Boolean?
                        if ((updateUI != null) && (updateUI == true)) {
                            if (fragment.isSafe()) {
                                val binding = fragment._binding
                                if (binding != null) {
                                    // The adapter list is not touched while RecyclerView is
                                    // computing layout or scrolling. In that case the click is
                                    // dropped, but the trigger below is still reset.
                                    if (!binding.myRecyclerView.isComputingLayout && binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val adapter = fragment.adapter
                                        if (adapter != null) {
                                            // toMutableList works on a copy, so the indexing below
                                            // never changes the adapter's own list.
                                            val list = adapter.currentList?.toMutableList()

                                            // Acts only when all 30 paras are present and the
                                            // current index is inside 0..29. For example, -1,
                                            // meaning nothing is selected, does nothing.
                                            if (list != null && list.size == 30) {
                                                if (fragment.currentXParaIndex >= 0 && fragment.currentXParaIndex < 30) {
                                                    fragment.onParaItemClick(list[fragment.currentXParaIndex], fragment.currentXParaIndex)
                                                }
                                            }
                                        }
                                    }

                                    // Reset the Trigger
                                    fragment.getAudioPlayerViewModel().forceScrollToCurrentParaTrigger.value = false
                                }
                            }
                        }
                    }

                    4 -> {
                        val clickEvent = p1 as Boolean?
                        if ((clickEvent != null) && clickEvent) {
                            if (fragment.isSafe()) {
                                val binding = fragment._binding
                                if (binding != null) {
                                    if (!binding.myRecyclerView.isComputingLayout && binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val adapter = fragment.adapter
                                        if (adapter != null) {
                                            // Next para: from index 29 the target is 30, which
                                            // fails the < 30 check, so the last para does not wrap
                                            // around.
                                            val index = fragment.currentXParaIndex + 1

                                            val list = adapter.currentList?.toMutableList()

                                            if (list != null && list.size == 30 && (index >= 0) && (index < 30)) {
                                                fragment.onParaItemClick(list[index], index)
                                            }
                                        }
                                    }

                                    // The next-para trigger is cleared whenever the binding
                                    // exists, even if the click was skipped because the list was
                                    // busy.
                                    fragment.getAudioPlayerViewModel().nextParaTrigger.value = false
                                }
                            }
                        }
                    }

                    5 -> {
                        // The value -1 means no pending completion. That is also the value this
                        // branch writes back below, so its own reset is not handled again.
                        val downloadIndex = p1 as Int?
                        if ((downloadIndex != null) && (downloadIndex != -1) && (downloadIndex in 0..29)) {
                            if (fragment.isSafe()) {
                                val list = fragment.adapter?.paraList?.toMutableList()
                                if (list != null && list.size == 30 && downloadIndex < list.size) {
                                    // The item is replaced by a copy with isDownloading false.
                                    // Submitting list.toList() hands the adapter a new list
                                    // instance, so the change is diffed and redrawn.
                                    list[downloadIndex] = list[downloadIndex].copy(isDownloading = false) // Update Item Data
                                    fragment.adapter?.submitList(list.toList()) // Update UI
                                }

                                // The completion trigger is reset to -1 whenever the fragment
                                // passes isSafe, even when the list was not updated.
                                fragment.getDownloadViewModel().setDownloadFinishedTrigger(-1)
                            }
                        }
                    }

                    6 -> {
                        val clickEvent = p1 as Boolean?
                        if ((clickEvent != null) && clickEvent) {
                            if (fragment.isSafe()) {
                                val binding = fragment._binding
                                if (binding != null) {
                                    if (!binding.myRecyclerView.isComputingLayout && binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val adapter = fragment.adapter
                                        if (adapter != null) {
                                            // Previous para: from index 0 the target is -1, which
                                            // fails the >= 0 check, so the first para does not
                                            // wrap to the last.
                                            val index = fragment.currentXParaIndex - 1

                                            val list = adapter.currentList?.toMutableList()

                                            if (list != null && list.size == 30 && (index >= 0) && (index < 30)) {
                                                fragment.onParaItemClick(list[index], index)
                                            }
                                        }
                                    }

                                    fragment.getAudioPlayerViewModel().prevParaTrigger.value = false
                                }
                            }
                        }
                    }

                    7 -> {
                        val clickEvent = p1 as Boolean?
                        if ((clickEvent != null) && clickEvent) {
                            if (fragment.isSafe()) {
                                val binding = fragment._binding
                                if (binding != null) {
                                    if (!binding.myRecyclerView.isComputingLayout && binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                        val adapter = fragment.adapter
                                        if (adapter != null) {
                                            // Reads paraList rather than currentList to get the
                                            // item whose details are passed to the player screen.
                                            val list = adapter.paraList?.toMutableList()

                                            if (list != null && list.size == 30) {
                                                if (fragment.currentXParaIndex >= 0 && fragment.currentXParaIndex < 30) {
                                                    val item = list[fragment.currentXParaIndex]
                                                    // The flag is set before navigation, so it is
                                                    // already true while navigateSafely runs.
                                                    fragment.isNavigatedToPlayer = true
                                                    // The para number passed on is 1-based, which is
                                                    // currentXParaIndex + 1. The other values, including
                                                    // the numeric ids, are passed through as given.
                                                    fragment.navigateSafely(
                                                        2131296417,
                                                        AudioQuranToPlayerAction(
                                                            item.title, item.trackName, fragment.currentXParaIndex + 1,
                                                            null, null, 0, item.description, item.subtitle,
                                                            false, false, item.startIndex, item.endIndex, 0,
                                                            item.isDownloading, 20024
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                    }

                                    fragment.getAudioPlayerViewModel().playXParaTrigger.value = false
                                }
                            }
                        }
                    }

                    8 -> {
                        // Handles an audio-URL API failure: it logs the error, clears the stored
                        // session on certain messages, and tells the user.
                        val error = p1 as APIErrorModel?

                        if (error != null) {
                            if (fragment.isSafe()) {
                                Log.d("audioService", "initSuraListData: Audio URL Size API Error = " + error.message)
                                if (!error.message.isNullOrEmpty()) {
                                    // The session id and timestamp are cleared, and
                                    // isSessionAllowed set false, when the message contains
                                    // "Session not found" (else branch) or "Session expired"
                                    // (inner if). Other messages leave the session untouched.
                                    if (error.message?.contains("Session not found") != true) {
                                        if (error.message?.contains("Session expired") == true) {
                                            fragment.appSessionManager.prefs().setSessionTimeStamp(0L)
                                            fragment.appSessionManager.prefs().setUserSessionId("")
                                            fragment.isSessionAllowed = false
                                        }
                                    } else {
                                        fragment.appSessionManager.prefs().setSessionTimeStamp(0L)
                                        fragment.appSessionManager.prefs().setUserSessionId("")
                                        fragment.isSessionAllowed = false
                                    }
                                }

                                // When playback is stopped, no toast is shown and the fail trigger
                                // is not reset. The selection refresh, toast and trigger reset
                                // happen only while playback is not stopped.
                                if (!fragment.isPlaybackStopped) {
                                    fragment.updateParaSelection()

                                    val context = fragment.requireContext()
                                    context.showToast(fragment.getString(R.string.msg_failed_to_get_audio_urls))

                                    // ✅ Reset the state trigger to prevent re-firing
                                    fragment.onlineViewModel.audioSessionFailTrigger.value = null
                                }
                            }
                        }
                    }

                    9 -> {
                        // Receives an audio access token. Null, empty and the stopped state are
                        // all ignored, and in those cases the trigger is not reset.
                        val url = p1 as String?
                        if (!url.isNullOrEmpty()) {
                            if (!fragment.isPlaybackStopped) {
                                // A value equal to "neo" is handled as a failure: the selection is
                                // refreshed and the failure toast shown, with no fetch.
                                if (url == "neo") {
                                    fragment.updateParaSelection()

                                    val context = fragment.requireContext()
                                    context.showToast(fragment.getString(R.string.msg_failed_to_get_audio_urls))
                                } else {
                                    // The token is saved before the fetch, and the fetch then runs
                                    // with the stored session id and timestamp. When
                                    // audioUrlsRequest is null, nothing is fetched, but the
                                    // trigger is still reset.
                                    fragment.appSessionManager.prefs().setAudioAccessToken(url)
                                    val request = fragment.audioUrlsRequest

                                    request?.let {
                                        fragment.onlineViewModel.fetchAudioURLs(
                                            fragment.appSessionManager.prefs().getUserSessionId(),
                                            fragment.appSessionManager.prefs().getSessionTimeStamp(),
                                            it,
                                            fragment.getString(R.string.msg_failed_to_get_audio_urls)
                                        )
                                    }
                                }
                                // ✅ Reset the state trigger to prevent re-firing
                                fragment.onlineViewModel.audioURLsTrigger.value = null
                            }
                        }
                    }

                    10 -> {
                        // Copies the bound service's playing and stopped flags into the fragment
                        // so the list matches whatever the service is doing.
                        val psModel = p1 as QuranAudioPlayerService?
                        if (psModel != null) {
                            fragment.audioPlayerService = psModel
                            fragment.isPlaying = psModel.isPlaying
                            fragment.isPlaybackStopped = psModel.isPlaybackStopped

                            if (!fragment.isPlaybackStopped) {
                                // The current para comes from the service's rParaIndex only while
                                // playback is not stopped. When it is stopped, the fragment keeps
                                // its own index.
                                fragment.currentXParaIndex = psModel.rParaIndex

                                Log.d("audioService", "initViewModels: SuraParaNumber = " + fragment.currentXParaIndex + " = FromSura = " + fragment.isPlaybackStopped)

                                fragment.currentTrackName = fragment.audioPlayerService?.trackName ?: ""

                                // Unlike the branches that use _binding, this one reads the
                                // binding property directly.
                                if (!fragment.binding.myRecyclerView.isComputingLayout && fragment.binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val adapter = fragment.adapter
                                    // -1 means no para is active, so the list is not updated for
                                    // it.
                                    if (adapter != null && fragment.currentXParaIndex != -1) {
                                        val list = adapter.paraList?.toMutableList()

                                        if (list != null && list.size == 30) {
                                            if (fragment.currentXParaIndex < list.size) {
                                                Log.d("audioService", "initViewModels: SuraParaNumber 222")

                                                // Marks only the current para with the playing flag,
                                                // then sends a play request for its track, submits
                                                // the changed list, and publishes the playing index.
                                                // These steps happen in that order.
                                                list[fragment.currentXParaIndex] = list[fragment.currentXParaIndex].copy(isParaPlaying = fragment.isPlaying) // Update Item Data
                                                fragment.getAudioPlayerViewModel().requestPlaybackAction(PlayRequest(list[fragment.currentXParaIndex].trackName, false, fragment.isPlaying, 14))
                                                fragment.adapter?.submitList(list.toList()) // Update UI

                                                // The PlaybackState carries the current index and
                                                // the playing flag, and the download view model
                                                // receives it through
                                                // setUpdatePlayingIndexDataTrigger.
                                                fragment.getDownloadViewModel().setUpdatePlayingIndexDataTrigger(PlaybackState(fragment.currentXParaIndex, 2, fragment.isPlaying, false))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    11 -> {
                        val updateData = p1 as PlayingSuraModel?
                        if (updateData != null) {
                            Log.d("audioService", "initViewModels: updatePlayingData = " + updateData.audioState)

                            // STATE_READY, STATE_ENDED and STATE_IDLE change nothing beyond
                            // logging. Buffering and playing set the UI as playing, while pause
                            // and every listed error mark it not playing.
                            when (updateData.audioState) {
                                QuranPlayingEnums.STATE_READY -> {
                                }
                                QuranPlayingEnums.STATE_BUFFERING -> {
                                    if (!fragment.isPlaybackStopped) {
                                        fragment.updateParaSelection(isPlaying = true, isBuffering = true)
                                        Log.d("audioService", "updatePlayUIStates: Para Frag STATE_BUFFERING AAA")
                                    }
                                }
                                QuranPlayingEnums.STATE_PLAYING -> {
                                    Log.d("audioService", "updatePlayUIStates: FragSura STATE_PLAYING = " + fragment.audioPlayerService?.rParaIndex)
                                    fragment.isPlaying = true
                                    // When the service and fragment agree on the stopped flag, the
                                    // playing UI is set unless stopped. Otherwise the fragment
                                    // adopts the service's flag, and a null service counts as not
                                    // stopped, then refreshes with default arguments.
                                    if ((fragment.audioPlayerService != null) && (fragment.audioPlayerService!!.isPlaybackStopped == fragment.isPlaybackStopped)) {
                                        if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = true)
                                    } else {
                                        fragment.isPlaybackStopped = fragment.audioPlayerService?.isPlaybackStopped == true
                                        fragment.updateParaSelection()
                                    }
                                }
                                QuranPlayingEnums.STATE_PAUSE -> {
                                    Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                                QuranPlayingEnums.STATE_ENDED -> {
                                    Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                                }
                                QuranPlayingEnums.STATE_IDLE -> {
                                }
                                // The four I/O error states and ERROR_UNKNOWN are all handled the
                                // same way as a pause.
                                QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                                QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                                QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                                QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                                QuranPlayingEnums.ERROR_UNKNOWN -> {
                                    fragment.isPlaying = false
                                    if (!fragment.isPlaybackStopped) fragment.updateParaSelection(isPlaying = false)
                                }
                            }
                        }
                    }

                    12 -> {
                        // The unchecked cast is not verified element by element, so a wrong
                        // element type would only fail when an element is read later.
                        @Suppress("UNCHECKED_CAST")
                        val suraList = p1 as ArrayList<SuraInfo>?
                        if (suraList != null) {
                            if (fragment.isSafe()) {
                                if (suraList.isNotEmpty()) {
                                    // Only a complete table of exactly 114 suras is accepted, and
                                    // a shorter or longer list leaves the old one in place.
                                    if (suraList.size == 114) {
                                        if (!fragment.suraInfoList.isNullOrEmpty()) {
                                            // The old list is cleared in place before being
                                            // replaced by a new copy, so any other holder of that
                                            // same list instance sees it emptied.
                                            fragment.suraInfoList?.clear()
                                        }
                                        fragment.suraInfoList = ArrayList(suraList)
                                    }
                                }
                            }
                        }
                    }

                    else -> {
                        // SuraPara Page
                        val suraParaPageTrigger = p1 as Int?
                        if ((suraParaPageTrigger != null) && (suraParaPageTrigger != -1)) {
                            // This branch checks isAdded, where most other branches use isSafe.
                            if (fragment.isAdded) {
                                if (!fragment.binding.myRecyclerView.isComputingLayout && fragment.binding.myRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                    val adapter = fragment.adapter
                                    if (adapter != null) {
                                        val list = adapter.currentList?.toMutableList()
                                        if (list != null && list.size == 30) {
                                            // Selects the para with the given 0-based index. For
                                            // example, 4 opens the fifth para, and values of 30 or
                                            // more are ignored.
                                            if (suraParaPageTrigger < 30) {
                                                fragment.onParaItemClick(list[suraParaPageTrigger], suraParaPageTrigger)
                                            }
                                        }
                                    }
                                }

                                // The page trigger is reset to -1, which this branch ignores,
                                // whenever the fragment is added, even if the list was busy.
                                fragment.getDownloadViewModel().setParaPageTrigger(-1)
                            }
                        }
                    }
                }


        return Unit
    }
}
