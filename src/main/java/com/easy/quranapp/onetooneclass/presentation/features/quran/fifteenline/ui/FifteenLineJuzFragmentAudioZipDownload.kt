package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import com.downloader.Status
import com.easy.quranapp.onetooneclass.utils.extentions.getDataStore
import kotlinx.coroutines.flow.first

/**
 * Starts, resumes or leaves alone the zip download for one surah, keyed in the data store by surah
 * number; surah 2 uses key "suraNumber2" and file "2.zip".
 */
private suspend fun FifteenLineJuzFragment.launchAudioZipDownload(zipFileURL: String, surahNumber: Int?) {
    Log.d("audioService", "PRDownloader Status: AAA")
    // The stored value is the download id of this surah's zip, -1 when there is none
    val Abc = context?.getDataStore()?.data?.first()?.get(intPreferencesKey("suraNumber$surahNumber")) ?: -1
    // A detached fragment (null context) also yields -1 and starts a new download; any status
    // other than the three handled below starts one too.
    if (Abc == -1) {
        sendThreadAction(zipFileURL, suraFolder?.absolutePath.toString(), "${surahNumber}.zip")
    } else when (V6.b_2.t(Abc)) {
        // Left empty so a download already under way is not started a second time.
        Status.RUNNING, Status.QUEUED -> {
        }
        // A paused download is passed back by its stored id instead of being requested anew.
        Status.PAUSED -> V6.b_2.A(Abc)
        else -> sendThreadAction(zipFileURL, suraFolder?.absolutePath.toString(), "${surahNumber}.zip")
    }
}

/** The zip download of one sura of the juz list, as a coroutine block. */
internal fun launchAudioZipDownload(
    fragment: FifteenLineJuzFragment, zipFileURL: String, surahNumber: Int?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { fragment.launchAudioZipDownload(zipFileURL, surahNumber) }
