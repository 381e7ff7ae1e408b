package com.easy.quranapp.onetooneclass.managers.threads

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.util.Log

import androidx.core.app.NotificationCompat

import com.bumptech.glide.c_2
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.services.createNotificationChannel16LineQuranDownload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import logging.ExceptionLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Downloads the 16-line Quran zip with PRDownloader and shows a progress notification until the
 * download completes or fails.
 */
class Download16LineWorker(private val context: Context): KoinComponent {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val mainHandler: Handler by inject()
    private var downloadId = -1

    /**
     * CONFLATED keeps only the newest percentage, so a slow notification loop skips stale values
     * instead of queueing them. trySend never blocks the progress listener.
     */
    private val progressChannel = Channel<Long>(Channel.CONFLATED)


    fun start16LineQuranDownload(fileUrl: String, destinationDir: String) {
        Log.d("exoDownload", "DownloadWorker: doWork()")
        try {
            // Free space is measured on the data partition. Below 200 MB the download is not
            // started and no error is logged.
            if (getFreeSpace(destinationDir) < 200) {
                return
            }
            enqueueDownload(fileUrl, destinationDir)

            /** Listen for download progress */
            CoroutineScope(Dispatchers.IO).launch {
                // The loop ends when removeDownloadNotification closes progressChannel.
                for (progress in progressChannel) {
                    showDownloadNotification(context, downloadId, progress, 100)

                    if (progress >= 100) {
                        removeDownloadNotification(downloadId)
                    }
                }
            }

        } catch (e: Exception) {

            removeDownloadNotification(downloadId)
            ExceptionLogger.logException(
                "DownloadWorker",
                Exception("DownloadWorker doWork PRDownloader Exception ")
            )
            Log.d("exoDownload", "startAudioZipDownload: Catch Error = $e")
        }


    }

    /** Enqueue the download */
    private fun enqueueDownload(url: String, directory: String) {
        // Only changes in whole percent are sent. For example, 10 MB of 50 MB sends 20 once, even
        // across many byte callbacks.
        var lastProgress = 0
        val fileName = "ixreRelQuran.zip"
        val path = "$directory/"

        downloadId = PRDownloader.download(url, directory, fileName)
            .setPriority(Priority.MEDIUM)
            .build().apply {
                setOnStartOrResumeListener {
                    // Download started
                }
                setOnProgressListener { progress ->
                    val progressPercent =
                        (progress.currentBytes.toFloat() / progress.totalBytes.toFloat() * 100).toInt()
                    // Send progress update
                    if (progressPercent != lastProgress) {
                        lastProgress = progressPercent
                        progressChannel.trySend(progressPercent.toLong())
                    }

                }

                setOnPauseListener {
                    // Download paused
                }
            }.start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    removeDownloadNotification(downloadId)
                    Log.d("exoDownload", "onDownloadComplete: $path$fileName")
                }

                override fun onError(error: Error?) {
                    removeDownloadNotification(downloadId)
                }
            })
    }

    /**
     * Closes the channel even when c_2.r is false, which ends the progress loop. After that,
     * trySend on this instance fails and nothing more is shown.
     */
    private fun removeDownloadNotification(downloadId: Int) {
        try {
            if (c_2.r(context)) {
                if (downloadId != -1) notificationManager.cancel(downloadId)
            }
            progressChannel.close()
        } catch (e: Exception) {
            ExceptionLogger.logException(
                "DownloadWorker",
                Exception("DownloadWorker removeDownloadNotification Exception ")
            )
        }
    }

    private fun showDownloadNotification(
        context: Context,
        downloadId: Int,
        currentProgress: Long,
        totalProgress: Long
    ) {
        try {
            if (c_2.r(this.context)) {
                // Callers pass 100 as totalProgress, so the value passes through unchanged, e.g.
                // 42 stays 42.
                val progressInPercent =
                    if (totalProgress > 0) ((currentProgress * 100) / totalProgress).toInt() else 0
                 val updateProgress = progressInPercent


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Notification channels exist only on API 26 and later. The channel is created
                    // once and reused on later updates.
                    if (notificationManager.getNotificationChannel("quran_16line_download_channel_id") == null) {
                        createNotificationChannel16LineQuranDownload().apply {
                            notificationManager.createNotificationChannel(this)
                        }
                    }
                }
                val builder = NotificationCompat.Builder(
                    context,
                    "quran_16line_download_channel_id"
                ).apply {
                    setSmallIcon(R.drawable.ic_downloading)
                    setLargeIcon(null as Bitmap?)
                    // Only the first post alerts the user; later updates change the bar silently.
                    setOnlyAlertOnce(true)
                    setProgress(100, updateProgress, false)
                    setAutoCancel(false)
                    setPriority(NotificationCompat.PRIORITY_LOW)
                    setContentTitle("16 Line Quran PDF")
                    setContentText("$updateProgress% Downloaded")
                }

                notificationManager.notify(downloadId, builder.build())

            }
        } catch (e: Exception) {
            ExceptionLogger.logException(
                "DownloadWorker",
                Exception("DownloadWorker showDownloadNotification Exception ")
            )
        }

    }

    private fun getFreeSpace(path: String): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Returns whole megabytes, rounded down, e.g. 209,715,199 bytes gives 199.
        return stat.availableBytes / (1024 * 1024) // Convert bytes to MB
    }
}
