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
internal val ParaDataModel.englishName get() = paraNameEnglish
internal val ParaDataModel.startSura get() = paraStartIndex
internal val ParaDataModel.endSura get() = paraEndIndex
internal val ParaDataModel.totalVerses get() = paraVersesCount

internal val QuranLastSeenModel.name get() = suraNameArabic
internal val QuranLastSeenModel.englishName get() = suraNameEnglish
internal val QuranLastSeenModel.paraIndex get() = paraNumber

internal val ParaListModel.name get() = paraNameEnglish
internal val ParaListModel.arabicName get() = paraNameArabic
internal val ParaListModel.translation get() = paraVerses
internal val ParaListModel.englishName get() = paraStartPage
internal val ParaListModel.startVerse get() = paraStartIndex
internal val ParaListModel.endVerse get() = paraEndIndex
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
internal var QuranFavModel.englishName
    get() = startPage
    set(value) { startPage = value }
internal var QuranFavModel.isCompleted
    get() = fromSura
    set(value) { fromSura = value }
internal var QuranFavModel.contentType
    get() = quranType
    set(value) { quranType = value }
internal var QuranFavModel.startVerse
    get() = surJuzStartIndex
    set(value) { surJuzStartIndex = value }
internal var QuranFavModel.endVerse
    get() = surJuzEndIndex
    set(value) { surJuzEndIndex = value }

internal val QuranSuraModel.verseCount get() = suraVerses
internal val QuranSuraModel.ayahCount get() = suraVerses
internal val QuranSuraModel.totalAyahs get() = suraVerses

internal val OnlineCacheModel.suraNumber get() = audioOnFolderNumber
internal val OnlineCacheModel.files get() = audioOnlineURLs
internal val OnlineCacheModel.zipUrl get() = audioFolderZipURL

internal var PlaybackState.isBuffering
    get() = isExtracting
    set(value) { isExtracting = value }
internal var PlaybackState.paraIndex
    get() = currentIndex
    set(value) { currentIndex = value }

// Every audio list is source 2, sura or juz alike.
internal var PlaybackState.isSura
    get() = sourceFrom == 2
    set(value) { sourceFrom = 2 }

internal val QuranFavViewModel.autoPlaySura get() = surJuzNumberStatus
internal val QuranFavViewModel.stopSuraPlaying get() = suraStatus
internal fun QuranFavViewModel.removeDownload(number: Int, fromSura: Boolean) = deleteAudioPlayerFavData(number, fromSura)
internal fun QuranFavViewModel.insertDownload(entity: QuranFavModel) = insertFavData(entity)
internal fun QuranFavViewModel.updatePanelState(state: PlaybackState) = setPageTrigger(state)
internal fun QuranFavViewModel.setDownloadFinishedTrigger(value: Int) = setSurJuzNumberInput(value)
internal fun QuranFavViewModel.setUpdatePlayingIndexDataTrigger(state: PlaybackState) = setPageTrigger(state)
internal fun QuranFavViewModel.setParaPageTrigger(value: Int) {
    suraTrigger.value = value
}

internal val StateViewModel.state: MutableLiveData<Any> get() = primaryData
internal val ObservableValue.observable get() = value
internal val QuranAllDataViewModel.audioRefresh get() = suraLiveData

internal val PreferenceStore.sharedPreferences get() = preferences

// The audio session: its id and the time it was created, and the App Check token.
internal val AppPrefs.audioQuranSessionID get() = userSessionIdTime
internal val AppPrefs.audioQuranQariName get() = userSessionId
internal val AppPrefs.audioQuranSessionToken get() = userAppCheckToken
internal fun AppPrefs.setUserSessionId(id: String?) {
    userSessionId = id ?: ""
}
internal fun AppPrefs.setSessionTimeStamp(time: Long) {
    userSessionIdTime = time
}
internal fun AppPrefs.setAudioAccessToken(token: String) {
    userAppCheckToken = token
}
internal fun AppPrefs.getUserSessionId() = userSessionId
internal fun AppPrefs.getSessionTimeStamp() = userSessionIdTime

internal fun BillingPrefs.isPremium() = getPurchaseStatus(null) != OperationStatus.ENROLL

internal val AudioListBinding.myRecyclerView get() = recyclerView

internal fun com.easy.quranapp.onetooneclass.MainApplication.getFavRepository() = favRepository

// The juz row's fields under the names the player request reads them by.
internal val ParaListModel.title get() = paraNameArabic
internal val ParaListModel.trackName get() = paraNameEnglish
internal val ParaListModel.description get() = paraVerses
internal val ParaListModel.subtitle get() = paraStartPage
internal val ParaListModel.startIndex get() = paraStartIndex
internal val ParaListModel.endIndex get() = paraEndIndex
internal val ParaListModel.isDownloading get() = isJuzFavorite

internal val ObservableValue.transformed get() = value

internal fun QuranFavViewModel.setSuraClickTrigger(value: Int) {
    suraTrigger.value = value
}
internal fun QuranFavViewModel.shouldOpenAudioPlayBar(state: PlaybackState) = setPageTrigger(state)

internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.quranPrefs get() = getTranslationRepository()
internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.sessionPrefs get() = getDataStore()
internal val com.easy.quranapp.onetooneclass.managers.koin.DIComponent.networkHelper get() = getSettingsRepository()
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

internal val quran.model.SuraListModel.suraJuzStartIndex get() = suraStartIndex
internal val quran.model.SuraListModel.suraJuzEndIndex get() = suraEndIndex

// The sura list's names for its playing-state refresh: the row check and the stop-all flag.
internal fun AudioQuranSurahFragment.updateSuraPlaybackState(isViewPager: Boolean, isNotify: Boolean, from: Int) =
    updateSuraPlaybackState(isViewPager, isNotify)

internal val OnlineCacheModel.urls get() = audioOnlineURLs
internal val OnlineCacheModel.index get() = audioOnFolderNumber

internal val androidx.fragment.app.Fragment?.isFragmentStarted: Boolean
    get() = com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted(this)

// The session id and the App Check token, as the cached-URL handler reads them.
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.getAuthStore() = getDataStore()
internal fun AppPrefs.getAppToken() = userSessionId
internal fun AppPrefs.getAccount() = userAppCheckToken

// Whether an audio session can be opened now, and a one-sura request list.
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.currentSession() =
    com.easy.quranapp.onetooneclass.managers.koin.AppSessionManager().currentSession()
internal fun analytics.AnalyticsLogger.surahListOf(suraNumber: Int) = listOf(suraNumber)
