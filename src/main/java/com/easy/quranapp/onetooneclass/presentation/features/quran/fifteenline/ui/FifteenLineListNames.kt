package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.dialog.ActionDialogController
import app.viewmodel.ViewModelFactory
import com.easy.quranapp.onetooneclass.MainApplication
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

// The favourites and bookmarks lists' names for their state and helpers.

/** Any value a shared state stream carries. */
typealias StateModel = Any

/** The favourites view model's factory, over the application's favourites repository. */
object AppViewModelProvider {
    val Factory: ViewModelProvider.Factory get() = ViewModelFactory(MainApplication.instance.favRepository)
}

internal val FifteenLineFavoriteFragment.viewModel get() = getQuranViewModel()
internal fun FifteenLineFavoriteFragment.cancelCoroutine() = cancelCoroutineRef()

internal val FifteenLineBookmarkFragment.bookmarkViewModel: Lazy<QuranBookMViewModel> get() = lazyOf(bookmarkViewModelRef)

/** Asks to confirm, then runs action. */
internal fun ActionDialogController.perform(activity: FragmentActivity?, action: () -> Any) = showDialog(activity, action)

internal fun DebouncedClickListener(debounceTime: Long, onDebouncedClick: () -> Any?) = DebouncedClickListener(debounceTime, clickAction = onDebouncedClick)

/** Asks whether to go on from the last place read or listened to, and goes there. */
internal fun quranLastSeenDialog(fragment: FifteenLineJuzFragment, lastSeen: quran.model.QuranLastSeenModel, message: String) =
    showLastSeenDialog(fragment, message, JuzDialogAction(fragment, lastSeen, 0))

internal fun quranLastSeenDialog(fragment: FifteenLineSurahFragment, lastSeen: quran.model.QuranLastSeenModel, message: String) =
    showLastSeenDialog(fragment, message, SurahDialogAction(fragment, lastSeen, 0))

private fun showLastSeenDialog(fragment: androidx.fragment.app.Fragment, message: String, action: () -> Any?) {
    val context = fragment.context ?: return
    com.google.android.material.dialog.MaterialAlertDialogBuilder(context)
        .setMessage(message)
        .setPositiveButton(com.easy.quranapp.onetooneclass.R.string.quran_open) { _, _ -> action() }
        .setNegativeButton(com.easy.quranapp.onetooneclass.R.string.cancel, null)
        .show()
}

internal val MainApplication.quranBookMRepo get() = tertiaryLazy.value
internal fun MainApplication.getFavRepository() = favRepository
internal val FifteenLineSurahFragment.onlineViewModelFactory get() = ViewModelFactory(repository.PreferencesRepository())
internal val FifteenLineSurahFragment.fallbackLazyHolder: Lazy<Any> get() = lazyOf(repository.PreferencesRepository())

// The audio result's place in its playlist.
internal val app.model.AudioResult.audioIndex get() = mediaListIndex

// The sura list's cached audio URLs, as its own loader reads them.
internal suspend fun com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel.getSuraCacheURLs(
    folderNumbers: List<Int>, qariName: String,
) = CacheUrlSource(this).getSuraCacheURLs(folderNumbers, qariName)

// The qari the sura list asks the audio URL API for: the session and its token.
internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.getQariSettings() = getDataStore()
internal fun preferences.AppPrefs.getOnlineQariName() = getSessionId()
internal fun preferences.AppPrefs.getLocalQariName() = getAppCheckToken()

// The reader's download step: its stored download id, the downloader's state and the container.
internal suspend fun getDownloadIdFromStore(fragment: FifteenLineDisplayFragment, context: android.content.Context?, key: String) =
    fragment.getDownloadIDDataStore(context, key)
internal fun helpers.DialogHelper.getStatus(downloadId: Int): com.downloader.Status? = getDownloadStatus(downloadId)
internal fun helpers.DialogHelper.resume(downloadId: Int) = resumeDownload(downloadId)
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal val org.koin.core.Koin.rootScope get() = scopeRegistry.rootScope
internal fun org.koin.core.scope.Scope.get(qualifier: org.koin.core.qualifier.Qualifier?, clazz: kotlin.reflect.KClass<*>, parameters: (() -> org.koin.core.parameter.ParametersHolder)?): Any? =
    getOrNull(clazz, qualifier, parameters)

// The native ad slot under the names the 15-line hub gives its arguments.
internal fun com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer.loadShowNativeAds(
    activity: android.app.Activity?, nativeAdsPlaceHolder: android.widget.FrameLayout,
    adUnit: com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl,
    layoutType: com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType,
) = loadShowNativeAds(activity, nativeAdsPlaceHolder, adUnit, layoutType)

internal fun com.easy.quranapp.onetooneclass.ads.utils.viewmodel.AdsViewModel.getAdUnit(type: String) = getAdsControl(type)
