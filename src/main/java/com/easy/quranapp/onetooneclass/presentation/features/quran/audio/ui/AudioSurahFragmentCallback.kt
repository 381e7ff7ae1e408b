/*
 * Routes observed values into the audio sura list fragment. Each instance is bound to one
 * callbackId, and invoke runs only the matching branch, casting the value to the type that branch
 * expects; most branches return early on a null value. All branches share the fragment's state:
 * currentIndex, isPlaying, isAutoPlay, audioPlayerService, the session flags and the adapter's
 * list. So a branch that copies flags from the bound service (id 7) shapes what the later playback
 * branches do. Many branches end by resetting the view-model trigger that delivered the value.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.binding.FragmentAudioQuranSurahBinding
import entity.AudioCacheEntry
import kotlinx.coroutines.launch
import quran.model.PlaybackState
import quran.model.PlayingSuraModel
import player.PlayRequest
import app.model.AudioResult

/**
 * Implements the function type (Any?) -> Any? so an instance can be passed wherever a one-argument
 * lambda is expected; every path returns Unit, so the result carries no information.
 */
class AudioSurahFragmentCallback(
    val fragment: AudioQuranSurahFragment,
    val callbackId: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val audioFragment = fragment
        val item = value

        // Any callbackId outside 0..11 falls into the else branch, which plays the next sura.
        when (callbackId) {

            0 -> {
                val suraList = item as ArrayList<*>? ?: return Unit

                // Only a started fragment and a list of exactly 114 entries starts the view-model
                // setup; a null, empty or shorter list is ignored.
                if (!audioFragment.isFragmentStarted()
                    || suraList.isEmpty()
                    || suraList.size != 114
                ) return Unit

                // cancelAudioJob runs before coroutineJob is reassigned; the new job lives in the
                // view lifecycle scope, so it is cancelled when the fragment's view is destroyed.
                audioFragment.cancelAudioJob()
                audioFragment.coroutineJob = audioFragment.viewLifecycleOwner.lifecycleScope.launch {
                    audioFragment.initViewModelsBlock(suraList)
                }
            }

            // play the previous sura
            1 -> {
                // Only an explicit true acts; false or null does nothing, so writing false back to
                // the trigger below does not re-enter this path.
                if (true == item as Boolean?) {
                    if (!audioFragment.isFragmentStarted()) return Unit
                    val binding = audioFragment.binding as FragmentAudioQuranSurahBinding? ?: return Unit

                    val recyclerView = binding.recyclerView
                    // The click is simulated only when the RecyclerView is idle (scroll state 0)
                    // and not computing layout; otherwise the request is dropped, though the
                    // trigger is still reset.
                    if (!recyclerView.isComputingLayout && recyclerView.scrollState == 0) {
                        val adapter = audioFragment.adapter
                        if (adapter != null) {
                            // Example: currentIndex 5 gives 4 and clicks the entry at index 4;
                            // currentIndex 0 gives -1, which fails the 0..113 check, so nothing
                            // plays.
                            val nextIndex = audioFragment.currentIndex - 1
                            val suraList = adapter.currentList?.toMutableList()
                            if (suraList != null && suraList.size == 114 && nextIndex in 0..113) {
                                val targetItem = suraList[nextIndex]
                                audioFragment.onSuraItemClicked(targetItem, nextIndex)
                            }
                        }
                    }
                    // Reached whenever the fragment is started and the binding exists, even if no
                    // sura was clicked.
                    audioFragment.getAudioQueueViewModel().audioIsPlayedPreviousTrigger.value = false
                }
            }

            // open the para screen of the current sura
            2 -> {
                if (true == item as Boolean?) {
                    if (!audioFragment.isFragmentStarted()) return Unit
                    val binding = audioFragment.binding as FragmentAudioQuranSurahBinding? ?: return Unit

                    val recyclerView = binding.recyclerView
                    if (!recyclerView.isComputingLayout && recyclerView.scrollState == 0) {
                        val suraList = audioFragment.adapter?.currentList?.toMutableList()
                        // An index outside 0..113 skips navigation, but the trigger is still
                        // reset.
                        if (suraList != null && suraList.size == 114 && audioFragment.currentIndex in 0..113) {
                            val item = suraList[audioFragment.currentIndex]
                            // isSuraReady is set to true before navigation is launched.
                            audioFragment.isSuraReady = true
                            // The action is built from the selected entry; the sura index passed
                            // is suraNumber minus one, so suraNumber 2 becomes 1.
                            audioFragment.launchWhenCreated(
                                R.id.audioQuranFragment,
                                AudioQuranToPlayerAction(
                                    null,
                                    null,
                                    0,
                                    item.suraNameArabic,
                                    item.suraNameEnglish,
                                    item.suraNumber - 1,
                                    item.suraVerses,
                                    item.suraStartPage,
                                    true,
                                    false,
                                    item.suraStartIndex,
                                    item.suraEndIndex,
                                    0,
                                    item.isSuraFavorite,
                                    19975
                                )
                            )
                        }
                    }
                    // Resets the trigger so the same true value is not handled again.
                    audioFragment.getAudioQueueViewModel().openParaScreenTrigger.value = false
                }
            }

            3 -> {
                val playingIndex = item as Int? ?: return Unit
                // A playingIndex of -1 or any value outside 0..113 is ignored, and the trigger
                // below is then not reset.
                if (playingIndex == -1 || playingIndex !in 0..113) return Unit
                if (!audioFragment.isFragmentStarted()) return Unit
                // toMutableList makes a copy; one element is replaced by a copy with
                // isSuraFavorite false, and the new list is submitted, so the adapter receives a
                // different list instance from the one it holds.
                val suraList = audioFragment.adapter?.currentList?.toMutableList()
                if (suraList != null && suraList.size == 114 && playingIndex < suraList.size) {
                    val previousItem = suraList[playingIndex]
                    suraList[playingIndex] = previousItem.copy(isSuraFavorite = false)
                    audioFragment.adapter?.submitList(suraList)
                }
                // Runs even when the list was not updated, but only after the index and fragment
                // checks have passed.
                audioFragment.getDownloadViewModel().setSurJuzNumberTrigger(-1)
            }

            4 -> {
                val responseModel = item as OnlineAudioURLResp? ?: return Unit
                // Only a successful response with at least one file entry is processed; anything
                // else shows a toast and, in auto play, refreshes the playback state.
                if (responseModel.success == true && !responseModel.filesList.isNullOrEmpty()) {

                    Log.d("audioService", "audioURLAPIViewModel.onlineAudioURLResp")

                    // A non-empty sessionId is saved with the current time first, so
                    // sessionAllowed is recomputed by isSessionValid against the new values.
                    if (!responseModel.sessionId.isNullOrEmpty()) {
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionId(responseModel.sessionId)
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionTime(System.currentTimeMillis())
                        audioFragment.sessionAllowed = audioFragment.isSessionValid()
                    }

                    for (model in responseModel.filesList) {
                        // Entries without file URLs are skipped entirely: no playback, no cache
                        // record and no download.
                        if (model.filesURL.isNullOrEmpty()) {
                            continue
                        }

                        val surahNumber = model.surahNumber
                        // surahNumber is 1-based and currentIndex 0-based, so surahNumber 3
                        // matches currentIndex 2. Playback starts only while playing in auto play,
                        // and only if no service is bound or the service is on another index.
                        if (surahNumber != null && audioFragment.currentIndex == surahNumber - 1 && audioFragment.isPlaying && audioFragment.isAutoPlay) {
                            if (audioFragment.audioPlayerService == null || audioFragment.audioPlayerService?.currentSuraIndex != audioFragment.currentIndex) {
                                audioFragment.playSuraList(surahNumber - 1, model.filesURL)
                            }
                        }

                        // An entry without a zip URL may still have started playback above, but it
                        // is neither cached nor downloaded.
                        if (model.zipFileURL.isNullOrEmpty()) {
                            Log.d("audioService", "PRDownloader Status: CCC")
                            continue
                        }

                        // The cache record stores the zip and file URLs, the qari name from the
                        // response or else qariFolderName, and the current time; a null
                        // surahNumber is stored as 0.
                        audioFragment.fileCacheViewModelLazy.value.insertSuraCacheURLs(
                            AudioCacheEntry(
                                model.surahNumber ?: 0,
                                model.zipFileURL,
                                model.filesURL,
                                responseModel.qariName ?: audioFragment.qariFolderName,
                                System.currentTimeMillis()
                            )
                        )

                        // launchZipDownload receives the raw surahNumber, which may be null.
                        audioFragment.launchZipDownload(model.surahNumber, model.zipFileURL)
                    }
                } else { // Handle error case
                    showToast(audioFragment.context, audioFragment.getString(R.string.audio_file_is_not_downloaded))
                    if (audioFragment.isAutoPlay) audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 7)
                }
            }

            5 -> {
                val error = item as APIErrorModel? ?: return Unit
                if (!audioFragment.isFragmentStarted()) return Unit

                Log.d("audioService", "initSuraListData: Audio URL Size API Error = ${error.message}")
                if (!error.message.isNullOrEmpty()) {
                    // Matching is a case-sensitive substring search. Either session message clears
                    // the stored session time and id and turns off sessionAllowed; any other
                    // message leaves the session as it is.
                    if (error.message?.contains("Session not found", ignoreCase = false) == true) {
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionTime(0L)
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionId("")
                        audioFragment.sessionAllowed = false
                    } else if (error.message?.contains("Session expired", ignoreCase = false) == true) {
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionTime(0L)
                        audioFragment.getPrefsManager().getSessionPrefs().setSessionId("")
                        audioFragment.sessionAllowed = false
                    }
                }

                // In auto play the failure refreshes the playback state and shows a toast, and
                // audioUrlErrorResp is cleared; outside auto play the error value is left in
                // place.
                if (audioFragment.isAutoPlay) {
                    audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 7)
                    audioFragment.context?.let { context ->
                        showToast(context, audioFragment.getString(R.string.audio_file_is_not_downloaded))
                    }

                    audioFragment.getOnlineSuraViewModel().audioUrlErrorResp.value = null
                }
            }

            6 -> {
                val token = item as String?
                if (token.isNullOrEmpty()) return Unit

                Log.d("audioService", "initViewModels: userAppCheckToken received")

                // Outside auto play the token is neither stored nor cleared.
                if (audioFragment.isAutoPlay) {

                    // A token equal to the literal "neo" is handled as a failure: the playback
                    // state is refreshed and a toast is shown instead of requesting URLs.
                    if (token == "neo") {
                        audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 7)
                        audioFragment.context?.let { context ->
                            showToast(context, audioFragment.getString(R.string.audio_file_is_not_downloaded))
                        }
                    } else {
                        // Otherwise the token is saved, then read back from prefs with the stored
                        // session id to request audio URLs; no request is made when
                        // audioUrlsRequest is null.
                        audioFragment.getPrefsManager().getSessionPrefs().setAppCheckToken(token)
                        audioFragment.audioUrlsRequest?.let { model ->
                            audioFragment.getOnlineSuraViewModel().requestAudioURLs(
                                audioFragment.getPrefsManager().getSessionPrefs().getAppCheckToken(),
                                audioFragment.getPrefsManager().getSessionPrefs().getSessionId(),
                                model,
                                audioFragment.getString(R.string.audio_file_is_not_downloaded)
                            )
                        }
                    }

                    // Clears the token so a later delivery does not repeat the request.
                    audioFragment.getOnlineSuraViewModel().userAppCheckToken.value = null
                }
            }

            7 -> {
                val audioPlayerService = item as QuranAudioPlayerService? ?: return Unit

                if (!audioFragment.isFragmentStarted()) return Unit

                // Stores the service and copies its prepared and repeat flags into isPlaying and
                // isAutoPlay, which the playback-state branch and the URL branch later read.
                audioFragment.audioPlayerService = audioPlayerService
                audioFragment.isPlaying = audioPlayerService.isPrepared
                audioFragment.isAutoPlay = audioPlayerService.isRepeatEnabled

                // Only in auto play does the fragment adopt the service's sura index and name,
                // using an empty name when the service has none.
                if (audioFragment.isAutoPlay) {
                    audioFragment.currentIndex = audioPlayerService.currentSuraIndex
                    audioFragment.currentSuraName = audioPlayerService.suraParaName ?: ""

                    if (!(audioFragment.binding!! as FragmentAudioQuranSurahBinding).recyclerView.isComputingLayout
                        && (audioFragment.binding!! as FragmentAudioQuranSurahBinding).recyclerView.scrollState == 0
                    ) {
                        val adapter = audioFragment.adapter
                        // A currentIndex of -1 taken from the service stops here, before any list
                        // access.
                        if (adapter == null || audioFragment.currentIndex == -1) return Unit

                        val suraList = adapter.currentList?.toMutableList()
                        if (suraList != null && suraList.size == 114 && audioFragment.currentIndex < suraList.size) {
                            // In a copied list, sets the current entry's isSuraPlaying from
                            // isPlaying. It then publishes a navigate request with the entry's
                            // English name, submits the list and asks the download view model to
                            // open the play bar for this index.
                            suraList[audioFragment.currentIndex] = suraList[audioFragment.currentIndex].copy(isSuraPlaying = audioFragment.isPlaying)

                            audioFragment.getAudioQueueViewModel().setNavigateTrigger(
                                PlayRequest(
                                    paraName = suraList[audioFragment.currentIndex].suraNameEnglish,
                                    isAutoPlay = false,
                                    isPlaying = audioFragment.isPlaying,
                                    from = 14
                                )
                            )
                            audioFragment.adapter?.submitList(suraList)
                            audioFragment.getDownloadViewModel().shouldOpenAudioPlayBar(
                                PlaybackState(
                                    currentIndex = audioFragment.currentIndex,
                                    sourceFrom = 2,
                                    isPlaying = audioFragment.isPlaying,
                                    isExtracting = true
                                )
                            )
                        }
                    }
                }
            }

            8 -> {
                val playingSuraModel = item as PlayingSuraModel? ?: return Unit
                val audioState = playingSuraModel.audioState

                Log.d("audioService", "initViewModels: updatePlayingData = $audioState")
                // READY and IDLE change nothing.
                when (audioState) {
                    QuranPlayingEnums.STATE_READY,
                    QuranPlayingEnums.STATE_IDLE -> Unit

                    QuranPlayingEnums.STATE_PLAYING -> {
                        audioFragment.isPlaying = true
                        val service = audioFragment.audioPlayerService
                        // If the service's repeat flag agrees with isAutoPlay, the state is
                        // refreshed only in auto play. If they differ or no service is bound,
                        // isAutoPlay is resynced (false without a service) and the state is
                        // refreshed regardless.
                        if (service != null && service.isRepeatEnabled == audioFragment.isAutoPlay) {
                            if (audioFragment.isAutoPlay) {
                                audioFragment.updateSuraPlaybackState(isViewPager = true, isNotify = false, from = 5)
                            }
                        } else {
                            audioFragment.isAutoPlay = service != null && service.isRepeatEnabled
                            audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 7)
                        }
                    }

                    // Pause clears isPlaying and refreshes the state only in auto play.
                    QuranPlayingEnums.STATE_PAUSE -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")
                        audioFragment.isPlaying = false
                        if (audioFragment.isAutoPlay) {
                            audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 5)
                        }
                    }

                    // Buffering leaves isPlaying unchanged; in auto play it refreshes with both
                    // isViewPager and isNotify set.
                    QuranPlayingEnums.STATE_BUFFERING -> {
                        if (audioFragment.isAutoPlay) {
                            audioFragment.updateSuraPlaybackState(isViewPager = true, isNotify = true, from = 1)
                            Log.d("audioService", "updatePlayUIStates: Sura FragSura STATE_BUFFERING BBB")
                        }
                    }

                    QuranPlayingEnums.STATE_ENDED -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                    }

                    // All listed error codes are handled alike: isPlaying is cleared and, in auto
                    // play, the state is refreshed.
                    QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                    QuranPlayingEnums.ERROR_UNKNOWN -> {
                        audioFragment.isPlaying = false
                        if (audioFragment.isAutoPlay) {
                            audioFragment.updateSuraPlaybackState(isViewPager = false, isNotify = false, from = 5)
                        }
                    }
                }
            }

            9 -> {
                val index = item as Int? ?: return Unit
                // -1 is ignored; it is also the value this branch writes back when it resets the
                // trigger.
                if (index == -1) return Unit
                if (audioFragment.isAdded && audioFragment.isFragmentStarted()) {
                    if (!(audioFragment.binding!! as FragmentAudioQuranSurahBinding).recyclerView.isComputingLayout
                        && (audioFragment.binding!! as FragmentAudioQuranSurahBinding).recyclerView.scrollState == 0
                    ) {
                        val adapter = audioFragment.adapter
                        if (adapter != null) {
                            val suraList = adapter.currentList?.toMutableList()
                            if (suraList != null && suraList.size == 114 && index < 114) {
                                val item = suraList[index]
                                audioFragment.onSuraItemClicked(item, index)
                            }
                        }
                    }
                    // The click trigger is reset only when the fragment is added and started, even
                    // if the RecyclerView was busy and no click happened.
                    audioFragment.getDownloadViewModel().setSuraClickTrigger(-1)
                }
            }

            10 -> {
                val result = item as AudioResult? ?: return Unit
                if (!audioFragment.isFragmentStarted()) return Unit
                // Only records playedIndex in lastPlayedIndex; no view or list is updated here.
                audioFragment.lastPlayedIndex = result.playedIndex
            }

            // play the current sura again
            11 -> {
                if (true == item as Boolean?) {
                    if (!audioFragment.isFragmentStarted()) return Unit
                    val binding = audioFragment.binding as FragmentAudioQuranSurahBinding? ?: return Unit

                    val recyclerView = binding.recyclerView
                    if (!recyclerView.isComputingLayout && recyclerView.scrollState == 0) {
                        audioFragment.adapter?.let { adapter ->
                            val suraList = adapter.currentList?.toMutableList()
                            // Replays the entry at currentIndex by simulating a click on it; an
                            // index outside 0..113 does nothing.
                            if (suraList != null && suraList.size == 114 && audioFragment.currentIndex in 0..113) {
                                val item = suraList[audioFragment.currentIndex]
                                audioFragment.onSuraItemClicked(item, audioFragment.currentIndex)
                            }
                        }
                    }
                    audioFragment.getAudioQueueViewModel().audioIsPlayedAgainTrigger.value = false
                }
            }

            // play the next sura
            else -> {
                if (true == item as Boolean?) {
                    if (!audioFragment.isFragmentStarted()) return Unit
                    val binding = audioFragment.binding as FragmentAudioQuranSurahBinding? ?: return Unit

                    val recyclerView = binding.recyclerView
                    if (!recyclerView.isComputingLayout && recyclerView.scrollState == 0) {
                        val adapter = audioFragment.adapter
                        if (adapter != null) {
                            // Example: currentIndex 112 clicks index 113; currentIndex 113 gives
                            // 114, which is outside the range, so nothing plays.
                            val nextIndex = audioFragment.currentIndex + 1
                            val suraList = adapter.currentList?.toMutableList()
                            if (suraList != null && suraList.size == 114 && nextIndex in 0..113) {
                                val targetItem = suraList[nextIndex]
                                audioFragment.onSuraItemClicked(targetItem, nextIndex)
                            }
                        }
                    }
                    // Resets the next trigger once the fragment is started and the binding exists,
                    // whether or not a sura was clicked.
                    audioFragment.getAudioQueueViewModel().audioIsPlayedNextTrigger.value = false
                }
            }
        }

        return Unit
    }
}
