/*
 * Lets the audio screens read and write members of shared models, view models, preference stores,
 * bindings and navigation arguments under their own names. Nearly every member forwards in one
 * line to a single existing field or call. A write through an alias therefore changes the
 * underlying object directly, and several aliases often point at the same field. The few members
 * with logic are the ParaListModel copy overload, the premium check, the repeat-flag pair, the
 * favourites filter and the juz-entry readers that cast. In the copy overload, a null argument
 * keeps the current flag, and isDownloaded wins over isDownloading.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import androidx.lifecycle.MutableLiveData
import com.easy.quranapp.onetooneclass.billing.enums.OperationStatus
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.OnlineCacheModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranSuraModel
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel
import com.easy.quranapp.onetooneclass.databinding.AudioListBinding
import com.easy.quranapp.onetooneclass.presentation.features.quran.viewmodels.QuranAllDataViewModel
import preferences.AppPrefs
import preferences.BillingPrefs
import preferences.PreferenceStore
import quran.model.ParaDataModel
import quran.model.ParaListModel
import quran.model.PlaybackState
import quran.model.QuranLastSeenModel

// Names the audio screens use for members of the models, view models and stores they share.

internal val ParaDataModel.name get() = paraNameArabic
/**
 * Juz data fields are read straight through; nothing is computed.
 */
internal val ParaDataModel.englishName get() = paraNameEnglish
internal val ParaDataModel.startSura get() = paraStartIndex
internal val ParaDataModel.endSura get() = paraEndIndex
internal val ParaDataModel.totalVerses get() = paraVersesCount

/**
 * paraIndex on a last-seen record reads paraNumber.
 */
internal val QuranLastSeenModel.name get() = suraNameArabic
internal val QuranLastSeenModel.englishName get() = suraNameEnglish
internal val QuranLastSeenModel.paraIndex get() = paraNumber

/**
 * On a juz list row, name is the English name and arabicName the Arabic one, the reverse of
 * ParaDataModel.name above, so check the receiver type before reusing a name.
 */
internal val ParaListModel.name get() = paraNameEnglish
internal val ParaListModel.arabicName get() = paraNameArabic
/**
 * translation returns paraVerses and englishName returns paraStartPage.
 */
internal val ParaListModel.translation get() = paraVerses
internal val ParaListModel.englishName get() = paraStartPage
internal val ParaListModel.startVerse get() = paraStartIndex
internal val ParaListModel.endVerse get() = paraEndIndex
/**
 * isDownloaded reads isJuzFavorite, the flag the copy overload sets from isDownloaded or else
 * isDownloading.
 */
internal val ParaListModel.isDownloaded get() = isJuzFavorite
internal val ParaListModel.isLoading get() = isProgressBarShow
internal val ParaListModel.isPlaying get() = isParaPlaying

// A row with one flag changed: the favourite, the loader or the playing state.
internal fun ParaListModel.copy(
    isDownloaded: Boolean? = null,
    isDownloading: Boolean? = null,
    isLoading: Boolean? = null,
    isPlaying: Boolean? = null,
) = copy(
    isJuzFavorite = isDownloaded ?: isDownloading ?: isJuzFavorite,
    isProgressBarShow = isLoading ?: isProgressBarShow,
    isParaPlaying = isPlaying ?: isParaPlaying
)

/**
 * These QuranFavModel names are read-write, so assigning one writes the model's own field at once.
 */
internal var QuranFavModel.paraIndex
    get() = surJuzNumber
    set(value) { surJuzNumber = value }
internal var QuranFavModel.arabicName
    get() = surJuzNameArab
    set(value) { surJuzNameArab = value }
internal var QuranFavModel.name
    get() = surJuzNameEng
    set(value) { surJuzNameEng = value }
internal var QuranFavModel.translation
    get() = surJuzVerses
    set(value) { surJuzVerses = value }
/**
 * englishName maps to startPage and isCompleted to fromSura, so assigning either changes those
 * fields.
 */
internal var QuranFavModel.englishName
    get() = startPage
    set(value) { startPage = value }
internal var QuranFavModel.isCompleted
    get() = fromSura
    set(value) { fromSura = value }
/**
 * contentType and type further down both write quranType.
 */
internal var QuranFavModel.contentType
    get() = quranType
    set(value) { quranType = value }
/**
 * startVerse and endVerse here and startIndex and endIndex further down write the same two range
 * fields.
 */
internal var QuranFavModel.startVerse
    get() = surJuzStartIndex
    set(value) { surJuzStartIndex = value }
internal var QuranFavModel.endVerse
    get() = surJuzEndIndex
    set(value) { surJuzEndIndex = value }

/**
 * verseCount, ayahCount, totalAyahs and, further down, ayaCount and versesCount all return
 * suraVerses.
 */
internal val QuranSuraModel.verseCount get() = suraVerses
internal val QuranSuraModel.ayahCount get() = suraVerses
internal val QuranSuraModel.totalAyahs get() = suraVerses

/**
 * suraNumber, index and surahNumber return the same folder number of a cached audio entry; files,
 * urls and fileUrls return the same URL field.
 */
internal val OnlineCacheModel.suraNumber get() = audioOnFolderNumber
internal val OnlineCacheModel.files get() = audioOnlineURLs
internal val OnlineCacheModel.zipUrl get() = audioFolderZipURL

/**
 * isBuffering and fromSura further down both expose isExtracting; only isBuffering can write it.
 */
internal var PlaybackState.isBuffering
    get() = isExtracting
    set(value) { isExtracting = value }
/**
 * paraIndex and surahNumber both read currentIndex, so one index serves sura and juz playback.
 */
internal var PlaybackState.paraIndex
    get() = currentIndex
    set(value) { currentIndex = value }

// Every audio list is source 2, sura or juz alike.
internal var PlaybackState.isSura
    get() = sourceFrom == 2
    set(value) { sourceFrom = 2 }

internal val QuranFavViewModel.autoPlaySura get() = surJuzNumberStatus
internal val QuranFavViewModel.stopSuraPlaying get() = suraStatus
/**
 * removeDownload and insertDownload call the view model's favourite-data delete and insert.
 */
internal fun QuranFavViewModel.removeDownload(number: Int, fromSura: Boolean) = deleteAudioPlayerFavData(number, fromSura)
internal fun QuranFavViewModel.insertDownload(entity: QuranFavModel) = insertFavData(entity)
/**
 * updatePanelState, setUpdatePlayingIndexDataTrigger and shouldOpenAudioPlayBar all end in the
 * same setPageTrigger call with the given state.
 */
internal fun QuranFavViewModel.updatePanelState(state: PlaybackState) = setPageTrigger(state)
/**
 * setDownloadFinishedTrigger passes its value to setSurJuzNumberInput unchanged.
 */
internal fun QuranFavViewModel.setDownloadFinishedTrigger(value: Int) = setSurJuzNumberInput(value)
internal fun QuranFavViewModel.setUpdatePlayingIndexDataTrigger(state: PlaybackState) = setPageTrigger(state)
/**
 * setParaPageTrigger and setSuraClickTrigger both assign suraTrigger.value, so a reader of
 * suraTrigger cannot tell which name set it.
 */
internal fun QuranFavViewModel.setParaPageTrigger(value: Int) {
    suraTrigger.value = value
}

/**
 * state and suraMeta further down return the same primaryData live data.
 */
internal val StateViewModel.state: MutableLiveData<Any> get() = primaryData
/**
 * observable and transformed both return ObservableValue.value as is.
 */
internal val ObservableValue.observable get() = value
internal val QuranAllDataViewModel.audioRefresh get() = suraLiveData

/**
 * The store's preferences object, the same one the repeat flag below is read from and written to.
 */
internal val PreferenceStore.sharedPreferences get() = preferences

// The audio session: its id and the time it was created, and the App Check token.
internal val AppPrefs.audioQuranSessionID get() = userSessionIdTime
/**
 * audioQuranSessionID reads userSessionIdTime, audioQuranQariName reads userSessionId and
 * audioQuranSessionToken reads userAppCheckToken.
 */
internal val AppPrefs.audioQuranQariName get() = userSessionId
internal val AppPrefs.audioQuranSessionToken get() = userAppCheckToken
/**
 * A null id is stored as an empty string, here and in setSessionId below.
 */
internal fun AppPrefs.setUserSessionId(id: String?) {
    userSessionId = id ?: ""
}
/**
 * The timestamp is stored as given; setSessionTime below writes the same field.
 */
internal fun AppPrefs.setSessionTimeStamp(time: Long) {
    userSessionIdTime = time
}
/**
 * setAudioAccessToken and setAppCheckToken both write userAppCheckToken.
 */
internal fun AppPrefs.setAudioAccessToken(token: String) {
    userAppCheckToken = token
}
/**
 * getSessionToken, getSessionId and getAppToken also return userSessionId.
 */
internal fun AppPrefs.getUserSessionId() = userSessionId
/**
 * getSessionTimeStamp and getSessionTime both return userSessionIdTime.
 */
internal fun AppPrefs.getSessionTimeStamp() = userSessionIdTime

/**
 * The status is fetched with a null argument; ENROLL is the only result that gives false, and any
 * other status counts as premium.
 */
internal fun BillingPrefs.isPremium() = getPurchaseStatus(null) != OperationStatus.ENROLL

internal val AudioListBinding.myRecyclerView get() = recyclerView

internal fun com.easy.quranapp.onetooneclass.MainApplication.getFavRepository() = favRepository

// The juz row's fields under the names the player request reads them by.
internal val ParaListModel.title get() = paraNameArabic
/**
 * For the player request, title is the Arabic name and trackName the English name, while
 * description and subtitle carry paraVerses and paraStartPage.
 */
internal val ParaListModel.trackName get() = paraNameEnglish
internal val ParaListModel.description get() = paraVerses
internal val ParaListModel.subtitle get() = paraStartPage
internal val ParaListModel.startIndex get() = paraStartIndex
internal val ParaListModel.endIndex get() = paraEndIndex
/**
 * isDownloading reads the same isJuzFavorite flag as isDownloaded above.
 */
internal val ParaListModel.isDownloading get() = isJuzFavorite

internal val ObservableValue.transformed get() = value

internal fun QuranFavViewModel.setSuraClickTrigger(value: Int) {
    suraTrigger.value = value
}
internal fun QuranFavViewModel.shouldOpenAudioPlayBar(state: PlaybackState) = setPageTrigger(state)

/**
 * These getters call the DIComponent on every read: quranPrefs gives the translation repository,
 * sessionPrefs the data store and networkHelper the settings repository.
 */
internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.quranPrefs get() = getTranslationRepository()
internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.sessionPrefs get() = getDataStore()
internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.networkHelper get() = getSettingsRepository()
@JvmName("sessionPrefsOf")
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.getSessionPrefs() = getDataStore()

internal fun AppPrefs.getSessionTime() = userSessionIdTime
internal fun AppPrefs.getSessionToken() = userSessionId
internal fun AppPrefs.getSessionId() = userSessionId
internal fun AppPrefs.setSessionId(id: String?) {
    userSessionId = id ?: ""
}
internal fun AppPrefs.setSessionTime(time: Long) {
    userSessionIdTime = time
}
internal fun AppPrefs.getAppCheckToken() = userAppCheckToken
internal fun AppPrefs.setAppCheckToken(token: String) {
    userAppCheckToken = token
}

/**
 * The sura list row's start and end indexes under the juz-style names.
 */
internal val quran.model.SuraListModel.suraJuzStartIndex get() = suraStartIndex
internal val quran.model.SuraListModel.suraJuzEndIndex get() = suraEndIndex

// The sura list's names for its playing-state refresh: the row check and the stop-all flag.
internal fun AudioQuranSurahFragment.updateSuraPlaybackState(isViewPager: Boolean, isNotify: Boolean, from: Int) =
    updateSuraPlaybackState(isViewPager, isNotify)

internal val OnlineCacheModel.urls get() = audioOnlineURLs
internal val OnlineCacheModel.index get() = audioOnFolderNumber


// The session id and the App Check token, as the cached-URL handler reads them.
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.getAuthStore() = getDataStore()
/**
 * getAppToken returns the same field as getSessionId, and getAccount the same as getAppCheckToken.
 */
internal fun AppPrefs.getAppToken() = userSessionId
internal fun AppPrefs.getAccount() = userAppCheckToken

// Whether an audio session can be opened now, and a one-sura request list.
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.currentSession() =
    com.easy.quranapp.onetooneclass.managers.koin.AppSessionManager().currentSession()
/**
 * Wraps one number in a list, e.g. surahListOf(36) gives [36].
 */
internal fun analytics.AnalyticsLogger.surahListOf(suraNumber: Int) = listOf(suraNumber)

// The player's names for an aya's texts.
internal val app.model.QuranTranslateModel.arabicText get() = uthmani_text
/**
 * arabicText and arabicTextIndoPak are the two Arabic scripts; the translations read the eng_ and
 * urdu_ fields.
 */
internal val app.model.QuranTranslateModel.arabicTextIndoPak get() = indopak_text
internal val app.model.QuranTranslateModel.englishTranslation get() = eng_kanzul_irfan
internal val app.model.QuranTranslateModel.urduTranslation get() = urdu_kanzul_irfan

// The player's names for its navigation arguments.
internal val AudioQuranPlayerFragmentArgs.paraNameArabic get() = paraName
/**
 * endPage reads surJuzEndIndex; the other argument names map one to one onto the generated
 * argument fields.
 */
internal val AudioQuranPlayerFragmentArgs.endPage get() = surJuzEndIndex
internal val AudioQuranPlayerFragmentArgs.paraNameEnglish get() = paraNameEng
internal val AudioQuranPlayerFragmentArgs.suraNameArabic get() = suraNameArab
internal val AudioQuranPlayerFragmentArgs.suraNameEnglish get() = suraNameEng
internal val AudioQuranPlayerFragmentArgs.suraIndex get() = suraNumber
internal val AudioQuranPlayerFragmentArgs.totalAyahs get() = suraVerses
/**
 * listPosition reads seenScrollPos and startAyahIndex reads audioStartIndex.
 */
internal val AudioQuranPlayerFragmentArgs.listPosition get() = seenScrollPos
internal val AudioQuranPlayerFragmentArgs.isSura get() = fromSura
internal val AudioQuranPlayerFragmentArgs.isFavourite get() = isSurJuzFavorite
internal val AudioQuranPlayerFragmentArgs.fromLastSeen get() = fromlastSeen
internal val AudioQuranPlayerFragmentArgs.startAyahIndex get() = audioStartIndex

// The repeat flag of the player and the network state.
internal fun PreferenceStore.isRepeatEnabled() = preferences.getBoolean("quran_audio_repeat_enabled", false)
/**
 * Both repeat calls use the key quran_audio_repeat_enabled. The flag reads false until it is first
 * set. apply() updates memory at once and writes to disk in the background.
 */
internal fun PreferenceStore.setRepeatEnabled(enabled: Boolean) =
    preferences.edit().putBoolean("quran_audio_repeat_enabled", enabled).apply()
/**
 * The checker is asked on every call; nothing is cached.
 */
internal fun app.network2.NetworkChecker.isConnected() = isNetworkAvailable()

internal val QuranSuraModel.ayaCount get() = suraVerses
/**
 * These repeat the threads package's sura renames for the ui package.
 */
internal val QuranSuraModel.nameArabic get() = suraNameArabic
internal val QuranSuraModel.nameEnglish get() = suraNameEnglish
internal val QuranSuraModel.versesCount get() = suraVerses
internal val QuranSuraModel.startPage get() = suraStartPage
internal val QuranSuraModel.startIndex get() = suraStartIndex
internal val QuranSuraModel.endIndex get() = suraEndIndex

internal val OnlineCacheModel.fileUrls get() = audioOnlineURLs
internal val OnlineCacheModel.surahNumber get() = audioOnFolderNumber

// A juz entry of the player's juz list, which holds ParaDataModel items.
internal val Any?.paraNameArabic get() = (this as ParaDataModel?)?.paraNameArabic
/**
 * Each juz-entry reader casts the receiver to ParaDataModel?: a null receiver gives null, and any
 * other type throws ClassCastException, so only items of the juz list may be passed.
 */
internal val Any?.paraNameEnglish get() = (this as ParaDataModel?)?.paraNameEnglish
internal val Any?.paraStartIndex get() = (this as ParaDataModel?)?.paraStartIndex
internal val Any?.paraEndIndex get() = (this as ParaDataModel?)?.paraEndIndex
internal val Any?.paraVersesCount get() = (this as ParaDataModel?)?.paraVersesCount
internal val Any?.paraStartPage get() = (this as ParaDataModel?)?.paraStartPage

// A played item's row as the player requests it, and its live aya.
internal var QuranFavModel.index
    get() = surJuzNumber
    set(value) { surJuzNumber = value }
/**
 * versesCount writes surJuzVerses, the same field as translation above.
 */
internal var QuranFavModel.versesCount
    get() = surJuzVerses
    set(value) { surJuzVerses = value }
internal var QuranFavModel.type
    get() = quranType
    set(value) { quranType = value }
internal var QuranFavModel.startIndex
    get() = surJuzStartIndex
    set(value) { surJuzStartIndex = value }
internal var QuranFavModel.endIndex
    get() = surJuzEndIndex
    set(value) { surJuzEndIndex = value }
/**
 * isSurah and isCompleted both write fromSura.
 */
internal var QuranFavModel.isSurah
    get() = fromSura
    set(value) { fromSura = value }
/**
 * suraIndex reads surJuzNumber like index and paraIndex; ayaIndex reads favIndex.
 */
internal val QuranFavModel.suraIndex get() = surJuzNumber
internal val QuranFavModel.ayaIndex get() = favIndex
/**
 * setNameArabic and setNameEnglish write the same fields as the arabicName and name properties
 * above.
 */
internal fun QuranFavModel.setNameArabic(name: String) {
    surJuzNameArab = name
}
internal fun QuranFavModel.setNameEnglish(name: String) {
    surJuzNameEng = name
}

/**
 * playPauseImage returns the btnRepeat view; actions and progress return the profile card's
 * fontSizeFrameLayout and translationLanguage views.
 */
internal val com.easy.quranapp.onetooneclass.databinding.AudioPlayerBinding.playPauseImage get() = btnRepeat
internal val com.easy.quranapp.onetooneclass.databinding.ProfileCardBinding.actions get() = fontSizeFrameLayout
internal val com.easy.quranapp.onetooneclass.databinding.ProfileCardBinding.progress get() = translationLanguage

/**
 * getString needs the fragment attached and throws IllegalStateException otherwise; context is
 * passed to showToast as it is read.
 */
internal fun androidx.fragment.app.Fragment.showToastShort(resId: Int) =
    com.easy.quranapp.onetooneclass.utils.extentions.showToast(context, getString(resId))
/**
 * getAdId forwards the ad type string to getAdsControl and returns its result.
 */
internal fun com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel.getAdId(type: String) = getAdsControl(type)

// The favourites screen's names.
internal val StateViewModel.suraMeta: MutableLiveData<Any> get() = primaryData
/**
 * suraJuzVerses reads surJuzVersesField and totalSavedVerses reads deletedCount.
 */
internal val QuranFavViewModel.suraJuzVerses get() = surJuzVersesField
internal val QuranFavViewModel.totalSavedVerses get() = deletedCount
/**
 * Unlike the setPageTrigger aliases, this assigns pageTrigger.value directly and accepts a null
 * state.
 */
internal fun QuranFavViewModel.setPlaybackState(state: PlaybackState?) {
    pageTrigger.value = state
}
internal val PlaybackState.surahNumber get() = currentIndex
internal val PlaybackState.fromSura get() = isExtracting

/**
 * Nulls and items that are not QuranFavModel are dropped before the fragment's loader runs, e.g.
 * two models and one null pass two. Being suspend, it must be called from a coroutine.
 */
internal suspend fun loadQuranFavListData(fragment: AudioQuranFavoriteFragment, books: List<*>) =
    fragment.loadQuranFavList(books.filterIsInstance<QuranFavModel>())

// The 15-line drawer's font-size box, which the swipe listener hands to changeFontSize.
val com.easy.quranapp.onetooneclass.databinding.FifteenLineViewDrawerBinding.frame: android.widget.FrameLayout
    get() = fontSizeFrameLayout
