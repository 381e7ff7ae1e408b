/*
 * Starts or continues the zip download of one surah's audio. It uses a download id kept in the
 * DataStore under a per-surah key so that a download already in progress is not started twice.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.util.Log
import androidx.datastore.preferences.core.intPreferencesKey
import com.downloader.Status
import com.easy.quranapp.onetooneclass.utils.extentions.getDataStore
import downloads.DialogHelper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun AudioQuranJuzFragment.launchAudioZipDownload(zipFileURL: String, surahNumber: Int?) {
    Log.d("audioService", "PRDownloader Status: " + "AAA")
    // Download id stored for this surah, or null when there is no context
    val storedId: Int? = context?.let { ctx ->
        val key = intPreferencesKey("suraNumber$surahNumber")
        // A missing key reads as -1, no stored download.
        ctx.getDataStore().data.map { it[key] ?: -1 }.first()
    }
    fun enqueue() = enqueueAudioTask(
        this,
        zipFileURL, audioDirectory?.absolutePath.toString(), "${surahNumber}.zip")

    when {
        // With no context or no stored id, a new download starts into audioDirectory, named after
        // the surah number, for example 12.zip.
        storedId == null || storedId == -1 -> enqueue()
        else -> when (DialogHelper.getStatus(storedId)) {
            // A running or queued download is left alone and a paused one is resumed. Any other
            // status starts a new download.
            Status.RUNNING, Status.QUEUED -> {}
            Status.PAUSED -> DialogHelper.resume(storedId)
            else -> enqueue()
        }
    }
}
