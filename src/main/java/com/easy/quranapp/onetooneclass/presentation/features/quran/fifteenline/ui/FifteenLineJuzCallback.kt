/*
 * Routes events for the fifteen-line juz screen to a FifteenLineJuzFragment. Each instance is
 * built with an id, and invoke casts its untyped argument to the type that id expects, returning
 * early on null or when the fragment is in the wrong state. Ids 1 to 3 handle the audio URL fetch
 * (response, API error and source change). Ids 4 and 5 follow the bound audio service and its
 * playback states, id 6 caches sura metadata and id 7 handles a juz tap. Id 0 clears a favorite
 * flag, and any other id records the last seen position. The branches share the fragment's fields,
 * chiefly isAudioPlaying, mRepeatEnabled, currentSuraIndex and suraMetadata, and id 1 only builds
 * a playlist after id 6 has stored 114 sura entries.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.model.AudioResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import quran.model.ParaListModel
import quran.model.PlaybackState
import quran.model.PlayingSuraModel
import sura.SuraInfo
import kotlin.math.min

/**
 * The id is fixed at construction and picks the branch in invoke. The p argument has no static
 * type, so a non-null value of the wrong type for the id makes the cast throw.
 */
class FifteenLineJuzCallback(
    val fragment: FifteenLineJuzFragment,
    val id: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (id) {

            //_______________________________________________case-0
            0,
                -> {
                // A null or RecyclerView.NO_POSITION value means there is no item, so nothing
                // changes and the input is not reset.
                val positionOfPlayingSuraPara = p as Int?

                if (positionOfPlayingSuraPara == null || positionOfPlayingSuraPara == RecyclerView.NO_POSITION) {
                    return
                }

                // There are thirty positions, one per juz. Anything outside 0..29, or a fragment
                // that is not started, is ignored.
                val validPositions = 0..29
                if (positionOfPlayingSuraPara !in validPositions || !fragment.isFragmentStarted()) {
                    return
                }

                // The adapter's list is copied so that a new list can be submitted. A ListAdapter
                // diffs the submitted list against its current one, so editing currentList in
                // place would show no change.
                val updatedSuraItemList = fragment.recyclerAdapter?.currentList?.toMutableList()

                if (updatedSuraItemList != null && updatedSuraItemList.size == 30 &&
                    positionOfPlayingSuraPara < updatedSuraItemList.size
                ) {
                    val suraItem = updatedSuraItemList[positionOfPlayingSuraPara]
                    // copy keeps every other field of the item and only sets isJuzFavorite to
                    // false.
                    updatedSuraItemList[positionOfPlayingSuraPara] = suraItem.copy(
                        isJuzFavorite = false
                    )
                    fragment.recyclerAdapter?.submitList(updatedSuraItemList.toList())
                }
                // This reset runs even when the list size check above failed and nothing was
                // resubmitted.
                fragment.viewModel.setSurJuzNumberInput(-1) // -1 resets the input
            }

            //_____________________________________case 1
            1,
                -> {
                // This is the URL response for the requested juz. A null value stops here without
                // resetting the item state.
                val audioResponse = p as OnlineAudioURLResp? ?: return

                val filesList = audioResponse.filesList
                // success must be exactly true, so a null success counts as failure, as does a
                // null or empty file list.
                if (audioResponse.success != true || filesList.isNullOrEmpty()) {
                    // Stop loading spinner even on failure
                    if (!fragment.mRepeatEnabled) {
                        fragment.updateItemState()
                    }
                    return
                }

                // A non-empty session id is stored with the current time, and then hasRecentData
                // is recomputed. Id 7 reads hasRecentData to choose cached URLs over a server
                // request.
                val sessionId = audioResponse.sessionId
                if (!sessionId.isNullOrEmpty()) {
                    fragment.koinManager.getSession().setSessionId(audioResponse.sessionId)
                    fragment.koinManager.getSession().setSessionTime(System.currentTimeMillis())
                    fragment.hasRecentData = fragment.hasRecentPlaybackData()
                }

                val surGroupsList = fragment.juzRanges.suraGroups

                // A playlist is built only when repeat is off, the fragment is marked playing, the
                // juz ranges are loaded and the current index is a valid juz. Otherwise only the
                // item state is reset, and in repeat mode not even that.
                if (!fragment.mRepeatEnabled &&
                    fragment.isAudioPlaying &&
                    !surGroupsList.isNullOrEmpty() &&
                    fragment.currentSuraIndex in 0..29
                ) {
                    // This juz is already loaded in the service
                    if (fragment.mAudioService != null &&
                        fragment.mAudioService?.getSuraParaNumber() == fragment.currentSuraIndex
                    ) {
                        // This juz is already loaded in the service, so no new playlist is sent.
                        return
                    }

                    // Prevent crash if suraNumber > list.size
                    if (fragment.currentSuraIndex >= surGroupsList.size) {
                        return
                    }

                    // These are the sura numbers that make up the current juz. The start and end
                    // index lists must also hold an entry at the same index, or the branch stops.
                    val suraNumberList = surGroupsList[fragment.currentSuraIndex]

                    if (suraNumberList.isEmpty() ||
                        fragment.currentSuraIndex >= fragment.juzRanges.startIndices.size ||
                        fragment.currentSuraIndex >= fragment.juzRanges.endIndices.size
                    ) {
                        return
                    }

                    // Every sura of the juz must have an entry in the response. One missing sura
                    // abandons the juz before any URL is collected.
                    for (suraNumber in suraNumberList) {
                        val hasFilesURL = filesList.firstOrNull { it.surahNumber == suraNumber } != null
                        if (!hasFilesURL) {
                            if (!fragment.mRepeatEnabled) {
                                fragment.updateItemState()
                            }
                            return
                        }
                    }

                    val playList = ArrayList<String>()

                    // firstSurahNum and lastSurahNum mark which suras need trimming. startIndex
                    // and endIndex bound the juz inside those two suras.
                    val firstSurahNum = surGroupsList[fragment.currentSuraIndex].first().toInt()
                    val lastSurahNum = surGroupsList[fragment.currentSuraIndex].last().toInt()
                    val startIndex = fragment.juzRanges.startIndices[fragment.currentSuraIndex].toInt()
                    val endIndex = fragment.juzRanges.endIndices[fragment.currentSuraIndex].toInt()

                    for (suraNumber in suraNumberList) {
                        val items = filesList.firstOrNull {
                            it.surahNumber == suraNumber
                        }
                        // A missing entry maps to 114, which fails the surNo >= 114 check below.
                        val surNo = items?.surahNumber?.minus(1) ?: 114
                        val surahNumber = items?.surahNumber
                        // Each entry needs one URL per verse, checked against the 114-entry
                        // metadata that id 6 stores, indexed by surahNumber - 1. The first entry
                        // that fails any check ends the loop, and only the suras already added
                        // stay in playList.
                        if (items == null ||
                            items.filesURL.isNullOrEmpty() ||
                            fragment.suraMetadata.isNullOrEmpty() ||
                            fragment.suraMetadata?.size != 114 ||
                            surNo >= 114 // prevents IndexOutOfBounds
                            || startIndex < 0
                            || endIndex < 0
                            || surahNumber == null
                            || fragment.suraMetadata?.get(surahNumber - 1)?.versesCount != items.filesURL!!.size
                        ) {
                            playList.addAll(emptyList())
                            break
                        }

                        // When a juz lies inside a single sura, firstSurahNum equals lastSurahNum.
                        // Only this branch then runs, so the file list is trimmed at both the start
                        // and the end.
                        if (items.surahNumber == firstSurahNum) {
                            // startIndex is used one-based, so a startIndex of 142 starts the
                            // sublist at index 141. A startIndex of 0 fails this check and stops
                            // the loop.
                            if (startIndex - 1 >= 0) {
                                playList.addAll(
                                    items.filesURL!!.subList(
                                        (startIndex - 1).coerceAtLeast(0),
                                        if (firstSurahNum == lastSurahNum) {
                                            // For example, with startIndex 5, endIndex 20 and 40
                                            // files, this takes subList(4, 21), which is 17 files.
                                            // min keeps the end inside the list.
                                            min(endIndex + 1, items.filesURL!!.size)
                                        } else {
                                            // For a juz that spans several suras, the first sura
                                            // runs from its start verse to its last file.
                                            items.filesURL!!.size
                                        }
                                    )
                                )
                            } else {
                                playList.addAll(emptyList())
                                break // STOP entire loop
                            }
                        } else if (items.surahNumber == lastSurahNum) {
                            // The last sura runs from its first file through index endIndex. With
                            // endIndex 91 and 200 files, that is subList(0, 92), or 92 files.
                            val filesUrl1 = items.filesURL!!

                            playList.addAll(
                                filesUrl1.subList(
                                    0,
                                    min(endIndex + 1, items.filesURL!!.size)
                                )
                            )
                        } else {
                            // Suras that lie wholly inside the juz are added in full.
                            playList.addAll(items.filesURL ?: emptyList())
                        }
                    }

                    // Playback starts only if the playing flag is still set and at least one URL
                    // was collected. Otherwise the item state resets outside repeat mode.
                    if (fragment.isAudioPlaying && playList.isNotEmpty()) {
                        fragment.playAudioList(fragment.currentSuraIndex, playList)
                    } else if (!fragment.mRepeatEnabled) {
                        fragment.updateItemState()
                    }
                } else if (!fragment.mRepeatEnabled) {
                    fragment.updateItemState()
                }
            }

            //___________________________________________case 2
            2,
                -> {
                // This is an API error from the URL request. It is ignored while the fragment is
                // not started.
                val errorModel = p as APIErrorModel? ?: return

                if (!fragment.isFragmentStarted()) return

                Log.d("audioService", "initSuraListData: Audio URL Size API Error = " + errorModel.message)

                errorModel.message.let { message ->
                    when {
                        // Both session messages clear the stored session id, the session time and
                        // hasRecentData. The next tap in id 7 then queues a server request instead
                        // of using cached URLs.
                        message?.contains("Session not found") == true -> {
                            fragment.koinManager.getSession().setSessionTime(0)
                            fragment.koinManager.getSession().setSessionId("")
                            fragment.hasRecentData = false
                        }

                        message?.contains("Session expired") == true -> {
                            fragment.koinManager.getSession().setSessionTime(0)
                            fragment.koinManager.getSession().setSessionId("")
                            fragment.hasRecentData = false
                        }
                    }
                }

                // In repeat mode the error is silent. Otherwise the item state resets, a toast is
                // shown and errorEvent is set to null once it has been handled.
                if (!fragment.mRepeatEnabled) {
                    fragment.updateItemState()

                    fragment.context.showToast(fragment.getString(R.string.server_error_try_again))
                    fragment.onlineViewModel.errorEvent.value = null
                }
            }

            //______________________________3
            //SOURCE CHANGE OBSERVER
            3,
                -> {
                // This is the name of the audio source, and an empty or null name is ignored.
                val value = p as String?

                if (value.isNullOrEmpty()) return

                if (!fragment.mRepeatEnabled) {
                    when (value) {
                        "neo" -> {
                            fragment.updateItemState()
                            fragment.context
                                .showToast(fragment.getString(R.string.server_error_try_again))
                        }

                        else -> {
                            (value).let { value ->
                                fragment.koinManager.getSession().setQariName(value)
                                // Any other value is saved as the qari name. Then the pending
                                // audioUrlsRequest, which id 7 stores, is sent with the session id
                                // and that name. With no pending request, nothing is sent.
                                fragment.audioUrlsRequest?.let {
                                    fragment.onlineViewModel.requestAudioUrls(
                                        fragment.koinManager.getSession().getSessionId(),
                                        fragment.koinManager.getSession().getQariName(),
                                        it,
                                        fragment.getString(R.string.server_error_try_again)
                                    )
                                }
                            }
                        }
                    }
                    // sourceEvent is only cleared outside repeat mode, so in repeat mode the value
                    // is left as it is.
                    fragment.onlineViewModel.sourceEvent.value = null
                }
            }

            //________________________________ case 4
            4,
                -> {
                // This is the bound audio service. Its prepared and repeat flags overwrite the
                // fragment's own flags.
                val audioService = p as QuranAudioPlayerService? ?: return

                fragment.mAudioService = audioService

                // Update UI from service
                fragment.isAudioPlaying = audioService.isPrepared()
                fragment.mRepeatEnabled = audioService.isRepeatEnabled()

                // Set selected item
                if (!fragment.mRepeatEnabled) {
                    // Outside repeat mode, the service's juz number and name become the current
                    // selection.
                    fragment.currentSuraIndex = audioService.getSuraParaNumber()
                    Log.d(
                        "audioService",
                        "initViewModels: SuraParaNumber = " + fragment.currentSuraIndex + " = FromSura = " + fragment.mRepeatEnabled
                    )
                    fragment.currentSuraName = fragment.mAudioService?.getSuraParaName() ?: ""
                    val binding = fragment.binding!!
                    // The list is only resubmitted while the RecyclerView is idle and not
                    // computing layout. Otherwise this update is skipped and not retried here.
                    if (!binding.recyclerViewFifteenLines.isComputingLayout && binding.recyclerViewFifteenLines.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        val recyclerAdapter = fragment.recyclerAdapter ?: return

                        // A value of -1 from the service means no juz is selected.
                        if (fragment.currentSuraIndex == -1) return

                        val updatedSuraItemList =
                            recyclerAdapter.currentList?.toMutableList()

                        if (updatedSuraItemList == null || updatedSuraItemList.size != 30) {
                            return
                        }

                        if (fragment.currentSuraIndex < updatedSuraItemList.size) {
                            Log.d(
                                "audioService",
                                "initViewModels: SuraParaNumber " + "222"
                            )
                            updatedSuraItemList[fragment.currentSuraIndex] =
                                updatedSuraItemList[fragment.currentSuraIndex].copy(
                                    isParaPlaying = fragment.isAudioPlaying
                                )
                            fragment.recyclerAdapter?.submitList(updatedSuraItemList)
                            // Besides the list, the view model's page trigger receives the current
                            // index and the playing flag.
                            fragment.viewModel.setPageTrigger(
                                PlaybackState(
                                    fragment.currentSuraIndex,
                                    2,
                                    fragment.isAudioPlaying,
                                    false
                                )
                            )
                        }
                    }
                }

            }

            //_____________________________________case 5
            5,
                -> {
                // This is a playback state update from the service, handled by audioState.
                val playingData = p as PlayingSuraModel? ?: return

                val playingState = playingData.audioState
                Log.d("audioService", "initViewModels: updatePlayingData = " + playingState)

                when (playingState) {
                    // The ready and idle states change nothing.
                    QuranPlayingEnums.STATE_READY,
                    QuranPlayingEnums.STATE_IDLE,
                        -> Unit

                    QuranPlayingEnums.STATE_PLAYING -> {
                        Log.d(
                            "audioService",
                            "updatePlayUIStates: FragSura STATE_PLAYING = "
                                    + fragment.mAudioService?.getSuraParaNumber().toString()
                        )
                        fragment.isAudioPlaying = true
                        val service = fragment.mAudioService
                        // If the service's repeat flag matches the fragment's, the item is marked
                        // playing, but only outside repeat mode. If the flags differ, the fragment
                        // adopts the service's flag (false when there is no service) and redraws
                        // the item state.
                        if (service != null && service.isRepeatEnabled() == fragment.mRepeatEnabled) {
                            if (!fragment.mRepeatEnabled) {
                                fragment.updateItemState(isPlaying = true)
                            }
                        } else {
                            // Repeat mode changed in the service
                            fragment.mRepeatEnabled = service != null && service.isRepeatEnabled()
                            fragment.updateItemState()
                        }
                    }

                    QuranPlayingEnums.STATE_PAUSE -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")
                        fragment.isAudioPlaying = false
                        if (!fragment.mRepeatEnabled) {
                            fragment.updateItemState(isPlaying = false)
                        }
                    }

                    // Buffering marks the item as playing and passes isBuffering, but only outside
                    // repeat mode.
                    QuranPlayingEnums.STATE_BUFFERING -> {
                        if (!fragment.mRepeatEnabled) {
                            fragment.updateItemState(isPlaying = true, isBuffering = true)
                            Log.d("audioService", "updatePlayUIStates: Para Frag STATE_BUFFERING AAA")
                        }
                    }

                    // Ended only logs and leaves isAudioPlaying unchanged.
                    QuranPlayingEnums.STATE_ENDED -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                    }

                    // Every listed playback error is handled like a pause.
                    QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                    QuranPlayingEnums.ERROR_UNKNOWN,
                        -> {
                        fragment.isAudioPlaying = false
                        if (!fragment.mRepeatEnabled) {
                            fragment.updateItemState(isPlaying = false)
                        }
                    }
                }
            }

            //______________________________6
            //all sura's extracted data
            6,
                -> {
                // The cast does not check the element type of the list.
                val allSurasData = p as ArrayList<SuraInfo>? ?: return

                // Only a complete list of 114 suras is kept, because id 1 checks verse counts
                // against this list by sura number.
                if (fragment.isFragmentStarted() && allSurasData.isNotEmpty() && allSurasData.size == 114) {

                    if (fragment.suraMetadata?.isNotEmpty() == true) {
                        // The old list is emptied, and then suraMetadata is replaced by a new copy
                        // of the incoming data.
                        fragment.suraMetadata?.clear()
                    }
                    fragment.suraMetadata = ArrayList(allSurasData) // saving into ram
                }
            }

            //___________________________case 7
            7,
                -> {
                // This is a tapped juz index, and -1 means there is no tap to handle.
                val itemIndex = p as Int? ?: return
                if (itemIndex == -1) return

                if (fragment.isAdded) {
                    val binding = fragment.binding!!
                    if (!binding.recyclerViewFifteenLines.isComputingLayout &&
                        binding.recyclerViewFifteenLines.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        val recyclerAdapter = fragment.recyclerAdapter

                        val updatedSuraItemList =
                            recyclerAdapter?.currentList?.toMutableList()

                        if (recyclerAdapter != null && updatedSuraItemList != null &&
                            updatedSuraItemList.size == 30 && itemIndex < 30
                        ) {
                            // The cast throws if the adapter holds another item type at this
                            // index.
                            val suraItem = updatedSuraItemList[itemIndex] as ParaListModel
                            val position = itemIndex
                            // Any tap turns repeat mode off before a source is chosen.
                            fragment.mRepeatEnabled = false

                            // Offline
                            if (fragment.isSuraOffline(itemIndex)) { // if sura exists in offline

                                // A true result from selectSura resumes the service. Otherwise, if
                                // isAudioPlaying is set, the offline URLs are loaded from the
                                // "qari_shuraim" directory for this position.
                                val selectSura = fragment.selectSura(suraItem, position)

                                if (selectSura) {
                                    Log.d("audioService", "Resume Called Offline")
                                    fragment.mAudioService?.resumeMedia()
                                } else if (fragment.isAudioPlaying) {
                                    val audioDir = fragment.context?.let {
                                        getQariAudioDirectory(
                                            it,
                                            "qari_shuraim"
                                        )
                                    }
                                    fragment.loadOfflineSuraUrls(position, audioDir.toString())
                                }
                            }
                            // No internet available
                            else if (!fragment.koinManager.getNetworkUtils().isNetworkAvailable()) {
                                // Without a network, a playing item is reset and a connectivity
                                // toast is shown.
                                if (fragment.isAudioPlaying) {
                                    fragment.updateItemState()
                                }
                                fragment.context?.showToast(fragment.getString(R.string.internet_check))
                            }

                            // Same sura already selected: resume
                            else if (fragment.selectSura(suraItem, position)) {
                                Log.d("audioService", "Resume Called")
                                fragment.mAudioService?.resumeMedia()
                            }
                            else if (fragment.isAudioPlaying) {
                                // A fresh load only runs while isAudioPlaying is set. With the juz
                                // ranges present, it uses cached URLs when hasRecentData holds and
                                // otherwise queues a server request.
                                val suraGroups = fragment.juzRanges.suraGroups
                                if (!suraGroups.isNullOrEmpty()) {
                                    val isSessionAllowed = fragment.hasRecentData
                                    if (isSessionAllowed) {
                                        Log.d("audioService", "isSessionAllowed = $isSessionAllowed")
                                        val suraNumberList = fragment.juzRanges.suraGroups!![position]
                                        val suraFolderName = fragment.qariFolderName

                                        // The cached URLs come back through a callback.
                                        // processResolvedUrls then runs on the main dispatcher in
                                        // the fragment's lifecycleScope, so the work is cancelled
                                        // when the fragment's lifecycle is destroyed.
                                        fragment.loadSuraCacheUrls(
                                            suraNumberList,
                                            suraFolderName
                                        ) { cachedUrls ->
                                            fragment.lifecycleScope.launch {
                                                withContext(Dispatchers.Main) {
                                                    fragment.processResolvedUrls(
                                                        position,
                                                        fragment.juzRanges.suraGroups!!,
                                                        cachedUrls
                                                    )
                                                }
                                            }
                                        }
                                    } else {
                                        // Fetch audio URLs from server when session expired/missing
                                        val suraNumberList = fragment.juzRanges.suraGroups!![position]

                                        // The request is kept on the fragment, where id 3 reads it
                                        // to resend after a source change. setLoading(true) then
                                        // puts the online view model into its loading state.
                                        fragment.audioUrlsRequest = AudioURLsRequest(suraNumberList, fragment.sourceType, fragment.qariFolderName)
                                        fragment.onlineViewModel.setLoading(true)

                                    }
                                } else {
                                    // When the juz ranges are missing, the item resets and a
                                    // server error toast is shown.
                                    fragment.updateItemState()
                                    fragment.context?.showToast(fragment.getString(R.string.server_error_try_again))
                                }
                            }

                        }
                    }

                    // Clear play trigger
                    fragment.viewModel.setSurJuzNumberTrigger(-1) // -1 resets the trigger
                }
            }

            //_____________________________________case 8

            else -> {
                // Every id outside 0 to 7 lands here and expects an AudioResult. Its position is
                // stored as lastSeenPosition only while the fragment is started.
                val audioResult = p as AudioResult? ?: return
                if (fragment.isFragmentStarted()) {
                    fragment.lastSeenPosition = audioResult.position
                }
            }
        }
    }
}
