/*
 * Routes values from the fragment's observers into one of nine handlers chosen by the
 * constructor's branch number, casting the untyped argument to the type that branch expects. The
 * handlers share playback state kept on the fragment (keepSelection, isItemPlaying,
 * currentSuraIndex, audioService, wasLastSeenRecent, audioUrlsRequest). They refresh the sura list
 * by copying the adapter's current list, changing one entry and submitting the copy. Online
 * playback passes through the branches in order: branch 7 stores a request and asks for an app
 * check token, branch 4 uses that token to fetch audio URLs, and branch 2 plays the returned files
 * and starts zip downloads. Branch 3 clears the stored session on some errors, and several
 * handlers reset their source value to null or -1 afterwards.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import audiocache.AudioCacheEntry
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineSuraURLModel
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.getQariAudioDirectory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.binding.FragmentFifteenlineSurahBinding
import kotlinx.coroutines.launch
import quran.model.PlaybackState
import quran.model.PlayingSuraModel
import quran.model.SuraListModel
import app.model.AudioResult
import java.io.File

/**
 * Observers of [FifteenLineSurahFragment], selected by [branch]:
 * 0 — sura list loaded
 * 1 — favourite reset for a sura position
 * 2 — online audio URL response
 * 3 — API error model
 * 4 — user app check token
 * 5 — Quran audio player service
 * 6 — playing sura model
 * 7 — sura play request position
 * else — audio result holding the last seen position
 */
class FifteenLineSurahCallback(
    val fragment: FifteenLineSurahFragment,
    val branch: Int,
) : (Any?) -> Unit {

    /**
     * A null argument makes every branch return without effect; branch 5 does this through a safe
     * call rather than an early return. A non-null value of the wrong class throws
     * ClassCastException from the cast.
     */
    override fun invoke(obj: Any?) {
        when (branch) {
            // 0 — sura list loaded
            0 -> {
                // The cast checks only that the value is an ArrayList, not the type of its
                // elements.
                val array = obj as ArrayList<SuraListModel>? ?: return

                if (!isFragmentStarted(fragment)) return

                // Only a list of exactly 114 suras is loaded, so an empty or partial list is
                // ignored.
                if (array.isEmpty() || array.size != 114) return

                // The previous job is cancelled before a new one starts, so only the newest list
                // runs initSuraListDataBlock. The job runs in viewLifecycleOwner's lifecycleScope
                // and ends when the fragment's view is destroyed.
                fragment.cancelCoroutineJob()
                fragment.coroutineJob =
                    fragment.run { viewLifecycleOwner.lifecycleScope.launch(block = initSuraListDataBlock(array)) }
            }

            // 1 — favourite reset for a sura position
            1 -> {
                // -1 is the value meaning no position, and it is ignored here.
                val pos = obj as Int? ?: return
                if (pos == -1) return

                // The range 0..113 matches the indices of the 114-entry list.
                if (pos !in 0..113) return
                if (!isFragmentStarted(fragment)) return

                // toMutableList copies the adapter's list, so the change goes into a new list that
                // is then submitted, rather than the list the adapter already holds.
                val newsList = fragment.suraListAdapter?.currentList?.toMutableList()
                if (newsList != null && newsList.size == 114 && pos < newsList.size) {
                    newsList[pos] = newsList[pos].copy(isSuraFavorite = false)
                    fragment.suraListAdapter?.submitList(newsList)
                }
                // The fav trigger is put back to -1, the same value this branch treats as no
                // position.
                fragment.getPlaybackViewModel().setFavTrigger(-1)
            }

            // 2 — online audio URL response
            2 -> {
                val response = obj as OnlineAudioURLResp? ?: return
                // A null success flag counts as failure and leads to the toast in the else path.
                val isSuccess = response.success ?: false
                if (isSuccess && !response.filesList.isNullOrEmpty()) {
                    Log.d("audioService", "audioURLAPIViewModel.onlineAudioURLResp")
                    // The session id and the current time are saved before wasLastSeenRecent is
                    // recomputed, so the recomputed flag sees the new session time.
                    if (response.sessionId?.isNotEmpty() == true) {
                        fragment.getPreferencesManager().audioSession().setSessionId(response.sessionId)
                        fragment.getPreferencesManager().audioSession().setSessionTime(System.currentTimeMillis())
                        fragment.wasLastSeenRecent = fragment.isLastSeenRecent()
                    }
                    // An entry with no filesURL is skipped completely: it is neither played nor
                    // cached.
                    response.filesList?.forEach { model: OnlineSuraURLModel ->
                        if (model.filesURL.isNullOrEmpty()) return@forEach

                        // surahNumber is 1-based and currentSuraIndex is 0-based, so sura 2
                        // matches index 1. Playback starts only for the sura still selected while
                        // isItemPlaying and keepSelection are both set.
                        model.surahNumber?.takeIf { surahNumber ->
                            fragment.currentSuraIndex == surahNumber - 1 &&
                                    fragment.isItemPlaying &&
                                    fragment.keepSelection
                        }?.let { surahNumber ->
                            if (fragment.audioService == null || fragment.audioService?.currentSuraIndex != fragment.currentSuraIndex) {
                                // Playback starts only when there is no service or the service is
                                // on another sura, so a service already on this sura is left
                                // alone.
                                fragment.playSuraAudio(
                                    surahNumber = surahNumber - 1,
                                    audioURL = model.filesURL,
                                )
                            }
                        }

                        // With a zip URL, a cache entry is stored and a download starts. suraId
                        // falls back to 0 when surahNumber is null, and the folder falls back to
                        // the fragment's qariFolderName when the response has no qariName.
                        if (!model.zipFileURL.isNullOrEmpty()) {
                            fragment.offlineFilesViewModel.insertSuraCacheURLs(
                                AudioCacheEntry(
                                    suraId = model.surahNumber ?: 0,
                                    sourceToken = model.zipFileURL,
                                    sourceURL = model.filesURL,
                                    folderName = response.qariName
                                        ?: fragment.qariFolderName,
                                    createdAt = System.currentTimeMillis(),
                                ),
                            )
                            fragment.launchAudioZipDownload(
                                model.surahNumber, model.zipFileURL,
                            )
                        } else
                            Log.d("audioService", "PRDownloader Status: CCC")
                    }
                } else {
                    // On failure a toast is shown, and the selected row is refreshed only while a
                    // selection is kept.
                    fragment.context.showToast(fragment.getString(R.string.error_try_again))
                    if (fragment.keepSelection)
                        fragment.updateCurrentItem()
                }
            }

            // 3 — API error model
            3 -> {
                val apiError = obj as APIErrorModel? ?: return

                if (!isFragmentStarted(fragment)) return

                Log.d(
                    "audioService",
                    "initSuraListData: Audio URL Size API Error = ${apiError.message}",
                )

                // Both session messages clear the saved session (time 0, empty id) and set
                // wasLastSeenRecent to false. The next play request in branch 7 then goes through
                // the token and URL request path instead of the cache lookup.
                if (!apiError.message.isNullOrEmpty()) {
                    when {
                        apiError.message?.contains("Session not found") == true -> {
                            fragment.getPreferencesManager().audioSession().setSessionTime(0L)
                            fragment.getPreferencesManager().audioSession().setSessionId("")
                            fragment.wasLastSeenRecent = false
                        }

                        apiError.message?.contains("Session expired") == true -> {
                            fragment.getPreferencesManager().audioSession().setSessionTime(0L)
                            fragment.getPreferencesManager().audioSession().setSessionId("")
                            fragment.wasLastSeenRecent = false
                        }
                    }
                }
                // The row refresh, the toast and the reset of apiError to null all happen only
                // when keepSelection is set.
                if (fragment.keepSelection) {
                    fragment.updateCurrentItem()
                    fragment.context?.showToast(fragment.getString(R.string.error_try_again))
                    fragment.getOnlineViewModel().apiError.value = null
                }
            }

            // 4 — user app check token
            4 -> {
                val token = obj as String? ?: return
                // An empty token is ignored.
                if (token.isEmpty()) return

                Log.d("audioService", "initViewModels: userAppCheckToken received")

                if (fragment.keepSelection) {
                    // A token equal to this literal is handled as a failure: the row is refreshed
                    // and an error toast is shown.
                    if (token == "neo") {
                        fragment.updateCurrentItem()
                        fragment.context?.showToast(fragment.getString(R.string.error_try_again))
                    } else {
                        // The token is saved first and then read back from preferences with the
                        // session id for the request. Nothing is fetched unless branch 7 has
                        // already stored audioUrlsRequest.
                        fragment.getPreferencesManager().audioSession().setAppCheckToken(token)
                        fragment.audioUrlsRequest?.let { request ->
                            fragment.getOnlineViewModel().fetchAudioURLs(
                                fragment.getPreferencesManager().audioSession().getSessionId(),
                                fragment.getPreferencesManager().audioSession().getAppCheckToken(),
                                request,
                                errorMessage = fragment.getString(R.string.error_try_again),
                            )
                        }
                    }
                    // The token value is cleared after either path, but only while keepSelection
                    // is set.
                    fragment.getOnlineViewModel().appCheckToken.value = null
                }
            }

            // 5 — Quran audio player service
            5 -> {
                val service = obj as QuranAudioPlayerService?
                service?.let {
                    fragment.run {
                        // The fragment takes its playback state from the bound service. The
                        // current sura and qari are copied only when the service keeps a
                        // selection, and a null qari name becomes an empty string.
                        audioService = it
                        isItemPlaying = it.isPlaying
                        keepSelection = it.keepSelection
                        if (keepSelection) {
                            currentSuraIndex = it.currentSuraIndex
                            currentQariName = it.currentQariName ?: ""
                            val binding = binding as FragmentFifteenlineSurahBinding
                            // The list is changed only while the RecyclerView is idle and not
                            // computing layout. Otherwise the fragment fields are still updated,
                            // but the row and page trigger are not.
                            if (!binding.rvSuraList.isComputingLayout &&
                                binding.rvSuraList.scrollState == RecyclerView.SCROLL_STATE_IDLE
                            ) {
                                val newsList = suraListAdapter?.currentList?.toMutableList()
                                // currentSuraIndex -1 means no sura, and the size and bounds
                                // checks keep the index inside the 114-entry list.
                                if (newsList?.isNotEmpty() == true && currentSuraIndex != -1 &&
                                    newsList.size == 114 &&
                                    currentSuraIndex < newsList.size
                                ) {
                                    newsList[currentSuraIndex] = newsList[currentSuraIndex].copy(
                                        isSuraPlaying = isItemPlaying,
                                    )
                                    suraListAdapter?.submitList(newsList)
                                    // The page trigger carries the current index and playing flag,
                                    // with from set to 2 and isJuzPlaying set to true.
                                    getPlaybackViewModel().setPageTrigger(
                                        trigger = PlaybackState(
                                            currentPosition = currentSuraIndex,
                                            from = 2,
                                            isSuraPlaying = isItemPlaying,
                                            isJuzPlaying = true,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // 6 — playing sura model
            6 -> {
                val playerModel = obj as PlayingSuraModel? ?: return
                val playerStates = playerModel.audioState
                Log.d("audioService", "initViewModels: updatePlayingData = $playerStates")

                // READY and IDLE change nothing, and ENDED is only logged.
                when (playerStates) {
                    QuranPlayingEnums.STATE_BUFFERING -> {
                        if (fragment.keepSelection) {
                            // While buffering, the row is already shown as playing and the list
                            // scrolls to it.
                            fragment.updateCurrentItem(isItemPlaying = true, needScroll = true)
                            Log.d(
                                "audioService",
                                "updatePlayUIStates: Sura FragSura STATE_BUFFERING BBB",
                            )
                        }
                    }

                    QuranPlayingEnums.STATE_READY, QuranPlayingEnums.STATE_IDLE -> {}

                    QuranPlayingEnums.STATE_ENDED -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                    }

                    QuranPlayingEnums.STATE_PLAYING -> {
                        fragment.isItemPlaying = true

                        // If there is no service, or its keepSelection differs from the
                        // fragment's, the fragment takes the service's value (false when there is
                        // no service) and refreshes with default arguments. Otherwise a kept
                        // selection is marked as playing.
                        if (fragment.audioService == null || fragment.audioService?.keepSelection != fragment.keepSelection) {
                            fragment.keepSelection =
                                fragment.audioService?.keepSelection ?: false

                            fragment.updateCurrentItem()
                        } else if (fragment.keepSelection) {
                            fragment.updateCurrentItem(isItemPlaying = true)
                        }
                    }

                    QuranPlayingEnums.STATE_PAUSE -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")

                        // Pause clears isItemPlaying even when no selection is kept; only the row
                        // refresh depends on keepSelection.
                        fragment.isItemPlaying = false
                        if (fragment.keepSelection) {
                            fragment.updateCurrentItem(isItemPlaying = false)
                        }
                    }

                    // Every listed error is handled like a pause, without the log line.
                    QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                    QuranPlayingEnums.ERROR_UNKNOWN,
                        -> {
                        fragment.isItemPlaying = false
                        if (fragment.keepSelection) {
                            fragment.updateCurrentItem(isItemPlaying = false)
                        }
                    }
                }
            }

            // 7 — sura play request position
            7 -> {
                val position = obj as Int? ?: return
                // -1 means no request, and a fragment that is not added is skipped.
                if (position == -1 || !fragment.isAdded) return

                val binding = fragment.binding as FragmentFifteenlineSurahBinding
                // The same idle and layout check as branch 5 applies; if it fails, nothing is
                // played, but the trigger below is still reset.
                if (!binding.rvSuraList.isComputingLayout &&
                    binding.rvSuraList.scrollState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    val newsList = fragment.suraListAdapter?.currentList?.toMutableList()
                    if (!newsList.isNullOrEmpty() && newsList.size == 114 && position < 114) {
                        val suraModel = newsList[position]
                        // suraNumber stays 0-based, while the folder path uses suraNumber + 1, so
                        // position 0 maps to a folder ending in "1".
                        val suraNumber = position
                        fragment.run {
                            keepSelection = true
                            val offlineSurahFolderPath =
                                context?.getQariAudioDirectory(
                                    "qari_shuraim",
                                ) + "${suraNumber.plus(1)}"
                            val offlineSurahFolder = File(offlineSurahFolderPath)

                            // getOfflineCacheFiles decides the path: local files, no network, or
                            // online.
                            val offlineCacheFiles =
                                getOfflineCacheFiles(
                                    offlineSurahFolder,
                                    suraNumber,
                                    suraModel,
                                )

                            if (offlineCacheFiles) {
                                // When onSuraPlayItemClick returns true, the service is resumed.
                                // When it returns false and isItemPlaying is set, the sura's URLs
                                // are built from the files in its folder.
                                if (!onSuraPlayItemClick(suraModel, suraNumber)) {
                                    if (isItemPlaying) {
                                        // File.listFiles returns null for a path that is not a
                                        // readable directory, and that case is counted as 0 files.
                                        val totalFiles =
                                            offlineSurahFolder.listFiles()?.size ?: 0
                                        getOfflineSuraURLsByFolder(
                                            surahNumber = suraNumber.plus(1),
                                            fileSize = totalFiles,
                                            folderSourcePath = "${
                                                context?.getQariAudioDirectory(
                                                    "qari_shuraim",
                                                )
                                            }",
                                        )
                                    }
                                } else {
                                    Log.d("audioService", "Resume Called")
                                    audioService?.resumeMedia()
                                }
                            } else if (!getPreferencesManager().networkMonitor().isConnected()) {
                                if (isItemPlaying) {
                                    updateCurrentItem()
                                }
                                context?.showToast(getString(R.string.error_no_internet))
                            } else {
                                if (!onSuraPlayItemClick(suraModel, suraNumber)) {
                                    if (isItemPlaying) {
                                        // A recent session reads cached URLs for the sura through
                                        // a SurahAudioCollector on its branch 0. Otherwise a
                                        // one-sura request is stored and an app check token is
                                        // requested, and the flow continues in branch 4 and then
                                        // branch 2.
                                        if (wasLastSeenRecent) {
                                            Log.d(
                                                "audioService",
                                                "isSessionAllowed = $wasLastSeenRecent",
                                            )
                                            getSuraCacheURLsByFolder(
                                                suraModel.suraNumber,
                                                qariFolderName,
                                                SurahAudioCollector(
                                                    fragment = fragment,
                                                    suraModel = suraModel,
                                                    suraNumber = suraNumber,
                                                    branch = 0,
                                                ),
                                            )
                                        } else {
                                            audioUrlsRequest =
                                                listOf(
                                                    suraModel.suraNumber,
                                                ).let {
                                                    AudioURLsRequest(
                                                        it,
                                                        sourceMode,
                                                        qariFolderName,
                                                    )
                                                }
                                            getOnlineViewModel().requestAppCheckToken(true)
                                        }
                                    }
                                } else {
                                    Log.d("audioService", "Resume Called")
                                    audioService?.resumeMedia()
                                }
                            }
                        }
                    }
                }

                // The trigger is reset to -1 on every path that gets past the first return,
                // including when the list or scroll checks fail.
                fragment.getPlaybackViewModel().setSurJuzNumberTrigger(-1)
            }

            else -> {
                val result = obj as AudioResult? ?: return
                // The last seen position is saved only while the fragment is started, so results
                // that arrive at other times are dropped.
                if (isFragmentStarted(fragment)) {
                    fragment.lastSeenPosition = result.position
                }
            }
        }
    }
}
