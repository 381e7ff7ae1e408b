/*
 * Starts or resumes the zip download of one surah's audio. A download id stored in the data store,
 * under a key for each surah, decides which.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import com.downloader.Status
import kotlinx.coroutines.flow.map
import com.easy.quranapp.onetooneclass.utils.extentions.getDataStore
import downloads.DialogHelper
import kotlinx.coroutines.flow.first

suspend fun AudioQuranSurahFragment.launchAudioZipDownload(zipFileURL: String, surahNumber: Int?) {
    Log.d("audioService", "PRDownloader Status: AAA")

    // Stays null when the fragment has no context; otherwise -1 when no id is stored for this
    // surah.
    val suraDownloadId = context?.let { safeContext ->
        val key = intPreferencesKey("suraNumber$surahNumber")
        // first() reads a single current snapshot of the preferences.
        safeContext.getDataStore().data.map { it[key] ?: -1 }.first()
    }

    fun startZipDownload() {
        val downloadPath = audioFolder?.absolutePath.toString()
        val fileName = "$surahNumber".plus(".zip")
        forwardToThreadManager(zipFileURL, downloadPath, fileName)
    }

    // A queued or running download is left alone and a paused one resumes. Any other status, or no
    // stored id, starts a new download into audioFolder named <surah>.zip.
    if (suraDownloadId != null && suraDownloadId != -1) {
        when (DialogHelper.getDownloadStatus(suraDownloadId)) {
            Status.QUEUED, Status.RUNNING -> Unit
            Status.PAUSED -> DialogHelper.resumeDownload(suraDownloadId)
            else -> startZipDownload()
        }
    } else startZipDownload()
}
