/*
 * Gives FifteenLineSurahFragment's backing fields and helpers, which end in Ref, the names the
 * rest of the screen calls them by, and does the same for the shared view models' streams. Every
 * var here reads and writes one Ref field, so a write through one name is seen through every other
 * name for that field. Besides these aliases it builds URL requests, loaders and collectors
 * through short factory functions, marks the playing sura row, and holds a process-wide LiveData
 * for the reader's audio state. ReaderAudioState is the only state declared here.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import download.SuraDownloadViewModel
import entity.SuraInfo
import java.lang.ref.WeakReference
import org.koin.core.context.GlobalContext
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import quran.model.SuraListModel

// FifteenLineSurahFragment's state under the names its callbacks, row actions and loaders use.
internal var FifteenLineSurahFragment.suraListAdapter
    get() = suraListAdapterRef
    set(value) {
        suraListAdapterRef = value
    }
/**
 * Read-only second name for the same adapter field that suraListAdapter reads and writes.
 */
internal val FifteenLineSurahFragment.suraAdapter get() = suraListAdapterRef
internal var FifteenLineSurahFragment.isItemPlaying
    get() = isItemPlayingRef
    set(value) {
        isItemPlayingRef = value
    }
/**
 * Reads isItemPlayingRef, so it always equals isItemPlaying.
 */
internal val FifteenLineSurahFragment.isAudioPlaying get() = isItemPlayingRef
internal var FifteenLineSurahFragment.audioService: QuranAudioPlayerService?
    get() = audioServiceRef
    set(value) {
        audioServiceRef = value
    }
internal var FifteenLineSurahFragment.audioUrlsRequest: AudioURLsRequest?
    get() = audioUrlsRequestRef
    set(value) {
        audioUrlsRequestRef = value
    }
internal var FifteenLineSurahFragment.currentSuraIndex
    get() = currentSuraIndexRef
    set(value) {
        currentSuraIndexRef = value
    }
/**
 * Reads currentSuraIndexRef, so it always equals currentSuraIndex.
 */
internal val FifteenLineSurahFragment.playingSuraIndex get() = currentSuraIndexRef
internal var FifteenLineSurahFragment.currentQariName
    get() = currentQariNameRef
    set(value) {
        currentQariNameRef = value
    }
internal var FifteenLineSurahFragment.lastSeenPosition
    get() = lastSeenPositionRef
    set(value) {
        lastSeenPositionRef = value
    }
internal var FifteenLineSurahFragment.keepSelection
    get() = keepSelectionRef
    set(value) {
        keepSelectionRef = value
    }
/**
 * Reads keepSelectionRef, so it always equals keepSelection; there is no separate field behind it.
 */
internal val FifteenLineSurahFragment.isAutoPlayNext get() = keepSelectionRef
internal var FifteenLineSurahFragment.wasLastSeenRecent
    get() = wasLastSeenRecentRef
    set(value) {
        wasLastSeenRecentRef = value
    }
internal var FifteenLineSurahFragment.isAutoPlayBlocked
    get() = isAutoPlayBlockedRef
    set(value) {
        isAutoPlayBlockedRef = value
    }
internal val FifteenLineSurahFragment.qariFolderName get() = qariFolderNameRef
internal val FifteenLineSurahFragment.sourceMode get() = sourceModeRef
/**
 * koinManager and getPreferencesManager() both return preferencesManagerRef.
 */
internal val FifteenLineSurahFragment.koinManager get() = preferencesManagerRef
internal fun FifteenLineSurahFragment.getPreferencesManager() = preferencesManagerRef
internal val FifteenLineSurahFragment.playbackViewModel get() = playbackViewModelRef
/**
 * The property playbackViewModel already compiles to a JVM method getPlaybackViewModel with the
 * same receiver, so this function needs another JVM name to avoid a signature clash.
 */
@JvmName("getPlaybackViewModelFn")
internal fun FifteenLineSurahFragment.getPlaybackViewModel() = playbackViewModelRef
internal val FifteenLineSurahFragment.offlineFilesViewModel get() = offlineFilesViewModelRef
internal val FifteenLineSurahFragment.onlineViewModel get() = onlineSuraViewModelRef
/**
 * Renamed on the JVM for the same clash, with the getter of onlineViewModel.
 */
@JvmName("getOnlineViewModelFn")
internal fun FifteenLineSurahFragment.getOnlineViewModel() = onlineSuraViewModelRef
internal var FifteenLineSurahFragment.coroutineJob: Job?
    get() = coroutineJobRef
    set(value) {
        coroutineJobRef = value
    }
internal fun FifteenLineSurahFragment.isLastSeenRecent() = isLastSeenRecentRef()
internal fun FifteenLineSurahFragment.getOfflineSuraURLsByFolder(surahNumber: Int, fileSize: Int, folderSourcePath: String) =
    getOfflineSuraURLsByFolderRef(surahNumber, fileSize, folderSourcePath)
/**
 * The callback is wrapped in a new lambda that forwards each result, rather than passed on as it
 * is.
 */
internal fun FifteenLineSurahFragment.getSuraCacheURLsByFolder(suraNumber: Int, qariName: String, callBack: (Any?) -> Any?) =
    getSuraCacheURLsByFolderRef(suraNumber, qariName) { callBack(it) }
internal fun FifteenLineSurahFragment.launchAudioZipDownload(surahNumber: Int?, zipFileURL: String) =
    launchAudioZipDownloadRef(surahNumber, zipFileURL)
internal fun FifteenLineSurahFragment.playSuraAudio(surahNumber: Int, audioURL: List<String>) = playSuraAudioRef(surahNumber, audioURL)
internal fun FifteenLineSurahFragment.onSuraPlayItemClick(item: SuraListModel, position: Int) = onSuraClick(item, position)
/**
 * Goes to isOfflineFolderComplete with the same folder, sura number and row.
 */
internal fun FifteenLineSurahFragment.getOfflineCacheFiles(folder: File, suraNumber: Int, item: SuraListModel) =
    isOfflineFolderComplete(folder, suraNumber, item)

/**
 * Shows the selected sura's row as playing, or when it stops, clears it as updateCurrentItem does.
 */
internal fun FifteenLineSurahFragment.updateCurrentItem(isItemPlaying: Boolean = false, needScroll: Boolean = false) {
    // The playing row is found by the stored sura index, not by a parameter.
    val index = currentSuraIndexRef
    val rows = suraListAdapterRef?.currentList?.toMutableList()
    // Anything other than a valid playing row is handed to updateCurrentItemRef: not playing, no
    // adapter yet, or an index outside the rows, e.g. index 5 with 3 rows.
    if (!isItemPlaying || rows == null || index !in rows.indices) return updateCurrentItemRef()
    // The adapter's current list is read-only, so a mutable copy is edited and the row is replaced
    // by a copy with the spinner hidden.
    rows[index] = rows[index].copy(isSuraPlaying = true, isProgressBarShow = false)
    suraListAdapterRef?.submitList(rows)
    // _binding is null once the view is gone, so the scroll is skipped then instead of failing.
    if (needScroll) _binding?.recyclerView?.scrollToPosition(index)
}

/** Puts a loaded sura list into the adapter. */
internal fun FifteenLineSurahFragment.initSuraListDataBlock(list: ArrayList<SuraListModel>): suspend CoroutineScope.() -> Unit = {
    suraListAdapterRef?.submitList(list.toList())
}

/** Cached URLs of one sura, handed to FifteenLineSurahCallback's player. */
internal fun SurahAudioCollector(fragment: FifteenLineSurahFragment, suraModel: SuraListModel, suraNumber: Number, branch: Int) =
    SurahAudioCollector(fragment = fragment, surahInfo = suraModel, pageIndex = suraNumber.toInt(), mode = branch)

// A URL request for the sura list (named as its collector names the fields).
internal fun AudioURLsRequest(verses: List<Int>, folderName: String, fileName: String) = AudioURLsRequest(verses, folderName, fileName, null)

/**
 * Has the same JVM signature as the overload above after erasure, so it needs its own JVM name.
 */
@JvmName("audioURLsRequestOf")
internal fun AudioURLsRequest(surahNumber: List<Int>?, quranOrigin: String?, qariName: String?) =
    AudioURLsRequest(surahNumber, quranOrigin, qariName, null)

/** Loads the 15-line sura rows from the suras for the fragment. */
internal fun SuraListLoader(items: ArrayList<SuraInfo>?, fragment: FifteenLineSurahFragment, reference: WeakReference<MainApplication>) =
    SurahListLoader(items, fragment, reference)

/**
 * Runs the loader through its own run().
 */
internal suspend fun SurahListLoader.load() = run()

// The shared view models' streams under the 15-line screens' names.
internal val QuranAllDataViewModel.suraList get() = suraData
/**
 * suraList and suraNameList both return suraData, so they are one stream.
 */
internal val QuranAllDataViewModel.suraNameList get() = suraData
internal val QuranAllDataViewModel.paragraphList get() = pageData
internal val QuranAllDataViewModel.audioEvent get() = statusLiveData
internal val StateViewModel.savedNote get() = secondaryData
internal val StateViewModel.selectedIndex get() = primaryData
internal val StateViewModel.isAudioPlaying get() = ReaderAudioState.isAudioPlaying

/** Whether the 15-line reader's audio plays, for the screens that follow it. */
internal object ReaderAudioState {
    /**
     * Created with no value, so it reads null until something sets it; being an object, one
     * instance is shared by every screen in the process.
     */
    val isAudioPlaying = androidx.lifecycle.MutableLiveData<Boolean>()
}
internal val ObservableValue.sharedData get() = value
internal val ObservableValue.transformed get() = value
internal val SuraDownloadViewModel.downloadStatus get() = downloadState
/**
 * The value comes from the ObservableValue in Koin's global container, not from the receiver;
 * GlobalContext.get() throws if Koin has not been started.
 */
internal val DownAudioViewModel.downloadProgress get() = GlobalContext.get().get<ObservableValue>().value

/**
 * Elements that are not Int are dropped, e.g. [1, "x", 2] gives [1, 2]; the fourth request
 * argument is always null here.
 */
@JvmName("audioURLsRequestOfRows")
internal fun AudioURLsRequest(surahNumbers: List<*>, fetchType: String, qariName: String) =
    AudioURLsRequest(surahNumbers.filterIsInstance<Int>(), fetchType, qariName, null)
