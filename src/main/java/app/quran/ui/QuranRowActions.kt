package app.quran.ui

import analytics.AnalyticsLogger
import androidx.lifecycle.MutableLiveData
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranBookMViewModel
import com.easy.quranapp.onetooneclass.data.online.models.audioDownload.AudioURLsRequest
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineBookmarkFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineSurahFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.JuzPagesCallback

// What the 15-line rows ask of their list fragments, under the names the row actions use.

/** Plays the juz at position from its downloaded sura folders under path. */
internal fun FifteenLineJuzFragment.getOfflineSuraURLsByFolder(position: Int, path: String) =
    loadOfflineSuraUrlsRef(position, path)

/** Plays the juz from the cached URLs of its suras, handed to URLsResult. */
internal fun FifteenLineJuzFragment.getSuraCacheURLsByFolder(paraAudioUrls: List<Int>, folderPath: String, URLsResult: JuzPagesCallback) =
    loadSuraCacheUrlsRef(paraAudioUrls, folderPath) { URLsResult(it) }

internal val FifteenLineBookmarkFragment.bookmarkViewModel get() = bookmarkViewModelRef

internal fun QuranBookMViewModel.deleteBookMData(ayaNumber: Int, suraNumber: Int) = deleteBookMData(ayaNumber, suraNumber, 0)

internal fun MutableLiveData<Int>.update(value: Int) {
    this.value = value
}

// The audio URL request of a sura row, named as the row action names its fields.
internal fun AudioURLsRequest(urls: List<Int>, sourceType: String, qariFolderName: String) =
    AudioURLsRequest(urls, sourceType, qariFolderName, null)

internal fun AnalyticsLogger.getSuraAudioUrls(suraNumber: Int) = listOf(suraNumber)

internal fun com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.QuranFavViewModel.deleteFavData(number: Int, isSura: Boolean) =
    deleteFavData(number, isSura)

internal fun com.easy.quranapp.onetooneclass.managers.koin.DIComponent.adsConfig() = getAdsViewModel()
