/*
 * Routes callbacks from the audio player, its service and several view models into one Quran audio
 * player fragment. The integer `kind` picks the branch in `invoke`, which casts the untyped
 * argument and updates fields on the fragment. Along the way it may refresh the UI, store session
 * data or cache entries, or ask for audio URLs over the network. The state shared across branches
 * sits on the fragment: `currentIndex`, `isFromSura`, `isPlaying`, `paraModel()`, `suraInfoList`
 * and `audioUrlsRequest`. Kind 3 has to fill `suraInfoList` with 114 entries before kind 0, kind 4
 * or the default branch can get past their checks. Kind 10 or the default branch sets
 * `audioUrlsRequest`, which kind 6 then sends once a token arrives.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import entity.AudioCacheEntry
import entity.AyaPlaybackState
import entity.SuraInfo
import helpers.getParaSuraList
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.model.AudioResult
import quran.model.PlayingSuraModel
import kotlin.math.min

/**
 * Implements the one-argument function type, so an instance can be passed wherever an `(Any?) ->
 * Unit` callback is expected. `kind` is fixed when the object is built and chooses one branch of
 * `invoke`. The fragment is the only state this class reads or writes.
 */
class AudioPlayerCallback(
    val fragment: AudioQuranPlayerFragment,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Each branch uses an `as T?` cast, so a null argument passes the cast and is then ignored. An
     * argument of the wrong class throws `ClassCastException`. Casts to generic lists check only
     * the list class, not the type of its elements.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 receives the full list of entries to hand to `suraListBlock`. The element
                // type is not checked here.
                val safeList: ArrayList<*>? = p1 as ArrayList<*>?
                if (safeList != null) {
                    // Stops unless the list holds exactly 6236 entries and the fragment is
                    // started. The `isEmpty` test is already covered by the size test.
                    if (safeList.isEmpty() ||
                        safeList.size != 6236 ||
                        !fragment.isFragmentStarted
                    ) {
                        return
                    }

                    // `suraInfoList` must already hold 114 entries, which kind 3 provides.
                    // Otherwise this update is dropped without retrying.
                    val safeList1 = fragment.suraInfoList
                    if (safeList1 == null || safeList1.size != 114) {
                        return
                    }

                    // `paraList` must hold exactly 30 entries before the list is processed.
                    val safeList2 = fragment.paraList
                    if (safeList2 == null || safeList2.size != 30) {
                        return
                    }

                    // Cancels any `initJob` still running, so that two `suraListBlock` runs never
                    // overlap for the same fragment.
                    val safeJob2: Job? = fragment.initJob
                    if (safeJob2 != null && safeJob2.isActive) {
                        val safeJob3: Job? = fragment.initJob
                        if (safeJob3 != null) {
                            safeJob3.cancel("coroutineCanceled")
                        }
                    }

                    // The field is cleared before the new launch, so while `launch` runs it never
                    // refers to the cancelled job.
                    fragment.initJob = null
                    // Launched in the view lifecycle scope, so the work is cancelled when the
                    // fragment's view is destroyed.
                    fragment.initJob = fragment.viewLifecycleOwner.lifecycleScope.launch {
                        suraListBlock(fragment, safeList)
                    }
                }
            }

            1 -> {
                // Kind 1 receives the bound player service. It keeps the service only while the
                // fragment is started and copies the current looping setting into it.
                val safeService: QuranAudioPlayerService? =
                    p1 as QuranAudioPlayerService?

                if (safeService != null && fragment.isFragmentStarted) {
                    fragment.audioService = safeService
                    safeService.isLooping = fragment
                        .quranViewModel()
                        .settings()
                        .isLooping
                }
            }

            2 -> {
                // Kind 2 stores the player. Position, duration and aya index are copied from it
                // only when the service reports that it is prepared.
                val player: ExoPlayer? = p1 as ExoPlayer?
                if (player != null) {
                    fragment.exoPlayer = player

                    if (fragment.audioService?.isPrepared == true) {
                        fragment.playbackPositionMs = player.currentPosition
                        // Reads back the player that was stored just above. If that read is null,
                        // the duration falls back to 0.
                        fragment.playbackDurationMs = fragment.exoPlayer?.duration ?: 0L
                        fragment.currentAyaIndex = fragment.audioService?.currentAyaIndex() ?: 0

                        // When the service's track list starts at index 0, the reported aya index
                        // is shifted down by one. For example, a reported 5 becomes 4, and a
                        // reported 0 becomes -1.
                        if (fragment.audioService?.trackStartIndex == 0) {
                            fragment.currentAyaIndex--
                        }

                        fragment.updatePlayButtons()
                        fragment.updateProgressBar()
                    }
                }
            }

            3 -> {
                // Kind 3 delivers the sura info. It is accepted only when the fragment is started
                // and the list has exactly 114 entries.
                val list: ArrayList<SuraInfo>? = p1 as ArrayList<SuraInfo>?
                if (list != null) {
                    if (!fragment.isFragmentStarted ||
                        list.isEmpty() ||
                        list.size != 114
                    ) {
                        return
                    }

                    // Clearing empties the old list object itself, so any other holder of that
                    // object sees it empty. The fragment then keeps a fresh copy of the incoming
                    // list.
                    if (!fragment.suraInfoList.isNullOrEmpty()) {
                        fragment.suraInfoList?.clear()
                    }

                    fragment.suraInfoList = ArrayList(list)
                }
            }

            4 -> {
                // Kind 4 handles the response to an online audio URL request.
                val response: OnlineAudioURLResp? = p1 as OnlineAudioURLResp?
                if (response == null) {
                    return
                }

                val isSuccess = response.success == true
                val filesList = response.filesList

                // A failed response or an empty file list shows the network toast and resets the
                // play state, and nothing else is processed.
                if (!isSuccess || filesList.isNullOrEmpty()) {
                    showToast(
                        fragment.context,
                        fragment.getString(R.string.message_today_habal_check_net)
                    )
                    fragment.setPlayingState()
                    return
                }

                // A new session id is stored together with the current time, and the fragment then
                // recomputes whether its session is valid.
                if (!response.sessionId.isNullOrEmpty()) {
                    fragment.quranViewModel().session().sessionId = response.sessionId!!
                    fragment.quranViewModel().session().sessionTime = System.currentTimeMillis()
                    fragment.isSessionValid = fragment.checkSessionValid()
                }

                // Para mode joins the URLs of every sura in the current para into one playlist.
                // Sura mode, in the `else` branch, handles each sura on its own.
                if (!fragment.isFromSura) {
                    val urls = ArrayList<String>()
                    val onlineList = response.filesList ?: return

                    // Each `return@run` falls through to `setPlayingState()` below. Only a
                    // successful hand-off returns before that point.
                    run {
                        if (!fragment.isPlaying) return@run

                        val fromSura = fragment.paraModel().fromSura
                        if (fromSura.isNullOrEmpty()) return@run

                        // `currentIndex` must be a para index from 0 to 29.
                        if (fragment.currentIndex !in 0..<30) return@run
                        // A plain `return` here, and at the next two guards, leaves `invoke`
                        // itself, so `setPlayingState()` below is not called on these paths.
                        if (fragment.currentIndex >= fromSura.size) return

                        val suraNumbers = fragment.paraModel().fromSura!![fragment.currentIndex]
                        if (suraNumbers.isEmpty()) return

                        if (fragment.currentIndex >= fragment.paraModel().suraParaNumber.size ||
                            fragment.currentIndex >= fragment.paraModel().audioState.size
                        ) return

                        // First pass: every sura number listed for the current para must appear in
                        // the response. If one is missing, no playlist is built.
                        var allFound = true

                        for (num in suraNumbers) {
                            val target = num.toInt()

                            if (onlineList.isEmpty()) {
                                allFound = false
                                break
                            }

                            var found = false
                            for (obj in onlineList) {
                                val surahNo = obj.surahNumber
                                if (surahNo != null && surahNo == target) {
                                    found = true
                                    break
                                }
                            }

                            if (!found) {
                                allFound = false
                                break
                            }
                        }

                        if (!allFound) return@run

                        // The para spans the first to the last sura in `fromSura[currentIndex]`.
                        // `fromAya` is read from `suraParaNumber` and `toAya` from `audioState` at
                        // the same index.
                        val firstSuraObj = fragment.paraModel().fromSura!![fragment.currentIndex]
                        val firstSura = firstSuraObj.first().toInt()
                        val lastSura = fragment.paraModel().fromSura!![fragment.currentIndex].last().toInt()
                        val fromAya = fragment.paraModel().suraParaNumber[fragment.currentIndex].toInt()
                        val toAya = fragment.paraModel().audioState[fragment.currentIndex].toInt()

                        for (num in suraNumbers) {
                            val target = num.toInt()

                            val filesModel =
                                onlineList.firstOrNull { it.surahNumber == target }

                            var isValid = true
                            val suraNumber: Int

                            // A sura is unusable if its entry or URL list is missing, if
                            // `suraInfoList` does not hold 114 entries, if the sura number is past
                            // 114, or if either aya bound is negative.
                            if (filesModel == null ||
                                filesModel.filesURL.isNullOrEmpty() ||
                                fragment.suraInfoList.isNullOrEmpty() ||
                                fragment.suraInfoList?.size != 114 ||
                                (filesModel.surahNumber!! - 1) >= 114 ||
                                fromAya < 0 ||
                                toAya < 0
                            ) {
                                isValid = false
                            }

                            var isFullSura = false
                            var isLastSura = false

                            if (isValid) {
                                suraNumber = filesModel!!.surahNumber!! - 1
                                val currentSize = filesModel.filesURL!!.size
                                val expectedSize = fragment.suraInfoList?.get(suraNumber)?.ayaCount

                                // A sura counts as complete only when it has one URL per aya, as
                                // given by `ayaCount` in `suraInfoList`. For example, 7 URLs are
                                // needed for a sura whose `ayaCount` is 7.
                                isFullSura =
                                    expectedSize != null &&
                                            currentSize == expectedSize

                                if (isFullSura) {
                                    // `isLastSura` is set only for a complete sura that matches
                                    // the para's last sura number.
                                    isLastSura = lastSura == filesModel.surahNumber
                                }
                            }

                            when {
                                // An unusable or incomplete sura ends the loop. URLs already added
                                // from earlier suras stay in `urls`.
                                !isValid || !isFullSura -> {
                                    urls.addAll(emptyList())
                                    break
                                }

                                // The first sura is matched before the last. So a para made of a
                                // single sura takes it from fromAya and also stops at toAya.
                                firstSura != filesModel!!.surahNumber -> {
                                    // Middle suras contribute all of their URLs. The last sura
                                    // contributes only its first `toAya + 1` URLs. For example,
                                    // with `toAya` 6 and 20 URLs it adds indices 0 to 6, which is
                                    // 7 URLs.
                                    if (!isLastSura) {
                                        urls.addAll(filesModel.filesURL ?: emptyList())
                                    } else {
                                        urls.addAll(
                                            filesModel.filesURL!!.subList(
                                                0,
                                                min(toAya + 1, filesModel.filesURL!!.size)
                                            )
                                        )
                                    }
                                }

                                else -> {
                                    // `fromAya` is treated as one-based, so it is lowered by one
                                    // to get a list index. For example, if `fromAya` is 5, `toAya`
                                    // is 10 and this sura is also the last, then `subList(4, 11)`
                                    // adds 7 URLs.
                                    val from = fromAya - 1
                                    if (from < 0) {
                                        urls.addAll(emptyList())
                                        break
                                    }
                                    urls.addAll(
                                        filesModel.filesURL!!.subList(
                                            from,
                                            if (isLastSura) min(toAya + 1, filesModel.filesURL!!.size) else filesModel.filesURL!!.size
                                        )
                                    )
                                }
                            }
                        }

                        // The playlist is handed over only if playback is still wanted when the
                        // response arrives.
                        if (fragment.isPlaying && urls.isNotEmpty()) {
                            fragment.setParaFileUrls(fragment.currentIndex, urls)
                            return
                        }
                    }

                    // Reached whenever the `run` block exits without handing over URLs. It resets
                    // the play state.
                    fragment.setPlayingState()

                } else {
                    // Sura mode: every entry with URLs is checked against the current sura, and
                    // every entry with a zip URL is cached.
                    for (item in filesList) {
                        val urlList = item.filesURL
                        if (urlList.isNullOrEmpty()) continue

                        val surahNumber = item.surahNumber
                        if (surahNumber != null) {
                            // `currentIndex` is zero-based and `surahNumber` is one-based. For
                            // example, sura 3 matches `currentIndex` 2.
                            if (fragment.currentIndex == surahNumber - 1 &&
                                fragment.isPlaying &&
                                fragment.isFromSura
                            ) {
                                // The `paraNumber` parameter receives a zero-based sura index in
                                // this mode.
                                fragment.setParaFileUrls(
                                    paraNumber = item.surahNumber!! - 1,
                                    fileUrls = item.filesURL ?: emptyList()
                                )
                            }
                        }

                        // Stores the zip and file URLs in the download cache together with a
                        // timestamp. The qari name comes from the response, or from the fragment
                        // when the response has none. A missing sura number is stored as 0.
                        if (!item.zipFileURL.isNullOrEmpty()) {
                            fragment.downloadViewModel().insertSuraCacheURLs(
                                AudioCacheEntry(
                                    item.surahNumber ?: 0,
                                    item.zipFileURL,
                                    item.filesURL,
                                    response.qariName ?: fragment.qariName,
                                    System.currentTimeMillis()
                                )
                            )
                            fragment.saveSuraZipUrl(
                                item.surahNumber,
                                item.zipFileURL
                            )
                        }
                    }
                }
            }

            5 -> {
                // Kind 5 receives an error from the audio URL API. It is acted on only while the
                // fragment is started.
                val error: APIErrorModel? = p1 as APIErrorModel?

                if (error == null) return

                if (fragment.isFragmentStarted) {
                    Log.d("audioService", "initSuraListData: Audio URL Size API Error = ${error.message}")

                    val message = error.message
                    if (!message.isNullOrEmpty()) {
                        val msg = error.message
                        // Both session messages have the same effect: the stored session id and
                        // time are cleared and the session is marked invalid. Any other message
                        // leaves the session as it is.
                        if (msg != null && msg.contains("Session not found")) {
                            fragment.quranViewModel().session().sessionTime = 0L
                            fragment.quranViewModel().session().sessionId = ""
                            fragment.isSessionValid = false
                        } else if (msg != null && msg.contains("Session expired")) {
                            fragment.quranViewModel().session().sessionTime = 0L
                            fragment.quranViewModel().session().sessionId = ""
                            fragment.isSessionValid = false
                        }
                    }

                    fragment.setPlayingState()
                    showToast(
                        fragment.context,
                        fragment.getString(R.string.message_today_habal_check_net)
                    )

                    // Clears the URL result held by the view model, so its observers no longer see
                    // the previous response.
                    fragment.audioUrlApiViewModel().mutableSuraURLs.value = null
                }
            }

            6 -> {
                // Kind 6 receives the app check token. A null or empty token, or a fragment that
                // is not started, ends the handling here.
                val token = (p1 as String?) ?: return
                if (token.isEmpty()) return
                if (!fragment.isFragmentStarted) return

                Log.d("audioService", "initViewModels: userAppCheckToken = Token received")

                val audioUrlApiViewModel = fragment.audioUrlApiViewModel()

                // This exact value is handled as a failure: the toast is shown and no URL request
                // is sent.
                if (token == "neo") {
                    fragment.setPlayingState()
                    showToast(
                        fragment.context,
                        fragment.getString(R.string.message_today_habal_check_net)
                    )
                } else {
                    // The token is stored on the session. A request is sent only if kind 10 or the
                    // default branch has already prepared `audioUrlsRequest`.
                    fragment.quranViewModel().session().appCheckToken = token

                    fragment.audioUrlsRequest?.let { request ->
                        audioUrlApiViewModel.getOnlineSuraURLsList(
                            fragment.quranViewModel().session().sessionId,
                            fragment.quranViewModel().session().deviceId,
                            request,
                            fragment.getString(R.string.message_today_habal_check_net)
                        )
                    }
                }

                // The loading value is cleared on both paths, whether or not a request was sent.
                audioUrlApiViewModel.mutableLoading.value = null
            }

            7 -> {
                // Kind 7 maps player state changes onto the UI. The local name hides the parameter
                // `p1`, and state values not listed below do nothing.
                val p1: PlayingSuraModel? = p1 as PlayingSuraModel?
                if (p1 == null) return

                Log.d("audioService", "initViewModels: updatePlayingData = ${p1.audioState}")

                when (p1.audioState) {

                    // A ready state changes the UI only when the fragment set `waitingForReady`.
                    // It then shows the stopped state and consumes the flag.
                    QuranPlayingEnums.STATE_READY -> {
                        if (fragment.waitingForReady) {
                            fragment.isPlaying = false
                            fragment.setPlayingState(isPlaying = false)
                            fragment.waitingForReady = false
                        }
                    }

                    // Reaching the playing state consumes any pending stop request.
                    QuranPlayingEnums.STATE_PLAYING -> {
                        if (fragment.pendingStop) {
                            fragment.pendingStop = false
                        }

                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_PLAYING")

                        fragment.isPlaying = true

                        fragment.setPlayingState(isPlaying = true)
                        fragment.updatePlayButtons()
                        fragment.updateProgressBar()
                    }

                    QuranPlayingEnums.STATE_PAUSE -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")

                        fragment.isPlaying = false
                        fragment.setPlayingState(isPlaying = false)
                        fragment.updatePlayButtons()
                    }

                    QuranPlayingEnums.STATE_ENDED -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                        fragment.updatePlayButtons()
                        fragment.resetPlayerUi()
                    }

                    // Buffering counts as playing, so `isPlaying` stays true while the loading
                    // indicator is shown.
                    QuranPlayingEnums.STATE_BUFFERING -> {
                        fragment.isPlaying = true
                        fragment.setLoadingState(true, true)
                    }

                    // Idle is handled like ended: the buttons are refreshed and the player UI is
                    // reset, while `isPlaying` is left unchanged.
                    QuranPlayingEnums.STATE_IDLE -> {
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_IDLE")
                        fragment.updatePlayButtons()
                        fragment.resetPlayerUi()
                    }

                    // Each listed I/O or unknown error stops playback in the UI and resets the
                    // player view.
                    QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                    QuranPlayingEnums.ERROR_UNKNOWN -> {
                        fragment.isPlaying = false
                        fragment.setPlayingState(isPlaying = false)
                        fragment.updatePlayButtons()
                        fragment.resetPlayerUi()
                    }
                }
            }

            8 -> {
                // Kind 8 moves the highlighted line to the aya that is playing. It needs a started
                // fragment and a non-empty `lineByLineList`.
                val result = p1 as AudioResult? ?: return
                if (!fragment.isFragmentStarted) return

                val listSize = fragment.lineByLineList?.size ?: 0
                if (listSize == 0) return

                val isPaggeMode = fragment.isFromSura
                // Lines in the first para or sura (`currentIndex` 0) are shifted down by one. For
                // example, `lineIndex` 3 becomes row 2.
                val correctedIndex =
                    result.lineIndex +
                            if (fragment.currentIndex == 0) -1 else 0

                Log.d(
                    "rowUpdate",
                    "updateCurrentLiveRow: lineByLineAudioStartIndex = $correctedIndex = paraNumber = ${fragment.lineByLineStartIndex} = fromSura = $isPaggeMode = currentAyaActiveIndex = ${fragment.currentAyaIndex}"
                )

                // Nothing is done when the row is already the active one.
                if (correctedIndex == fragment.currentAyaIndex) return

                // When the result's mode matches the fragment's mode, its `paraIndex` must equal
                // `currentIndex`. Otherwise its `suraIndex` must. Results for another para or sura
                // are ignored.
                if (result.fromSura == isPaggeMode) {
                    if (result.paraIndex != fragment.currentIndex) return
                } else {
                    if (result.suraIndex != fragment.currentIndex) return
                }

                // The corrected row must exist in the line list. For example, row -1, which comes
                // from `lineIndex` 0 at `currentIndex` 0, is dropped.
                if (correctedIndex !in 0..<listSize) return

                fragment.playbackPositionMs = result.positionMs
                fragment.playbackDurationMs = result.durationMs

                fragment.highlightAya(correctedIndex)
            }

            9 -> {
                // Kind 9 turns live aya highlighting on or off from a playback state.
                val state = p1 as AyaPlaybackState?

                if (!fragment.isFragmentStarted || state == null) return

                // Same mode, same index and a real aya index: live highlighting is switched on.
                if (state.fromSura == fragment.isFromSura &&
                    state.suraIndex == fragment.currentIndex &&
                    state.ayaIndex != -1
                ) {
                    fragment.isLiveHighlightActive = true
                    fragment.refreshAyaHighlight()
                    return
                }

                // A sura-mode state for the current index with aya index -1 switches highlighting
                // off. Any other combination changes nothing.
                if (state.fromSura &&
                    state.suraIndex == fragment.currentIndex &&
                    state.ayaIndex == -1
                ) {
                    fragment.isLiveHighlightActive = false
                    fragment.refreshAyaHighlight()
                    return
                }
            }

            10 -> {
                // Kind 10 receives cached URL entries for a sura. Only the first entry is
                // examined.
                val suraCacheList = p1 as List<AudioCacheEntry>?

                if (!fragment.isFragmentStarted) return

                val fileUrlSize = suraCacheList?.firstOrNull()?.fileUrls

                // =====================================================
                // ✅ FILE UPDATE
                // =====================================================
                if (!suraCacheList.isNullOrEmpty() &&
                    fileUrlSize != null &&
                    fileUrlSize.size == fragment.expectedAyaCount
                ) {
                    // A cache hit requires the first entry to have exactly `expectedAyaCount` file
                    // URLs. Its URLs are handed over only if playback is on and the entry is the
                    // current sura.
                    if (fragment.isPlaying &&
                        fragment.currentIndex == suraCacheList[0].surahNumber - 1
                    ) {
                        fragment.setParaFileUrls(
                            paraNumber = fragment.currentIndex,
                            fileUrls = suraCacheList[0].fileUrls ?: emptyList()
                        )
                    }

                    // The zip URL is saved under the entry's sura number even when nothing is playing.
                    fragment.saveSuraZipUrl(
                        suraCacheList[0].surahNumber,
                        suraCacheList[0].zipUrl
                    )
                    // A cache hit ends here, so no network request is made.
                    return
                }

                // =====================================================
                // ❌ CALL API
                // =====================================================
                val index = fragment.currentIndex + 1

                // On a miss the request lists the suras from `getParaSuraList` for the one-based
                // index. For example, `currentIndex` 0 asks for index 1.
                fragment.audioUrlsRequest = AudioURLsRequest(
                    selectedSuraNumbers = getParaSuraList(index),
                    qariId = fragment.qariId,
                    qariName = fragment.qariName
                )

                // The `!!` cannot fail here, since the request was assigned just above.
                fragment.audioUrlApiViewModel().getOnlineSuraURLsList(
                    fragment.quranViewModel().session().sessionId,
                    fragment.quranViewModel().session().deviceId,
                    fragment.audioUrlsRequest!!,
                    fragment.getString(R.string.message_today_habal_check_net)
                )
            }

            else -> {
                // The default branch receives cached entries for the suras of the current para.
                val list: List<AudioCacheEntry>? = p1 as List<AudioCacheEntry>?

                if (!fragment.isFragmentStarted) return

                // The cache is used only when it has one entry per sura listed in
                // `fromSura[currentIndex]`. Otherwise the whole para is requested online.
                if (!list.isNullOrEmpty() &&
                    list.size == fragment.paraModel().fromSura!![fragment.currentIndex].size
                ) {

                    Log.d("audioService", "getParaCacheURLsByFolder In")

                    // In sura mode a complete para cache is not used, and nothing is requested.
                    if (!fragment.isFromSura) {

                        if (fragment.isPlaying) {

                            val fromSura = fragment.paraModel().fromSura
                            // Same bounds checks as the para branch of kind 4. Failing any of them
                            // leaves `invoke` with no request.
                            if (fromSura.isNullOrEmpty()) return
                            if (fragment.currentIndex !in 0..<30) return
                            if (fragment.currentIndex >= fromSura.size) return

                            val suraNumbers = fragment.paraModel().fromSura!![fragment.currentIndex]
                            if (suraNumbers.isEmpty()) return

                            if (fragment.currentIndex >= fragment.paraModel().suraParaNumber.size ||
                                fragment.currentIndex >= fragment.paraModel().audioState.size
                            ) return

                            // The playlist is built with the same first, middle and last sura
                            // rules as kind 4, but from the cache. The zip URL of each sura that
                            // is used is saved.
                            val urls = ArrayList<String>()

                            val firstSura = fragment.paraModel().fromSura!![fragment.currentIndex].first().toInt()
                            val lastSura = fragment.paraModel().fromSura!![fragment.currentIndex].last().toInt()
                            val fromAya = fragment.paraModel().suraParaNumber[fragment.currentIndex].toInt()
                            val toAya = fragment.paraModel().audioState[fragment.currentIndex].toInt()

                            for (num in suraNumbers) {
                                val target = num.toInt()

                                val urlsModel = list.firstOrNull { it.surahNumber == target }

                                var isBreak = false
                                var suraNumber: Int

                                if (urlsModel == null
                                    || urlsModel.fileUrls.isNullOrEmpty()
                                    || fragment.suraInfoList.isNullOrEmpty()
                                    || fragment.suraInfoList?.size != 114
                                    || urlsModel.surahNumber - 1 >= 114
                                    || fromAya < 0
                                    || toAya < 0
                                ) {
                                    isBreak = true
                                }

                                var isFullSura: Boolean
                                var isLastSura: Boolean

                                if (isBreak) {
                                    isFullSura = false
                                    isLastSura = false
                                } else {
                                    suraNumber = urlsModel!!.surahNumber - 1
                                    isFullSura = (urlsModel.fileUrls?.size == fragment.suraInfoList?.get(suraNumber)?.ayaCount)
                                    isLastSura = false
                                    if (isFullSura) {
                                        isLastSura = (lastSura == urlsModel.surahNumber)
                                    }
                                }

                                // Unlike kind 4, an unusable or incomplete sura empties the whole
                                // list. That leads to the network request below instead of a
                                // partial playlist.
                                if (isBreak || !isFullSura) {
                                    urls.clear()
                                    break
                                }

                                // A sura other than the first: it adds all of its URLs, or only up
                                // to `toAya + 1` if it is the last.
                                if (firstSura != urlsModel!!.surahNumber) {
                                    if (!isLastSura) {
                                        urls.addAll(urlsModel.fileUrls ?: emptyList())
                                    } else {
                                        urls.addAll(
                                            urlsModel.fileUrls?.let {
                                                it.subList(
                                                    0,
                                                    min(
                                                        toAya + 1,
                                                        it.size
                                                    )
                                                )
                                            } ?: emptyList()
                                        )
                                    }
                                    fragment.saveSuraZipUrl(
                                        urlsModel.surahNumber,
                                        urlsModel.zipUrl
                                    )
                                    // Skips the first-sura handling below, which applies only when
                                    // this sura starts the para.
                                    continue
                                }

                                // First sura: starts at the zero-based aya `fromAya - 1`, and
                                // stops at `toAya` too if it is also the last sura.
                                val from = fromAya - 1
                                if (from < 0) {
                                    urls.addAll(emptyList())
                                    break
                                }
                                urls.addAll(
                                    urlsModel.fileUrls?.let {
                                        it.subList(
                                            from,
                                            if (isLastSura) min(toAya + 1, it.size) else it.size
                                        )
                                    } ?: emptyList()
                                )
                                fragment.saveSuraZipUrl(
                                    urlsModel.surahNumber,
                                    urlsModel.zipUrl
                                )
                            }

                            // An empty playlist while still playing falls back to requesting the
                            // para's suras online.
                            if (fragment.isPlaying) {
                                if (urls.isNotEmpty()) {
                                    fragment.setParaFileUrls(fragment.currentIndex, urls)
                                } else {
                                    fragment.audioUrlsRequest = AudioURLsRequest(
                                        selectedSuraNumbers = fragment.paraModel().fromSura!![fragment.currentIndex],
                                        qariId = fragment.qariId,
                                        qariName = fragment.qariName
                                    )

                                    fragment.audioUrlApiViewModel().getOnlineSuraURLsList(
                                        fragment.quranViewModel().session().sessionId,
                                        fragment.quranViewModel().session().deviceId,
                                        fragment.audioUrlsRequest!!,
                                        fragment.getString(R.string.message_today_habal_check_net)
                                    )
                                }
                            }
                        }
                    }

                } else {

                    // Cache miss or count mismatch: the para's suras are requested online whether
                    // or not audio is playing.
                    Log.d("audioService", "getParaCacheURLsByFolder Out")

                    fragment.audioUrlsRequest = AudioURLsRequest(
                        selectedSuraNumbers = fragment.paraModel().fromSura!![fragment.currentIndex],
                        qariId = fragment.qariId,
                        qariName = fragment.qariName
                    )

                    fragment.audioUrlApiViewModel().getOnlineSuraURLsList(
                        fragment.quranViewModel().session().sessionId,
                        fragment.quranViewModel().session().deviceId,
                        fragment.audioUrlsRequest!!,
                        fragment.getString(R.string.message_today_habal_check_net)
                    )
                }
            }
        }
    }

    /**
     * Runs inside kind 0's coroutine and receives the list after it has passed the size and
     * fragment checks.
     */
    private suspend fun suraListBlock(
        fragment: AudioQuranPlayerFragment,
        safeList: ArrayList<*>
    ) {

    }
}
