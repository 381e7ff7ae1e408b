/*
 * Maps the names the 15-line screens call onto members of shared classes. These cover view
 * bindings, preference and session stores, the audio service, the audio URL view model, cached
 * audio rows, sura, last-seen, bookmark and favourite models, row playback state and juz tables.
 * Nearly every entry reads or writes one member, and many names land on the same member, so a
 * write through one name shows through every alias of it. A few add logic of their own: the
 * binding cache, the state and row copy builders, the conversion of URL answers into cache rows,
 * and the CacheUrlSource and ParaRepository wrappers.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import app.network2.NetworkChecker
import app.quran.ui.QuranItemAdapter
import app.ui.fragment.ViewBindingFragment
import app.utils.SupportUtils
import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranBookMModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.OnlineAudioURLResp
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AudioURLAPIViewModel
import com.easy.quranapp.onetooneclass.databinding.FifteenLineBinding
import com.easy.quranapp.onetooneclass.databinding.FifteenLineJuzBinding
import com.easy.quranapp.onetooneclass.databinding.FifteenLineViewDrawerBinding
import com.easy.quranapp.onetooneclass.databinding.FragmentFifteenlineSurahBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import preferences.AppPrefs
import preferences.PreferenceStore
import quran.model.ParaListModel
import quran.model.PlaybackState
import quran.model.QuranFavItemModel
import quran.model.QuranLastSeenModel
import quran.model.SuraListModel
import repository.QuranRepository

// The names the 15-line screens use for members of shared classes, over those classes' own members.

// The view binding while the fragment has its view (onDestroyView included); null outside it.
@Suppress("UNCHECKED_CAST")
internal val <T : ViewBinding> ViewBindingFragment<T>._binding: T? get() = view?.let { v ->
    (runCatching { binding }.getOrNull()?.also { viewBindings[v] = it } ?: viewBindings[v]) as T?
}
/**
 * Holds the last binding seen for each view, with the views held weakly, so an entry goes once its
 * view is no longer strongly reachable. _binding stores every binding it reads successfully. When
 * reading binding throws while the view still exists, _binding returns the stored one.
 */
private val viewBindings = java.util.WeakHashMap<android.view.View, ViewBinding>()

/**
 * recyclerView and paraList are two names for the same quranRecycler.
 */
internal val FifteenLineBinding.recyclerView get() = quranRecycler
internal val FifteenLineBinding.paraList get() = quranRecycler
/**
 * On the juz and sura screens, the list is each binding's recyclerView.
 */
internal val FifteenLineJuzBinding.recyclerViewFifteenLines get() = recyclerView
internal val FragmentFifteenlineSurahBinding.rvSuraList get() = recyclerView

// The reader drawer's controls: the auto-scroll button, the four speed buttons and the font size bar.
internal val FifteenLineViewDrawerBinding.iconView get() = autoScrollPlayButton
/**
 * size5 to size20 map, in that order, to the first through fourth option buttons.
 */
internal val FifteenLineViewDrawerBinding.size5 get() = firstOptionButton
internal val FifteenLineViewDrawerBinding.size10 get() = secondOptionButton
internal val FifteenLineViewDrawerBinding.size15 get() = thirdOptionButton
internal val FifteenLineViewDrawerBinding.size20 get() = fourthOptionButton
/**
 * fontFrame is the frame that holds the font size control.
 */
internal val FifteenLineViewDrawerBinding.fontFrame get() = fontSizeFrameLayout

// The list fragment and verses label QuranItemAdapter keeps in its font fields.
internal var QuranItemAdapter.uthmaniFont: Any?
    get() = listener
    set(value) {
        listener = value
    }
/**
 * Assigning indoPakFont changes the adapter's versesLabel, so anything else the adapter does with
 * versesLabel sees the new value.
 */
internal var QuranItemAdapter.indoPakFont: Any?
    get() = versesLabel
    set(value) {
        versesLabel = value
    }

// Preferences and session.
internal fun DIComponent.quranPreferences() = getTranslationRepository()
/**
 * These names, like quranPreferences, call getTranslationRepository on every use; none of them
 * keeps its own copy.
 */
internal fun DIComponent.getQuranPreferences() = getTranslationRepository()
internal fun DIComponent.getSettingsPrefs() = getTranslationRepository()
internal fun DIComponent.settings() = getTranslationRepository()
internal val DIComponent.preferenceStore get() = getTranslationRepository()
internal val DIComponent.translationRepository get() = getTranslationRepository()
/**
 * The last-seen, session and data store names below all call getDataStore.
 */
internal fun DIComponent.getLastSeenPreferences() = getDataStore()
internal fun DIComponent.sessionPreferences() = getDataStore()
internal fun DIComponent.audioSession() = getDataStore()
internal fun DIComponent.getSession() = getDataStore()
internal val DIComponent.sessionInfo get() = getDataStore()
internal val DIComponent.dataStore get() = getDataStore()
/**
 * The three network names all call getSettingsRepository.
 */
internal fun DIComponent.networkMonitor() = getSettingsRepository()
internal fun DIComponent.getNetworkUtils() = getSettingsRepository()
internal val DIComponent.networkHelper get() = getSettingsRepository()
/**
 * Each read gives a new initialised Lazy around the single DownloadStatus object, so every caller
 * observes the same status stream.
 */
internal val DIComponent.downloadStatus get() = lazyOf(DownloadStatus)

/** The audio download states the reader listens to. */
internal object DownloadStatus {
    // Starts with no value, so observers get nothing until a first set or post. It carries Any?,
    // so readers have to check the type of what arrives.
    val status = MutableLiveData<Any?>()
}

/**
 * isConnected and isOnline are the same check.
 */
internal fun NetworkChecker.isConnected() = isNetworkAvailable()
internal fun NetworkChecker.isOnline() = isNetworkAvailable()

/**
 * The store's SharedPreferences, for callers that write with putBoolean below.
 */
internal val PreferenceStore.sharedPreferences: SharedPreferences get() = preferences
/**
 * The generic and juz last-seen reads share one key, while the sura list uses a key of its own.
 * The juz and sura lists therefore keep separate reading places.
 */
internal fun PreferenceStore.getLastSeenModel() = getLastSeenModel("quran_last_seen_model_key")
internal fun PreferenceStore.getParaLastSeen() = getLastSeenModel("quran_last_seen_model_key")
internal fun PreferenceStore.getSuraLastSeen() = getLastSeenModel("fifteenline_sura_last_seen_model_key")

// The Uthmani (1) or Indo-Pak (0) script of the 15-line reader.
internal fun PreferenceStore.setNightModeValue(value: Int) = setUpLanguages(value)

// The audio session: its id, the app check token it is asked with, and the time it was made.
@JvmName("getUserIdFn")
internal fun AppPrefs.getUserId() = getAppCheckToken()
/**
 * getLastPlayedTime and getLastSeenTime both return the session time. getLastSeenSura and
 * getSessionToken both return the session id.
 */
internal fun AppPrefs.getLastPlayedTime() = getSessionTime()
internal fun AppPrefs.getLastSeenTime() = getSessionTime()
internal fun AppPrefs.getLastSeenSura() = getSessionId()
internal fun AppPrefs.getSessionToken() = getSessionId()
/**
 * setQariName and getQariName write and read the app check token, the same value getUserId
 * returns.
 */
internal fun AppPrefs.setQariName(token: String) = setAppCheckToken(token)
internal fun AppPrefs.getQariName() = getAppCheckToken()
/**
 * token and userId read the session id and app check token fields directly, not through the getter
 * functions.
 */
internal val AppPrefs.token get() = userSessionId
internal val AppPrefs.userId get() = userAppCheckToken

/**
 * apply changes the in-memory value at once and writes to disk later, so a process killed right
 * away can lose the write.
 */
internal fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
    preferences.edit().putBoolean(key, value).apply()

/**
 * Kept in the initialized flag of SupportUtils' companion object. It is shared by the whole
 * process, and any other code reading initialized sees this value.
 */
internal var SupportUtils.Companion.isShowTranslation: Boolean
    get() = initialized
    set(value) {
        initialized = value
    }

// The audio service.
internal fun QuranAudioPlayerService.isRepeatEnabled() = isRepeatEnabled
/**
 * Each of these reads one service member at the time of the call; nothing is cached.
 */
internal fun QuranAudioPlayerService.isPrepared() = isPrepared
internal fun QuranAudioPlayerService.getSuraParaNumber() = suraParaNumber
internal fun QuranAudioPlayerService.getSuraParaName() = suraParaName
/**
 * getPlayingIndex calls getCurrentIndex(), while playIndex below reads currentIndex.
 */
internal fun QuranAudioPlayerService.getPlayingIndex() = getCurrentIndex()
/**
 * Null when the service has no player; the safe call then gives null instead of a state.
 */
internal fun QuranAudioPlayerService.getPlaybackState() = players?.playbackState
/**
 * Null when there is no playlist, not 0.
 */
internal fun QuranAudioPlayerService.getPlaylistSize() = playlist?.size
internal val QuranAudioPlayerService.playIndex get() = currentIndex
/**
 * keepSelection is the repeat flag under another name.
 */
internal val QuranAudioPlayerService.keepSelection get() = isRepeatEnabled
internal val QuranAudioPlayerService.currentQariName get() = qariName
/**
 * stop and stopPlayer do the same reset; clearPlaylist is passed through unchanged.
 */
internal fun QuranAudioPlayerService.stop(clearPlaylist: Boolean) = resetPlayback(clearPlaylist)
internal fun QuranAudioPlayerService.stopPlayer(clearPlaylist: Boolean) = resetPlayback(clearPlaylist)
/**
 * A plain rename whose arguments are passed through in the same order.
 */
internal fun QuranAudioPlayerService.playAudios(urls: List<String>, context: Context?, index: Int, isSura: Boolean, name: String) =
    playQariAudio(urls, context, index, isSura, name)
/**
 * The name and start position are passed as playPlaylist's named arguments suraParaName and
 * startIndex.
 */
internal fun QuranAudioPlayerService.play(urls: List<String>, context: Context?, index: Int, isSura: Boolean, name: String, startPosition: Int) =
    playPlaylist(urls, context, index, isSura, suraParaName = name, startIndex = startPosition)
/**
 * A null URL list becomes an empty list and a null name an empty string before the call. The list
 * cast is unchecked, so a non-String element is caught only where it is read as a string.
 */
@Suppress("UNCHECKED_CAST")
internal fun QuranAudioPlayerService.playQariAudio(urls: List<Any>?, context: Context?, index: Int, isSura: Boolean, name: String?) =
    playQariAudio((urls ?: emptyList()) as List<String>, context, index, isSura, name ?: "")

// The audio URL API: the app check token stream carries the session answers, error the failures.
internal val AudioURLAPIViewModel.errorEvent get() = error
/**
 * sourceEvent, isLoading and mutableLoading all return the appCheckToken stream. audioUrls and
 * suraAudioResponse return suraURLs, suraPlayPosition returns loading, and errorEvent,
 * errorMessage, mutableSuraURLs, apiError and suraPlayFailure all return error.
 */
internal val AudioURLAPIViewModel.sourceEvent get() = appCheckToken
internal val AudioURLAPIViewModel.audioUrls get() = suraURLs
internal val AudioURLAPIViewModel.isLoading get() = appCheckToken
internal val AudioURLAPIViewModel.errorMessage get() = error
internal val AudioURLAPIViewModel.mutableSuraURLs get() = error
internal val AudioURLAPIViewModel.mutableLoading get() = appCheckToken
internal val AudioURLAPIViewModel.apiError get() = error
internal val AudioURLAPIViewModel.suraAudioResponse get() = suraURLs
internal val AudioURLAPIViewModel.suraPlayPosition get() = loading
internal val AudioURLAPIViewModel.suraPlayFailure get() = error
/**
 * setLoading, setFetching and requestAppCheckToken all call fetchAppCheckToken with the flag as
 * given.
 */
internal fun AudioURLAPIViewModel.setLoading(start: Boolean) = fetchAppCheckToken(start)
internal fun AudioURLAPIViewModel.setFetching(start: Boolean) = fetchAppCheckToken(start)
internal fun AudioURLAPIViewModel.requestAppCheckToken(start: Boolean) = fetchAppCheckToken(start)
/**
 * requestAudioUrls and fetchAudioURLs pass their four arguments, in order, to
 * getOnlineSuraURLsList.
 */
internal fun AudioURLAPIViewModel.requestAudioUrls(sessionId: String?, token: String?, request: AudioURLsRequest, error: String?) =
    getOnlineSuraURLsList(sessionId, token, request, error)
internal fun AudioURLAPIViewModel.fetchAudioURLs(sessionId: String?, token: String?, request: AudioURLsRequest, errorMessage: String?) =
    getOnlineSuraURLsList(sessionId, token, request, errorMessage)
/**
 * The overloads below take CharSequence arguments and turn each one into a String with toString,
 * keeping null as null. For example, a StringBuilder token becomes its text.
 */
internal fun AudioURLAPIViewModel.getOnlineSuraURLsList(sessionId: String?, userId: String?, body: AudioURLsRequest, firebaseToken: CharSequence?) =
    getOnlineSuraURLsList(sessionId, userId, body, firebaseToken?.toString())
/**
 * Whatever the parameter names, each argument keeps its position: session first, then the user
 * token, the request and the last text.
 */
internal fun AudioURLAPIViewModel.getOnlineSuraURLsList(sessionId: CharSequence?, userAppCheckToken: CharSequence?, surahURLs: AudioURLsRequest, qariUnavailable: String?) =
    getOnlineSuraURLsList(sessionId?.toString(), userAppCheckToken?.toString(), surahURLs, qariUnavailable)
internal fun AudioURLAPIViewModel.getOnlineSuraURLsList(onlineQari: String?, localQari: CharSequence?, request: AudioURLsRequest, sign: CharSequence?) =
    getOnlineSuraURLsList(onlineQari, localQari?.toString(), request, sign?.toString())

// An audio URL answer as the cache rows the juz list plays from.
internal val Any?.data: List<Int> get() = (this as? OnlineAudioURLResp)?.filesList?.mapNotNull { it.surahNumber } ?: emptyList()
/**
 * Gives one OnlineCacheModel for each file in the answer. Any value that is not an
 * OnlineAudioURLResp, or one with no file list, gives an empty list.
 */
internal val Any?.audioCacheModel: List<OnlineCacheModel>
    get() = (this as? OnlineAudioURLResp)?.filesList?.map {
        // A missing sura number becomes 0, and a missing zip URL or a null qari name becomes an
        // empty string. The current time in milliseconds is read separately for each row.
        OnlineCacheModel(it.surahNumber ?: 0, it.zipFileURL ?: "", it.filesURL, System.currentTimeMillis(), this.qariName ?: "")
    } ?: emptyList()

// A cached audio row: its sura, zip and aya URLs.
internal val OnlineCacheModel.suraNumber get() = audioOnFolderNumber
/**
 * fileUrls, audioUrls and ayahFiles are all the same audioOnlineURLs value.
 */
internal val OnlineCacheModel.fileUrls get() = audioOnlineURLs
internal val OnlineCacheModel.audioUrls get() = audioOnlineURLs
internal val OnlineCacheModel.ayahFiles get() = audioOnlineURLs
/**
 * zipFileUrl, zipUrl and fileName all return the full zip URL.
 */
internal val OnlineCacheModel.zipFileUrl get() = audioFolderZipURL
internal val OnlineCacheModel.zipUrl get() = audioFolderZipURL
internal val OnlineCacheModel.fileName get() = audioFolderZipURL

/** The cached audio URLs of one or more suras, read as the screens' callbacks take them. */
class CacheUrlSource(private val viewModel: DownAudioViewModel, private val bookmarks: QuranBookMViewModel? = null) {
    /**
     * Nulls are dropped from the sura list, a null qari name becomes an empty string, and a null
     * answer becomes an empty list. The answer is then cast unchecked to List<String>. For
     * example, folders [1, null] ask for [1].
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getSuraCacheURLsByFolder(folderNumbers: List<Int?>?, qariName: String?): List<String> =
        (viewModel.getSuraCacheURLsByFolder(folderNumbers.orEmpty().filterNotNull(), qariName ?: "") ?: emptyList()) as List<String>

    /**
     * Forwards non-null arguments to the version above, so the same cast and defaults apply.
     */
    suspend fun getSuraCacheURLs(folderNumbers: List<Int>, qariName: String) = getSuraCacheURLsByFolder(folderNumbers, qariName)

    /**
     * Stores one cache row through the view model.
     */
    fun insertSuraCacheURLs(entry: OnlineCacheModel) = viewModel.insertSuraCacheURLs(entry)

    fun deleteOfflineAudioFolder(folder: java.io.File) = viewModel.deleteOfflineAudioFolder(folder)

    /**
     * deleteFile and deleteFolder run the same folder deletion as deleteOfflineAudioFolder on
     * whatever File they are given.
     */
    fun deleteFile(file: java.io.File) = viewModel.deleteOfflineAudioFolder(file)

    fun deleteFolder(folder: java.io.File) = viewModel.deleteOfflineAudioFolder(folder)

    // The bookmarks view model the reader saves to.
    val value get() = bookmarks!!
}

// A sura as the reader and lists name it.
internal val QuranSuraModel.name get() = suraNameArabic
/**
 * secondName and suraName both return the English name. ayahCount, versesCount, totalVerses and
 * totalAyahs all return suraVerses.
 */
internal val QuranSuraModel.secondName get() = suraNameEnglish
internal val QuranSuraModel.suraName get() = suraNameEnglish
internal val QuranSuraModel.ayahCount get() = suraVerses
internal val QuranSuraModel.versesCount get() = suraVerses
internal val QuranSuraModel.totalVerses get() = suraVerses
internal val QuranSuraModel.totalAyahs get() = suraVerses
/**
 * The city field is read as the place of revelation.
 */
internal val QuranSuraModel.revelationPlace get() = suraCity

// The saved place in the reader: its list position and offset.
internal val QuranLastSeenModel.position get() = startPage
/**
 * position and scrollPosition both read startPage, scrollOffset reads lastSeenPos and
 * audioPosition reads audioStartIndex.
 */
internal val QuranLastSeenModel.scrollPosition get() = startPage
internal val QuranLastSeenModel.scrollOffset get() = lastSeenPos
internal val QuranLastSeenModel.audioPosition get() = audioStartIndex

/** A reading place: list position, names, para and sura, offset, and the audio place. */
internal fun QuranLastSeenModel(
    position: Int, nameArabic: String, nameEnglish: String?, paraNumber: Int, suraNumber: Int, offset: Int,
    ayahCount: Int, audioPosition: Int = 0,
) = QuranLastSeenModel(position, nameArabic, nameEnglish, paraNumber, suraNumber, offset, 0, 0, ayahCount, audioPosition)

// A bookmark as the reader fills it: page position, offset, names and the list it came from.
internal var QuranBookMModel.paraNumber: Int
    get() = ayaNumber
    set(value) {
        // Writing paraNumber changes the bookmark's ayaNumber, so every reader of ayaNumber sees
        // the new value.
        ayaNumber = value
    }
internal var QuranBookMModel.qariName: String
    get() = ayaText
    set(value) {
        // The qari name is kept in the bookmark's ayaText field.
        ayaText = value
    }
internal var QuranBookMModel.position: Int
    get() = startPage
    set(value) {
        // position is the bookmark's startPage.
        startPage = value
    }
internal var QuranBookMModel.offset: Int
    get() = listYPos
    set(value) {
        // offset is the list's vertical position, listYPos.
        listYPos = value
    }
internal var QuranBookMModel.suraMode: Boolean
    get() = fromSura
    set(value) {
        // suraMode marks whether the bookmark was taken from the sura list.
        fromSura = value
    }
internal var QuranBookMModel.kind: Int
    get() = quranType
    set(value) {
        // kind is kept in quranType.
        quranType = value
    }
internal fun QuranBookMModel.setTitle(title: String) {
    // setTitle writes the English name field and setLabel the Arabic one.
    surJuzNameEng = title
}
internal fun QuranBookMModel.setLabel(label: String) {
    surJuzNameArab = label
}

// A 15-line favourite: a sura (isSura) or a juz.
internal val QuranFavModel.isSura get() = fromSura
/**
 * isSura, isFavorite and isSurah all read fromSura, and isSurah can also set it.
 */
internal val QuranFavModel.isFavorite get() = fromSura
/**
 * listYPos reads the favourite's startPage.
 */
internal val QuranFavModel.listYPos get() = startPage
internal var QuranFavModel.paraNumber: Int
    get() = surJuzNumber
    set(value) {
        // paraNumber is the favourite's sura or juz number, whichever it holds.
        surJuzNumber = value
    }
internal var QuranFavModel.paraNameArabic: String
    get() = surJuzNameArab
    set(value) {
        // The Arabic and English name setters write the model's surJuz name fields.
        surJuzNameArab = value
    }
internal var QuranFavModel.paraNameEnglish: String
    get() = surJuzNameEng
    set(value) {
        surJuzNameEng = value
    }
internal var QuranFavModel.totalVerses: Int
    get() = surJuzVerses
    set(value) {
        // totalVerses is kept in surJuzVerses.
        surJuzVerses = value
    }
internal var QuranFavModel.isSurah: Boolean
    get() = fromSura
    set(value) {
        fromSura = value
    }
internal var QuranFavModel.readPosition: Int
    get() = quranType
    set(value) {
        // readPosition is stored in quranType, so setting it also changes the favourite's Quran
        // type.
        quranType = value
    }
internal var QuranFavModel.startIndex: Int
    get() = surJuzStartIndex
    set(value) {
        // The start and end setters write surJuzStartIndex and surJuzEndIndex.
        surJuzStartIndex = value
    }
internal var QuranFavModel.endIndex: Int
    get() = surJuzEndIndex
    set(value) {
        surJuzEndIndex = value
    }

// The favourite and bookmark view models under the screens' names.
internal fun QuranFavViewModel.addFavourite(favourite: QuranFavModel) = insertFavData(favourite)
/**
 * removeFavourite and deleteFifteenLineFavData do the same delete, keyed by number and by whether
 * it is a sura.
 */
internal fun QuranFavViewModel.removeFavourite(number: Int, fromSura: Boolean) = deleteFavData(number, fromSura)
internal fun QuranFavViewModel.deleteFifteenLineFavData(number: Int, fromSura: Boolean) = deleteFavData(number, fromSura)
/**
 * Both setters assign pageTrigger's value, so observers of pageTrigger receive the state, null
 * included.
 */
internal fun QuranFavViewModel.setPlaybackState(state: PlaybackState?) {
    pageTrigger.value = state
}
internal fun QuranFavViewModel.setPageTrigger(trigger: PlaybackState?) {
    pageTrigger.value = trigger
}
/**
 * suraURLs returns favSurJuzStatus, lastSeenAyat returns lineStatus and refreshCount returns
 * deletedCount.
 */
internal val QuranFavViewModel.suraURLs get() = favSurJuzStatus
internal val QuranFavViewModel.lastSeenAyat get() = lineStatus
internal val QuranFavViewModel.refreshCount get() = deletedCount
/**
 * bookmarks is the bookmark trigger stream.
 */
internal val QuranBookMViewModel.bookmarks get() = bookMarkTrigger

// Row state of the audio lists' PlaybackState under the 15-line screens' names.
internal var PlaybackState.selectedIndex: Int
    get() = currentIndex
    set(value) {
        // selectedIndex, position and itemId all use currentIndex.
        currentIndex = value
    }
internal var PlaybackState.position: Int
    get() = currentIndex
    set(value) {
        currentIndex = value
    }
internal val PlaybackState.itemId get() = currentIndex
internal var PlaybackState.isCurrentItem: Boolean
    get() = isPlaying
    set(value) {
        // isCurrentItem and navigateToPage both are isPlaying, so setting either one marks the row
        // as playing, and isPaused reports the opposite.
        isPlaying = value
    }
internal var PlaybackState.navigateToPage: Boolean
    get() = isPlaying
    set(value) {
        isPlaying = value
    }
/**
 * True only when sourceFrom is 1. Setting false stores 0, so any other stored sourceFrom value is
 * replaced.
 */
internal var PlaybackState.isFromPara: Boolean
    get() = sourceFrom == 1
    set(value) {
        sourceFrom = if (value) 1 else 0
    }
/**
 * Same test as isFromPara, read-only.
 */
internal val PlaybackState.isJuz get() = sourceFrom == 1
internal val PlaybackState.isPaused get() = !isPlaying
internal var PlaybackState.isOfflineDownload: Boolean
    get() = isExtracting
    set(value) {
        // isOfflineDownload and isDbOperation both use isExtracting.
        isExtracting = value
    }
internal var PlaybackState.isDbOperation: Boolean
    get() = isExtracting
    set(value) {
        isExtracting = value
    }

/** A list row's playing state: whether it plays, is loading, its index and whether it is a sura. */
internal fun PlaybackState(isPlaying: Boolean, isBuffering: Boolean, index: Int, isSura: Boolean) =
    PlaybackState(index, if (isSura) 0 else 1, isPlaying, isBuffering)

/**
 * The fourth argument is passed negated. For example, (3, 1, true, true) builds the class with 3,
 * 1, true, false, and from is passed through unchanged.
 */
internal fun PlaybackState(currentPosition: Int, from: Int, isSuraPlaying: Boolean, isJuzPlaying: Boolean) =
    quran.model.PlaybackState(currentPosition, from, isSuraPlaying, !isJuzPlaying)

// The 15-line sura list's rows: isPlaying is the play icon, isCurrentItem the selected row.
internal val SuraListModel.isPlaying get() = isSuraPlaying
/**
 * isCurrentItem reads the row's progress-bar flag.
 */
internal val SuraListModel.isCurrentItem get() = isProgressBarShow
internal val SuraListModel.suraName get() = suraNameEnglish
internal val SuraListModel.versesCount get() = suraVerses
/**
 * Arguments left null keep the row's current value. For example, copy(isPlaying = true) turns the
 * play icon on and leaves the selected flag as it was.
 */
internal fun SuraListModel.copy(isPlaying: Boolean? = null, isCurrentItem: Boolean? = null) =
    copy(isSuraPlaying = isPlaying ?: isSuraPlaying, isProgressBarShow = isCurrentItem ?: isProgressBarShow)

// The juz and favourite lists' rows, read from QuranItemAdapter's list of Any.
internal val ParaListModel.isFavourite get() = isJuzFavorite
/**
 * These casts are unchecked. isProgressBarShow and isParaPlaying need a ParaListModel row, and the
 * three below need a QuranFavItemModel; any other row throws ClassCastException.
 */
internal val Any.isProgressBarShow get() = (this as ParaListModel).isProgressBarShow
internal val Any.isParaPlaying get() = (this as ParaListModel).isParaPlaying
internal val Any.id get() = (this as QuranFavItemModel).favSurJuzNumber
/**
 * isJuz is the opposite of the favourite's fromSura.
 */
internal val Any.isJuz get() = !(this as QuranFavItemModel).fromSura
internal val Any.isPlaying get() = (this as QuranFavItemModel).isFavPlaying
/**
 * false for a row of any type.
 */
internal val Any.isPaused get() = false
/**
 * Rows of any other type come back unchanged. For a ParaListModel, isFavourite wins over
 * isJuzFavorite, and null arguments keep the current flags. For a QuranFavItemModel, isLoading
 * sets the progress bar, and a given isPlaying is kept only when isPaused is not true. For
 * example, copy(isPlaying = true, isPaused = true) stores false, while isPaused alone changes
 * nothing.
 */
internal fun Any.copy(
    isProgressBarShow: Boolean? = null, isParaPlaying: Boolean? = null, isFavourite: Boolean? = null, isJuzFavorite: Boolean? = null,
    isLoading: Boolean? = null, isPaused: Boolean? = null, isPlaying: Boolean? = null,
): Any = when (this) {
    is ParaListModel -> copy(
        isProgressBarShow = isProgressBarShow ?: this.isProgressBarShow,
        isParaPlaying = isParaPlaying ?: this.isParaPlaying,
        isJuzFavorite = isFavourite ?: isJuzFavorite ?: this.isJuzFavorite,
    )
    is QuranFavItemModel -> copy(
        isProgressBarShow = isLoading ?: this.isProgressBarShow,
        isFavPlaying = if (isPlaying == null) isFavPlaying else isPlaying && isPaused != true,
    )
    else -> this
}

// The juz list's view of a play request: the juz index, or -1 for none.
internal val Int.isStatus get() = this >= 0
/**
 * isStatus and isPlay are the same test: 0 and above count as a request, and -1 or any other
 * negative number as none. position returns the number itself.
 */
internal val Int.isPlay get() = this >= 0
internal val Int.position get() = this

/** The 30 juz and the suras and ayas each spans, as the 15-line juz list reads them. */
class ParaRepository {
    /**
     * Made once for each ParaRepository; every property below asks it again on each access.
     */
    private val repository = QuranRepository()

    /**
     * Returns the repository's para list at the time of the call.
     */
    fun createParaList() = repository.getParaList()

    /**
     * All five list names return the same paraSurahs lists, one list of sura numbers for each juz.
     */
    val suraNumbers: List<List<Int>>? get() = repository.paraSurahs
    val audioUrls: List<List<Int>>? get() = repository.paraSurahs
    val juzPageLists: List<List<Int>>? get() = repository.paraSurahs
    val paraSuraList: List<List<Int>>? get() = repository.paraSurahs
    val suraGroups: List<List<Int>>? get() = repository.paraSurahs

    // One-based aya each juz starts at in its first sura; zero-based aya it ends at in its last.
    val startVerses: List<Int> get() = repository.paraStartAyahs
    /**
     * paraStartAyahList and startIndices are startVerses again, one-based.
     */
    val paraStartAyahList: List<Int> get() = repository.paraStartAyahs
    val startIndices: List<Int> get() = repository.paraStartAyahs
    /**
     * Each read builds a new list with one subtracted from every end. For example, a juz ending at
     * aya 141 gives 140.
     */
    val endVerses: List<Int> get() = repository.paraEndAyahs.map { it - 1 }
    /**
     * endIndices is the same zero-based list as endVerses.
     */
    val endIndices: List<Int> get() = endVerses
    /**
     * Returns the stored ends unchanged, so each value is one more than the matching endVerses
     * entry.
     */
    val paraEndAyahList: List<Int> get() = repository.paraEndAyahs
}

