/*
 * Starts a surah's zip download unless a stored download for it is already running, queued or
 * paused; enqueueing goes to the injected AudioDownloadManager.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import com.downloader.Status
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import helpers.DialogHelper
import org.koin.java.KoinJavaComponent

internal suspend fun AudioQuranPlayerFragment.launchAudioZipDownload(surahNumber: Int?, zipFileURL: String?) {
    val ctx = requireContext()
    // For surah 2 the key is "suraNumber2"; a null number gives "suraNumbernull".
    val cacheKey = "suraNumber$surahNumber"
    val existingId = getDownloadId(ctx, cacheKey)

    // -1 means no download id is stored for this key.
    if (existingId != -1) {
        when (DialogHelper.getDownloadStatus(existingId)) {
            Status.RUNNING,
            Status.QUEUED -> { }
            Status.PAUSED -> {
                // A paused download is cancelled and not restarted in this call.
                DialogHelper.cancelDownload(existingId)
            }
            else -> {
                // Any other status starts a new download.
                enqueueZip(surahNumber, zipFileURL)
            }
        }
    } else {
        // fresh download
        enqueueZip(surahNumber, zipFileURL)
    }
}
private fun AudioQuranPlayerFragment.enqueueZip(surahNumber: Int?, zipFileURL: String?) {
    val downloadDir = audioDirectory?.absolutePath.toString()
    // For surah 2 the archive is saved as "2.zip".
    val archiveName = "$surahNumber.zip"

    KoinJavaComponent.get<AudioDownloadManager?>(
        AudioDownloadManager::class.java
    )?.startDownload(zipFileURL, downloadDir, archiveName)
}
