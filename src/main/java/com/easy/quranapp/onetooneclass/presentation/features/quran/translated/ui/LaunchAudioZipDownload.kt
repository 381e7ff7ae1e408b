/*
 * Starts or resumes a surah's audio zip download within the fragment's view lifecycle. A download
 * id stored in DataStore per surah decides whether the PRDownloader job is left alone, resumed, or
 * replaced by a fresh download through the Koin-provided AudioDownloadManager.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.downloader.PRDownloader
import com.easy.quranapp.onetooneclass.managers.threads.AudioDownloadManager
import com.easy.quranapp.onetooneclass.utils.extentions.dataStoreInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

fun LineByLineDisplayFragment.launchAudioZipDownload(surahNumber: Int?, zipFileURL: String) {
    val ctx = this.context ?: return
    viewLifecycleOwner.lifecycleScope.launch {
        val suraKey = "suraNumber$surahNumber"
        // For surah 5 the key is "suraNumber5"; a missing key gives -1, meaning no download was
        // recorded.
        val downloadId = ctx.dataStoreInstance.data.map { it[intPreferencesKey(suraKey)] ?: -1 }.first()
        if (downloadId != -1) {
            // Statuses mapped to 1 or 2 leave the job alone, 3 resumes it, and any other status
            // starts a new download.
            when (DownloadStatusMap.`$SwitchMap$com$downloader$Status`[PRDownloader.getStatus(downloadId).ordinal]) {
                1 -> {}
                2 -> {}
                3 -> PRDownloader.resume(downloadId)
                else -> startDownload(zipFileURL, surahNumber)
            }
        } else {
            startDownload(zipFileURL, surahNumber)
        }
    }
}

// Downloads the zip into the fragment's audio folder as "<surah>.zip"
private fun LineByLineDisplayFragment.startDownload(zipFileURL: String, surahNumber: Int?) {
    val folderPath = audioDirectory?.absolutePath.toString()
    val fileName = "$surahNumber.zip"
    val downloadManager: AudioDownloadManager? = KoinJavaComponent.getKoin().get()
    downloadManager?.startDownload(zipFileURL, folderPath, fileName)
}
