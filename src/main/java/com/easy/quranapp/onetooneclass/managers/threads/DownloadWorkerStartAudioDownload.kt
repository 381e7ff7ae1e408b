package com.easy.quranapp.onetooneclass.managers.threads

import android.util.Log
import kotlinx.coroutines.channels.ClosedReceiveChannelException

/**
 * Waits for the first progressChannel value, then records downloadId under a key built from
 * fileName.
 */
internal suspend fun AudioDownloadManager.startAudioDownload(fileName: String) {
    try {
        // Ensure we received a "true" from the channel
        val hasChannelStarted = progressChannel.receive()
        if (!hasChannelStarted) return

        val downloadId = downloadId
        // A downloadId of -1 is treated as no id, so nothing is stored.
        if (downloadId == -1) return

        Log.d(
            "exoDownload",
            "startAudioZipDownload: hasChannelStarted = $hasChannelStarted = downloadId = $downloadId = fileName = $fileName"
        )

        // Key is the sura number taken from the file name without its ".zip" extension
        val key = "suraNumber${fileName.replace(".zip", "")}"

        // For fileName "12.zip" the key is "suraNumber12"; every ".zip" in the name is removed.
        saveToDataStore(key, this.downloadId)

    } catch (e: ClosedReceiveChannelException) {
        e.printStackTrace()
        Log.d("exoDownload", "startAudioZipDownload: Catch Error = $e")
        return
    }

    try {
        // Reached only after a true value and a saved id.
        progressChannel.close()
    } catch (e: ClosedReceiveChannelException) {
        e.printStackTrace()
        Log.d("exoDownload", "startAudioZipDownload: Catch Error = $e")
    }
}
