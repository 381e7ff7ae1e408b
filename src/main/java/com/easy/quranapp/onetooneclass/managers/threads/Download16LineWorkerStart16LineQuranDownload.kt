/*
 * Waits for a start signal on progressChannel, then saves the current downloadId under a fixed
 * DataStore key and closes the channel. A false signal or an id of -1 returns early and leaves the
 * channel open; a channel already closed is only logged.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.util.Log
import kotlinx.coroutines.channels.ClosedReceiveChannelException

internal suspend fun Download16LineWorker.start16LineQuranDownload() {
    try {
        // Ensure we received a "true" from the channel
        val hasChannelStarted = progressChannel.receive()
        if (!hasChannelStarted) return

        // The local copy makes the -1 check and the saved value use the same id.
        val downloadId = downloadId
        if (downloadId == -1) return

        // Save download id to datastore
        saveToDataStore("ixreRelQuran.zip", downloadId)

    } catch (e: ClosedReceiveChannelException) {
        e.printStackTrace()
        Log.d("exoDownload", "startAudioZipDownload: Catch Error = $e")
        return
    }

    try {
        progressChannel.close()
    } catch (e: ClosedReceiveChannelException) {
        e.printStackTrace()
        Log.d("exoDownload", "startAudioZipDownload: Catch Error = $e")
    }
}
