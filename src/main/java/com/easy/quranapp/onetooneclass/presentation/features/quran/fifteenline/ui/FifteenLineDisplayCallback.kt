/*
 * Routes values pushed from observers into one fragment. The branch that runs is picked by a case
 * number fixed when the callback is built. The cases handle the bound audio service, the playback
 * state, the sura name list, display settings, cached and online audio URLs, API errors, app-check
 * tokens, aya clicks, bookmark results and audio result indexes. Most cases cast their input with
 * `as?` and stop when it has another type. All state lives on the fragment: branches read and
 * write fields such as currentItemIndex, isAudioActive, fileCount and audioUrlsRequest, so the
 * order in which values arrive changes the outcome. Audio moves from a cache lookup (cases 4 and
 * 5) to an online request when the cache is incomplete, then to a response (case 6) or an error
 * (case 7), and case 8 resends the saved request once a token arrives.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.util.Log
import android.view.View
import app.model.AudioResult
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.online.models.APIErrorModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import app.binding.FifteenLineBinding
import entities.AudioCacheEntry
import entities.SuraInfo
import quran.model.AyaClickModel
import quran.model.DisplaySettings
import quran.model.PlayingSuraModel
import app.utils.SupportUtils
import kotlin.math.min

/**
 * A function object over one nullable argument, so one class can serve many observers. caseIndex
 * is fixed per instance and picks the branch of invoke that runs. Every branch writes to the same
 * fragment. Any index outside 0..10 falls to the final branch.
 */
class FifteenLineDisplayCallback(
    val caseIndex: Int,
    val fragment: FifteenLineDisplayFragment
) : (Any?) -> Unit {

    /**
     * A `return` inside the inline let or run blocks below leaves invoke entirely, not just the
     * block.
     */
    override fun invoke(p1: Any?) {

        when (caseIndex) {

            // ✅ Case 0: Audio Service Instance
            0 -> {
                val audioService = p1 as? QuranAudioPlayerService ?: return
                // Before the fragment is started, the service is not stored at all.
                if (!fragment.isFragmentStarted()) return

                // The service is stored before the index check, so later cases, such as case 2
                // reading audioService.currentIndex, can reach it even when nothing is playing.
                fragment.audioService = audioService
                val playingIndex = audioService.currentIndex
                // A negative current index skips the title update but keeps the stored service.
                if (playingIndex < 0) return

                (fragment.binding as? FifteenLineBinding)?.let { binding ->
                    fragment.currentItemIndex = playingIndex
                    // In para mode only indices 0..29 update the title, one per para. For example,
                    // index 2 shows the English para name of downloadList[2].
                    if (!fragment.isSuraMode && playingIndex in 0..29) {
                        binding.suraLayout.suraTxt.text =
                            fragment.downloadList?.get(fragment.currentItemIndex)?.paraNameEnglish.toString()
                    }
                }
            }

            // ✅ Case 1: Audio Play State Update
            1 -> {
                // Playing and buffering mark audio active. Pause and every listed error mark it
                // inactive. Ended only clears isAudioRequested, and ready or idle change nothing.
                val playingData = p1 as? PlayingSuraModel ?: return
                Log.d("audioService", "initViewModels: updatePlayingData = ${playingData.audioState}")
                when (playingData.audioState) {
                    QuranPlayingEnums.STATE_PLAYING -> {
                        // A pending resume is settled only once playback reports playing.
                        if (fragment.isResumePending) {
                            fragment.isResumePending = false
                        }
                        Log.d("restoreAudio", "restoreQuranAudioLastSeen: 11 = ${fragment.isAudioActive}")
                        fragment.isAudioActive = true
                        fragment.setAudioActive(true)
                    }
                    QuranPlayingEnums.STATE_PAUSE -> {
                        Log.d("restoreAudio", "updatePlayUIStates: FragSura STATE_PAUSE")
                        fragment.isAudioActive = false
                        Log.d("restoreAudio", "restoreQuranAudioLastSeen: 10 = ${fragment.isAudioActive}")
                        fragment.setAudioActive(false)
                    }
                    QuranPlayingEnums.STATE_BUFFERING -> {
                        fragment.isAudioActive = true
                        // Buffering drives the play-state UI through updatePlayPauseUi with
                        // hardInit set, not through setAudioActive.
                        fragment.updatePlayPauseUi(playActive = true, hardInit = true)
                    }
                    QuranPlayingEnums.STATE_ENDED -> {
                        // Ended leaves isAudioActive as it was, so the playing UI is not switched
                        // off here.
                        fragment.isAudioRequested = false
                        Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                    }
                    QuranPlayingEnums.STATE_READY, QuranPlayingEnums.STATE_IDLE -> {
                    }

                    // All these error codes share one outcome: audio is marked inactive and its UI
                    // is turned off.
                    QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                    QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                    QuranPlayingEnums.ERROR_UNKNOWN -> {
                        fragment.isAudioActive = false
                        fragment.setAudioActive(false)
                    }
                }
            }

            // ✅ Case 2: Sura Names List Update
            2 -> {
                // The cast to ArrayList<SuraInfo> cannot check element types because of erasure,
                // so any ArrayList passes it. An empty list or a stopped fragment ends the case.
                val suraList = p1 as? ArrayList<SuraInfo> ?: return
                if (!fragment.isFragmentStarted() || suraList.isEmpty()) return

                Log.d("quranParagraph", "Observer: = Surah Data = ${suraList.size}")
                // The old list object is emptied before the field points to a fresh copy, so
                // anything still holding the old reference sees an empty list.
                fragment.suraNamesList.clear()
                fragment.suraNamesList = ArrayList(suraList)

                val suraNames = fragment.suraNamesList
                // fileCount is filled only while it is zero or below, so the first usable list
                // sets it and later lists leave it alone. An out-of-range index writes 0, which
                // keeps this branch open for the next update.
                if (fragment.fileCount <= 0) {
                    if (fragment.isSuraMode) {
                        if (fragment.suraIndex !in suraNames.indices) {
                            fragment.fileCount = 0
                        } else {
                            // Sura mode takes the verse count of the sura at suraIndex, which is
                            // zero-based.
                            fragment.fileCount = suraNames[fragment.suraIndex].versesCount
                            (fragment.binding as? FifteenLineBinding)?.suraLayout?.suraTxt?.text =
                                suraNames[fragment.suraIndex].suraName
                        }
                    } else {
                        val downloadList = fragment.downloadList
                        // Para mode treats suraNumber as a one-based position in downloadList:
                        // suraNumber 3 reads downloadList[2]. A value of 0, or one past the list
                        // size, gives fileCount 0.
                        if (downloadList == null || (fragment.suraNumber - 1) !in downloadList.indices) {
                            fragment.fileCount = 0
                        } else {
                            val item = downloadList[fragment.suraNumber - 1]
                            // A null item also gives fileCount 0.
                            fragment.fileCount = item?.paraVersesCount ?: 0
                            (fragment.binding as? FifteenLineBinding)?.suraLayout?.suraTxt?.text =
                                item?.paraNameEnglish
                        }
                    }
                }

                // When a bound service is already on an item, the title follows the playing item
                // rather than the static index.
                val playingIndex = fragment.audioService?.currentIndex
                if (playingIndex != null && playingIndex >= 0 && fragment.binding is FifteenLineBinding) {
                    fragment.currentItemIndex = playingIndex
                    // Sura mode accepts indices 0..113, one per sura; for example, index 5 shows
                    // suraNamesList[5].
                    if (fragment.isSuraMode && playingIndex in 0..113) {
                        (fragment.binding as? FifteenLineBinding)?.suraLayout?.suraTxt?.text =
                            fragment.suraNamesList[fragment.currentItemIndex].suraName
                    }
                }

                // Runs after every accepted list, whether or not the steps above changed anything.
                fragment.updateSuraName()
            }

            // ✅ Case 3: Display Settings
            3 -> {
                (p1 as? ArrayList<DisplaySettings>)?.let { settingsList ->

                    if (!fragment.isFragmentStarted()) return

                    // Settings are applied only for a non-empty list while the scroll is not
                    // programmatic. In either case the loader below is still hidden once the cast
                    // succeeds and the fragment is started.
                    if (settingsList.isNotEmpty() && !fragment.isProgrammaticScroll) {
                        // showTranslation is read from the boolean "app_dark_mode_enabled".
                        // isNightMode is true only when "quran_arabic_format_key" equals 1, and
                        // arabicFontSize comes from "quran_arabic_text_size_key". The defaults are
                        // false, 0 and 0.
                        fragment.showTranslation =
                            fragment.koinManager.getSettingsPrefs().sharedPreferences.getBoolean(
                                "app_dark_mode_enabled", false
                            )
                        fragment.isNightMode =
                            fragment.koinManager.getSettingsPrefs().sharedPreferences.getInt(
                                "quran_arabic_format_key", 0
                            ) == 1
                        fragment.arabicFontSize =
                            fragment.koinManager.getSettingsPrefs().sharedPreferences.getInt(
                                "quran_arabic_text_size_key", 0
                            )

                        // If any stored value differs from the first entry's darkMode,
                        // arabicTextSize or arabicFormat, the full refresh runs. When all three
                        // match, the list is submitted only if it has exactly 609 entries.
                        if (fragment.showTranslation != settingsList[0].darkMode ||
                            fragment.arabicFontSize != settingsList[0].arabicTextSize ||
                            fragment.isNightMode != settingsList[0].arabicFormat
                        ) {
                            // A new list holding the same elements, so later changes to the
                            // observed list's structure do not reach paragraphItems.
                            fragment.paragraphItems = ArrayList(settingsList)
                            // The shared SupportUtils.initialized flag mirrors showTranslation and
                            // is passed straight into refreshParagraphList.
                            SupportUtils.initialized = fragment.showTranslation

                            fragment.refreshParagraphList(SupportUtils.initialized, startUp = true)
                            fragment.updateDialogButtonColors()

                            Log.d(
                                "quranParagraph",
                                "Observer: = PopulateDark = ${fragment.currentPosition}"
                            )
                        } else if (settingsList.size == 609 && fragment.isFragmentStarted()) {
                            Log.d(
                                "quranParagraph",
                                "Observer: = PopulateNow = ${fragment.currentPosition}"
                            )
                            // Bookmark icons are updated before the submit and again in the
                            // callback passed to submitList, which runs after the new list is
                            // applied.
                            fragment.updateBookmarkIcons(dayNight = fragment.showTranslation)
                            fragment.updateDialogButtonColors()
                            fragment.getParagraphAdapter()?.submitList(settingsList, Runnable {
                                fragment.updateBookmarkIcons(dayNight = fragment.showTranslation)
                            })
                        }
                    }
                    (fragment.binding as? FifteenLineBinding)?.let { binding ->
                        binding.loader.visibility = View.GONE
                    }
                }
            }

            // ✅ Case 4: Cached Sura URLs (by Folder)
            4 -> {
                // The cast does not check element types, and a failed cast does not stop the case:
                // a null list falls to the else branch and starts an online request.
                val list = p1 as? List<AudioCacheEntry>
                if (!fragment.isFragmentStarted()) return

                // The cache counts as complete only when the first entry's URL count equals
                // fileCount, the verse count set in case 2. For example, 286 URLs against a
                // fileCount of 286.
                val url = list?.firstOrNull()?.fileUrls
                if (!list.isNullOrEmpty() && url != null && url.size == fragment.fileCount
                ) {
                    // Plays only if audio is on and the cached sura is the current item; cached
                    // sura 18 matches currentItemIndex 17.
                    if (fragment.isAudioActive && fragment.currentItemIndex == list[0].suraNumber.minus(
                            1
                        )
                    ) {
                        // ⚡ Play the cached file URLs
                        val playList = list[0].fileUrls!!
                        fragment.playAudioList(fragment.currentItemIndex, playList)
                    }
                    // The zip download starts for a complete entry even when nothing is played.
                    fragment.launchAudioZipDownload(
                        surahNumber = list[0].suraNumber,
                        zipUrl = list[0].zipFileUrl
                    )
                } else {
                    // On a miss, the request holds only the current sura as a one-based number. It
                    // is saved on the fragment so case 8 can resend it after a new token.
                    fragment.audioUrlsRequest = AudioURLsRequest(
                        surahNumber = listOf(fragment.currentItemIndex + 1),
                        quranOrigin = fragment.sourceType,
                        qariName = fragment.qariFolder
                    )
                    // This call only starts the request; the result is not handled in this branch.
                    fragment.onlineViewModel.getOnlineSuraURLsList(
                        sessionId = fragment.koinManager.getSessionPrefs().getSessionId(),
                        userAppCheckToken = fragment.koinManager.getSessionPrefs().getAppCheckToken(),
                        surahURLs = fragment.audioUrlsRequest!!,
                        qariUnavailable = fragment.getString(R.string.no_qari_cache_available)
                    )
                }
            }

            // ✅ Case 5: Cached Paragraph URLs by Folder
            5 -> {
                // Same unchecked cast as case 4; a null list goes to the else branch below.
                val cacheList = p1 as? List<AudioCacheEntry>

                if (!fragment.isFragmentStarted()) return
                // The cache is used only when it has one entry per sura of the current para. If
                // suraNumbers[currentItemIndex] is [2, 3], exactly two entries are needed.
                if (!cacheList.isNullOrEmpty() && cacheList.size == fragment.getAudioManager().suraNumbers!![fragment.currentItemIndex].size
                ) {
                    Log.d("audioService", "getParaCacheURLsByFolder In")
                    // In sura mode, or with audio off, a complete cache does nothing here and no
                    // request is made.
                    if (!fragment.isSuraMode) {
                        if (fragment.isAudioActive) {
                            val audioManager = fragment.getAudioManager()
                            // ⚡ Ensure suraNumbers is not empty
                            if (!audioManager.suraNumbers.isNullOrEmpty()) {
                                // ⚡ Ensure fragment.currentItemIndex is valid
                                if (fragment.currentItemIndex >= 0 && fragment.currentItemIndex < 30) {
                                    // ⚡ Ensure suraNumbers has enough elements
                                    if (fragment.currentItemIndex < audioManager.suraNumbers!!.size) {
                                        // Each nested check guards an index used below; failing
                                        // any of them ends the case without playing or requesting.
                                        val suraNumbers =
                                            audioManager.suraNumbers!![fragment.currentItemIndex]

                                        // ⚡ Check if suraNumbers is not empty and fragment.currentItemIndex is valid
                                        if (suraNumbers.isNotEmpty() &&
                                            fragment.currentItemIndex < audioManager.startIndices.size &&
                                            fragment.currentItemIndex < audioManager.endIndices.size
                                        ) {
                                            // Builds one flat playlist by walking the para's suras
                                            // in order, trimming the first sura by startIndices
                                            // and the last by endIndices.
                                            val fullAudioPlayList = arrayListOf<String>()
                                            val minSurahNumber =
                                                audioManager.suraNumbers!![fragment.currentItemIndex].first()
                                            val maxSurahNumber =
                                                audioManager.suraNumbers!![fragment.currentItemIndex].last()
                                            val startIndex =
                                                audioManager.startIndices[fragment.currentItemIndex]
                                            val endIndex =
                                                audioManager.endIndices[fragment.currentItemIndex]
                                            // ⚡ Iterate through suraNumbers
                                            for (surahNumber in suraNumbers) {
                                                // Entries are matched by sura number, not by their
                                                // position in cacheList.
                                                val entry =
                                                    cacheList.firstOrNull { it.suraNumber == surahNumber }
                                                val entryFileUrls = entry?.fileUrls ?: emptyList()

                                                // ✅ Handle 114 surahs
                                                val surahIndex =
                                                    if (entry?.suraNumber == null) 114 else (entry.suraNumber - 1)

                                                // A missing entry maps surahIndex to 114, which
                                                // fails the size test against a 114-name list. Any
                                                // failed check ends the loop, but URLs already
                                                // gathered stay and are still played below. Each
                                                // sura must also have exactly one URL per verse
                                                // before trimming.
                                                if (entry == null ||
                                                    entryFileUrls.isEmpty() ||
                                                    fragment.suraNamesList.isEmpty() ||
                                                    surahIndex >= fragment.suraNamesList.size ||
                                                    fragment.suraNamesList.size != 114 ||
                                                    startIndex < 0 ||
                                                    endIndex < 0 ||
                                                    entryFileUrls.size != fragment.suraNamesList[entry.suraNumber - 1].versesCount
                                                )
                                                    break

                                                // ⚡ Add fileUrls based on conditions
                                                val urlsToAdd = when {
                                                    // If the para starts and ends inside one sura (min
                                                    // equals max), this branch wins and trims the end
                                                    // too. For example, startIndex 5 gives
                                                    // subList(4, size), which drops the first four
                                                    // verses.
                                                    entry.suraNumber == minSurahNumber -> {
                                                        // startIndex 0 gives subStart -1 and ends the loop.
                                                        // With the para inside one sura, startIndex 5 and
                                                        // endIndex 10 give subList(4, 11), the fifth through
                                                        // eleventh URLs.
                                                        val subStart = (startIndex - 1)
                                                        if (subStart < 0) break
                                                        entryFileUrls.subList(
                                                            subStart,
                                                            if (minSurahNumber == maxSurahNumber) min(endIndex + 1, entryFileUrls.size) else entryFileUrls.size
                                                        ) // Trim starting
                                                    }

                                                    // The last sura keeps indices 0 through endIndex.
                                                    // endIndex 10 keeps the first 11 URLs, or all of
                                                    // them if the sura has fewer.
                                                    entry.suraNumber == maxSurahNumber -> {
                                                        entryFileUrls.subList(
                                                            0,
                                                            min(
                                                                endIndex + 1,
                                                                entryFileUrls.size
                                                            )
                                                        ) // Trim ending
                                                    }

                                                    else -> {
                                                        // Suras strictly between the first and last
                                                        // contribute every URL.
                                                        entryFileUrls // No trimming, add all
                                                    }
                                                }
                                                fullAudioPlayList.addAll(urlsToAdd)
                                                // Inside the loop, so a zip download starts for each
                                                // sura that passed the checks.
                                                fragment.launchAudioZipDownload(
                                                    entry.suraNumber,
                                                    entry.zipFileUrl
                                                )
                                            }

                                            // ✅ Play the full list
                                            if (fragment.isAudioActive) {
                                                // The list is empty when the first sura fails a
                                                // check. In that case the whole para is requested
                                                // online instead.
                                                if (fullAudioPlayList.isNotEmpty()) {
                                                    fragment.playAudioList(
                                                        fragment.currentItemIndex,
                                                        fullAudioPlayList
                                                    )
                                                } else {
                                                    // The request lists every sura of the para, unlike
                                                    // case 4's single sura.
                                                    fragment.audioUrlsRequest =
                                                        AudioURLsRequest(
                                                            surahNumber = fragment.getAudioManager().suraNumbers!![fragment.currentItemIndex],
                                                            quranOrigin = fragment.sourceType,
                                                            qariName = fragment.qariFolder
                                                        )
                                                    fragment.onlineViewModel.getOnlineSuraURLsList(
                                                        sessionId = fragment.koinManager.getSessionPrefs()
                                                            .getSessionId(),
                                                        userAppCheckToken = fragment.koinManager.getSessionPrefs()
                                                            .getAppCheckToken(),
                                                        surahURLs = fragment.audioUrlsRequest!!,
                                                        qariUnavailable = fragment.getString(R.string.no_qari_cache_available)
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A null or incomplete cache requests the para's suras online, regardless of
                    // mode or audio state.
                    Log.d("audioService", "getParaCacheURLsByFolder Out")
                    fragment.audioUrlsRequest = AudioURLsRequest(
                        surahNumber = fragment.getAudioManager().suraNumbers!![fragment.currentItemIndex],
                        quranOrigin = fragment.sourceType,
                        qariName = fragment.qariFolder
                    )
                    fragment.onlineViewModel.getOnlineSuraURLsList(
                        sessionId = fragment.koinManager.getSessionPrefs().getSessionId(),
                        userAppCheckToken = fragment.koinManager.getSessionPrefs()
                            .getAppCheckToken(),
                        surahURLs = fragment.audioUrlsRequest!!,
                        qariUnavailable = fragment.getString(R.string.no_qari_cache_available)
                    )
                }
            }

            // ✅ Case 6: Online Sura URLs Response
            6 -> {
                (p1 as? OnlineAudioURLResp)?.let { resp ->
                    if (resp.success == true && !resp.filesList.isNullOrEmpty()) {
                        // A non-empty session id from the response replaces the stored one and
                        // stamps the current time. isSessionAllowed is then recomputed from
                        // isRecentlyViewed.
                        resp.sessionId?.takeIf { it.isNotEmpty() }?.let { sessionId ->
                            fragment.koinManager.getSessionPrefs().setSessionId(sessionId)
                            fragment.koinManager.getSessionPrefs()
                                .setSessionTime(System.currentTimeMillis())
                            fragment.isSessionAllowed = fragment.isRecentlyViewed()
                        }
                        // Para mode builds the playlist from the response. Sura mode plays the
                        // matching sura and caches every entry that has a zip URL.
                        if (!fragment.isSuraMode) {
                            // Inside this block, `return@loop` only leaves the block and falls
                            // through to setAudioActive(false). A plain `return` leaves invoke and
                            // skips that call.
                            run loop@{
                                if (!fragment.isAudioActive) return@loop
                                val audioManager = fragment.getAudioManager()
                                if (audioManager.suraNumbers.isNullOrEmpty()) return@loop
                                // Para indices run 0..29.
                                if (fragment.currentItemIndex !in 0..29) return@loop
                                // Incomplete para data leaves the audio state untouched
                                if (fragment.currentItemIndex >= audioManager.suraNumbers!!.size) return
                                val suraNumbers =
                                    audioManager.suraNumbers!![fragment.currentItemIndex]
                                // An empty sura list or a missing start or end index takes the
                                // same plain-return exit as the size check above.
                                if (suraNumbers.isEmpty() ||
                                    fragment.currentItemIndex >= audioManager.startIndices.size ||
                                    fragment.currentItemIndex >= audioManager.endIndices.size
                                ) return
                                // Every sura of the para must be present in the response
                                if (!suraNumbers.all { surahNumber -> resp.filesList.any { it.surahNumber == surahNumber } }) return@loop

                                // Same trimming as case 5, but over the response's filesList, with
                                // no zip downloads or caching.
                                val fullAudioPlayList = arrayListOf<String>()
                                val minSurahNumber =
                                    audioManager.suraNumbers!![fragment.currentItemIndex].first()
                                val maxSurahNumber =
                                    audioManager.suraNumbers!![fragment.currentItemIndex].last()
                                val startIndex =
                                    audioManager.startIndices[fragment.currentItemIndex]
                                val endIndex = audioManager.endIndices[fragment.currentItemIndex]
                                // ⚡ Iterate through suraNumbers
                                for (surahNumber in suraNumbers) {
                                    val entry =
                                        resp.filesList.firstOrNull { it.surahNumber == surahNumber }
                                    // ✅ Handle 114 surahs
                                    val surahIndex =
                                        if (entry?.surahNumber == null) 114 else (entry.surahNumber - 1)
                                    val entryFileURLs = entry?.filesURL
                                    // surahNumber is nullable here, so it is checked before
                                    // suraNamesList is indexed. A failed check stops the loop but
                                    // keeps what was gathered.
                                    if (entry == null ||
                                        entryFileURLs.isNullOrEmpty() ||
                                        fragment.suraNamesList.isEmpty() ||
                                        surahIndex >= fragment.suraNamesList.size ||
                                        fragment.suraNamesList.size != 114 ||
                                        startIndex < 0 ||
                                        endIndex < 0 ||
                                        entry.surahNumber == null ||
                                        entryFileURLs.size != fragment.suraNamesList[entry.surahNumber - 1].versesCount
                                    ) break

                                    // ⚡ Add fileUrls based on conditions
                                    val urlsToAdd = when {
                                        // First sura: drop the first startIndex - 1 URLs. When the
                                        // para lies inside one sura, also cut after endIndex.
                                        entry.surahNumber == minSurahNumber -> {
                                            val subStart = (startIndex - 1)
                                            if (subStart < 0) break
                                            entryFileURLs.subList(
                                                subStart,
                                                if (minSurahNumber == maxSurahNumber) min(endIndex + 1, entryFileURLs.size) else entryFileURLs.size
                                            ) // Trim starting
                                        }

                                        // Last sura: keep at most endIndex + 1 URLs from the
                                        // start.
                                        entry.surahNumber == maxSurahNumber -> {
                                            entryFileURLs.subList(
                                                0,
                                                min(
                                                    endIndex + 1,
                                                    entryFileURLs.size
                                                )
                                            ) // Trim ending
                                        }

                                        else -> {
                                            entryFileURLs // No trimming, add all
                                        }
                                    }
                                    fullAudioPlayList.addAll(urlsToAdd)
                                }
                                // ✅ Play the full list
                                if (fragment.isAudioActive && fullAudioPlayList.isNotEmpty()) {
                                    // Successful playback returns, so the setAudioActive(false)
                                    // after this block is skipped.
                                    fragment.playAudioList(
                                        fragment.currentItemIndex,
                                        fullAudioPlayList
                                    )
                                    return
                                }
                            }
                            // Reached when the block exits through return@loop, or when the
                            // playlist came out empty.
                            fragment.setAudioActive(false)
                        } else {
                            // Only the entry for sura currentItemIndex + 1 is played; for example,
                            // surahNumber 36 when currentItemIndex is 35.
                            for (filesList in resp.filesList) {
                                if (!filesList.filesURL.isNullOrEmpty()) {
                                    if (filesList.surahNumber != null) {
                                        if (fragment.currentItemIndex == filesList.surahNumber - 1
                                            && fragment.isAudioActive && fragment.isSuraMode
                                        ) {
                                            fragment.playAudioList(
                                                filesList.surahNumber - 1,
                                                filesList.filesURL
                                            )
                                        }
                                    }
                                    // Entries with a zip URL are saved to the cache under the
                                    // response's qari name, or the fragment's qari folder when
                                    // that is null. A null sura number is stored as 0, and the zip
                                    // download then starts.
                                    if (!filesList.zipFileURL.isNullOrEmpty()) {
                                        fragment.databaseViewModel.insertSuraCacheURLs(
                                            AudioCacheEntry(
                                                suraNumber = filesList.surahNumber ?: 0,
                                                zipFileUrl = filesList.zipFileURL,
                                                fileUrls = filesList.filesURL,
                                                qariFolderName = resp.qariName
                                                    ?: fragment.qariFolder,
                                                timestamp = System.currentTimeMillis()
                                            )
                                        )
                                        // ⚡ Start downloading & caching audio
                                        fragment.launchAudioZipDownload(
                                            surahNumber = filesList.surahNumber,
                                            zipUrl = filesList.zipFileURL
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // An unsuccessful response or an empty file list shows the
                        // unavailable-qari message and turns audio off.
                        fragment.context
                            .showToast(fragment.getString(R.string.no_qari_cache_available))
                        fragment.setAudioActive(false)
                    }
                }
            }

            // ✅ Case 7: API Error
            7 -> {
                (p1 as? APIErrorModel)?.let { error ->
                    if (!fragment.isFragmentStarted()) return
                    Log.d("audioService", "initSuraListData: Audio URL Size API Error = ${error.message}")

                    // Both session messages clear the stored session the same way, setting time 0
                    // and an empty id, and block the session. Other messages leave the stored
                    // session as it is.
                    error.message?.takeIf { it.isNotEmpty() }?.let { errorMsg ->
                        when {
                            errorMsg.contains("Session not found") -> {
                                fragment.koinManager.getSessionPrefs().setSessionTime(0L)
                                fragment.koinManager.getSessionPrefs().setSessionId("")
                                fragment.isSessionAllowed = false
                            }

                            errorMsg.contains("Session expired") -> {
                                fragment.koinManager.getSessionPrefs().setSessionTime(0L)
                                fragment.koinManager.getSessionPrefs().setSessionId("")
                                fragment.isSessionAllowed = false
                            }
                        }
                    }
                    // Every error, session-related or not, turns audio off and shows the
                    // unavailable-qari message.
                    fragment.setAudioActive(false)
                    fragment.context
                        .showToast(fragment.getString(R.string.no_qari_cache_available))
                    // The stored URL response is reset to null once the error has been handled.
                    fragment.onlineViewModel.mutableSuraURLs.value = null
                }
            }

            // ✅ Case 8: New User AppCheckToken Update
            8 -> {
                (p1 as? String)?.takeIf { it.isNotEmpty() }?.let { token ->
                    if (!fragment.isFragmentStarted()) return
                    Log.d("audioService", "initViewModels: userAppCheckToken = Token received")

                    // The literal token "neo" turns audio off and shows the message, and it is not
                    // stored.
                    if (token == "neo") {
                        fragment.setAudioActive(false)
                        fragment.context
                            .showToast(fragment.getString(R.string.no_qari_cache_available))
                    } else {
                        // Any other token is saved first, so the resend below reads it back
                        // through getAppCheckToken.
                        fragment.koinManager.getSessionPrefs().setAppCheckToken(token)

                        // Resends the last request saved by case 4 or 5, if there is one.
                        if (fragment.audioUrlsRequest != null) {
                            fragment.onlineViewModel.getOnlineSuraURLsList(
                                sessionId = fragment.koinManager.getSessionPrefs().getSessionId(),
                                userAppCheckToken = fragment.koinManager.getSessionPrefs()
                                    .getAppCheckToken(),
                                surahURLs = fragment.audioUrlsRequest!!,
                                qariUnavailable = fragment.getString(R.string.no_qari_cache_available)
                            )
                        }
                    }
                    // The loading value is cleared for every non-empty token, including "neo",
                    // once the fragment is started.
                    fragment.onlineViewModel.mutableLoading.value = null
                }
            }

            // ✅ Case 9: Aya click
            9 -> {
                (p1 as? AyaClickModel)?.let { clickModel ->
                    fragment.run {
                        // A click is acted on only when the fragment is started and not
                        // auto-scrolling, every index differs from the -1 marker, and bookmark
                        // text is present.
                        if (isFragmentStarted() && !isAutoScrolling && clickModel.ayahId != -1
                            && clickModel.listPos != -1 && clickModel.pageDbNum != -1
                            && clickModel.suraNum != -1 && !clickModel.bookmarkAyaText.isNullOrEmpty()
                        ) {
                            // ayahId is stored zero-based, so ayahId 7 becomes pendingParaIndex 6;
                            // suraNum is kept as given.
                            pendingParaIndex = clickModel.ayahId - 1
                            pendingSuraIndex = clickModel.suraNum
                            selectedQari = clickModel.bookmarkAyaText
                            // Dismiss and show act on the same dialog object, so it ends up
                            // showing whether or not it was already open.
                            if (settingsDialog?.isShowing == true) {
                                settingsDialog?.dismiss()
                            }
                            settingsDialog?.show()
                        }
                        // The status is cleared for every click model received, whether or not the
                        // click was accepted.
                        quranViewModel.statusLiveData.value = null
                    }
                }
            }

            // ✅ Case 10: Bookmark Update
            10 -> {
                (p1 as? Boolean)?.let { isSaved ->
                    if (!isSaved) {
                        // Only a false result is reported; a true result does nothing. The trigger
                        // is cleared only while the fragment is started.
                        if (fragment.isFragmentStarted()) {
                            fragment.context.showToast(
                                fragment.requireActivity().getString(R.string.bookmark_unsaved)
                            )
                            fragment.bookmarkViewModel.bookMarkTrigger.value = null
                        }
                    }
                }
            }

            else -> {
                (p1 as? AudioResult)?.let { res ->
                    if (!fragment.isFragmentStarted()) return
                    // Every caseIndex not matched above lands here. It accepts only AudioResult
                    // and stores its audio index.
                    fragment.lastAudioIndex = res.audioIndex
                }
            }
        }
    }

}
