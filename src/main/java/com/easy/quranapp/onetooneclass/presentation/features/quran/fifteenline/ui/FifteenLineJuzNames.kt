/*
 * Exposes FifteenLineJuzFragment's backing fields and helpers under the names its callbacks, row
 * actions and loaders call. Several names share one field. audioPlaying and isAudioPlaying both
 * use audioPlayingRef, audioService and mAudioService share audioServiceRef, and hasRecentPlayback
 * and hasRecentData share hasRecentPlaybackRef, so a write through one name is seen through the
 * other. The function members pass their arguments through unchanged; only downloadMissingAudio
 * also recasts its list.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import entity.AudioCacheEntry
import entity.SuraInfo

// FifteenLineJuzFragment's state under the names its callbacks, row actions and loaders use.
internal var FifteenLineJuzFragment.recyclerAdapter
    get() = recyclerAdapterRef
    set(value) {
        // Replacing the adapter here also changes what paraAdapter returns, because both read
        // recyclerAdapterRef.
        recyclerAdapterRef = value
    }
internal val FifteenLineJuzFragment.paraAdapter get() = recyclerAdapterRef
internal val FifteenLineJuzFragment.paraList get() = paraListRef
/**
 * Both accessors need JVM names. isAudioPlaying's setter already compiles to setAudioPlaying with
 * the same receiver and parameter, and the two would clash on the JVM.
 */
@set:JvmName("setAudioPlayingValue") @get:JvmName("getAudioPlayingValue")
internal var FifteenLineJuzFragment.audioPlaying
    get() = audioPlayingRef
    set(value) {
        audioPlayingRef = value
    }
internal var FifteenLineJuzFragment.isAudioPlaying
    get() = audioPlayingRef
    set(value) {
        // Writes the same field as audioPlaying above.
        audioPlayingRef = value
    }
internal var FifteenLineJuzFragment.audioService
    get() = audioServiceRef
    set(value) {
        audioServiceRef = value
    }
/**
 * The explicit nullable type lets a caller clear the service by assigning null, which also clears
 * audioService.
 */
internal var FifteenLineJuzFragment.mAudioService: QuranAudioPlayerService?
    get() = audioServiceRef
    set(value) {
        audioServiceRef = value
    }
internal var FifteenLineJuzFragment.currentSuraIndex
    get() = currentSuraIndexRef
    set(value) {
        currentSuraIndexRef = value
    }
internal var FifteenLineJuzFragment.currentSuraName
    get() = currentSuraNameRef
    set(value) {
        currentSuraNameRef = value
    }
internal var FifteenLineJuzFragment.isFetching
    get() = isFetchingRef
    set(value) {
        isFetchingRef = value
    }
internal val FifteenLineJuzFragment.suraFolder get() = suraFolderRef
/**
 * Declared nullable, so the sura metadata can be set to null before it is loaded or after it is
 * dropped.
 */
internal var FifteenLineJuzFragment.suraMetadata: ArrayList<SuraInfo>?
    get() = suraMetadataRef
    set(value) {
        suraMetadataRef = value
    }
internal var FifteenLineJuzFragment.pendingReset
    get() = pendingResetRef
    set(value) {
        pendingResetRef = value
    }
internal var FifteenLineJuzFragment.hasRecentPlayback
    get() = hasRecentPlaybackRef
    set(value) {
        hasRecentPlaybackRef = value
    }
/**
 * Another name for hasRecentPlaybackRef; setting hasRecentData also changes hasRecentPlayback.
 */
internal var FifteenLineJuzFragment.hasRecentData
    get() = hasRecentPlaybackRef
    set(value) {
        hasRecentPlaybackRef = value
    }
/**
 * Nullable, so an empty request is null rather than a default AudioURLsRequest.
 */
internal var FifteenLineJuzFragment.audioUrlsRequest: AudioURLsRequest?
    get() = audioUrlsRequestRef
    set(value) {
        audioUrlsRequestRef = value
    }
internal var FifteenLineJuzFragment.lastSeenPosition
    get() = lastSeenPositionRef
    set(value) {
        lastSeenPositionRef = value
    }
internal val FifteenLineJuzFragment.quranViewModel get() = quranViewModelRef
/**
 * viewModel and quranViewModel return the same object.
 */
internal val FifteenLineJuzFragment.viewModel get() = quranViewModelRef
internal val FifteenLineJuzFragment.onlineViewModel get() = onlineViewModelRef
internal val FifteenLineJuzFragment.koinManager get() = koinManagerRef
internal val FifteenLineJuzFragment.quranRepo get() = quranRepoRef
/**
 * juzRanges returns the same repository object as quranRepo.
 */
internal val FifteenLineJuzFragment.juzRanges get() = quranRepoRef
internal val FifteenLineJuzFragment.qariFolderName get() = qariFolderNameRef
internal val FifteenLineJuzFragment.sourceType get() = sourceTypeRef
/**
 * Each read wraps the current helper in an already initialised Lazy. A Lazy taken earlier keeps
 * the helper it was made with, even if audioUiHelperRef changes later.
 */
internal val FifteenLineJuzFragment.audioUiHelper: Lazy<Any> get() = lazyOf(audioUiHelperRef)
internal fun FifteenLineJuzFragment.hasRecentPlaybackData() = hasRecentPlaybackDataRef()
/**
 * The sura list and qari name are passed on as given, nulls included; the callback receives the
 * URL list the fragment produces.
 */
internal fun FifteenLineJuzFragment.loadSuraCacheUrls(suraNumber: List<Int?>?, qariName: String?, callback: (ArrayList<String?>) -> Unit) =
    loadSuraCacheUrlsRef(suraNumber, qariName, callback)
internal fun FifteenLineJuzFragment.loadOfflineSuraUrls(suraNumber: Int, qariName: String) = loadOfflineSuraUrlsRef(suraNumber, qariName)
/**
 * The cast is unchecked and changes only the static type. Elements are checked as AudioCacheEntry
 * only where the fragment reads them, not here.
 */
internal fun FifteenLineJuzFragment.downloadMissingAudio(surahNumber: Int, audioCache: List<*>?) =
    @Suppress("UNCHECKED_CAST") downloadMissingAudioRef(surahNumber, audioCache as List<AudioCacheEntry>?)
/**
 * The URLs are passed on as a list of Any, null allowed.
 */
internal fun FifteenLineJuzFragment.playAudioList(surahNumber: Int, urls: List<Any>?) = playAudioListRef(surahNumber, urls)
