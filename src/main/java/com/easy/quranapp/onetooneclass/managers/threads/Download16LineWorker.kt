/*
 * Checks free space, queues a PRDownloader download of one zip file and shows its progress in a
 * low-priority notification. Progress events are posted to the injected main Handler as
 * ZipProgressRunnable objects, and start and pause events go to AudioDownloadCallback. Completion
 * starts BackgroundTask on a new thread. downloadId is set when the download is queued and also
 * serves as the notification id. Errors go through removeDownloadNotification, which also closes
 * progressChannel.
 */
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

import androidx.core.app.NotificationManagerCompat
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.firebase.fcm.BackgroundTask
import com.easy.quranapp.onetooneclass.managers.services.ServiceCompatUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import logging.ExceptionLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Downloads the 16-line Quran zip with PRDownloader and shows a progress notification until the
 * download completes or fails; the finished zip is unpacked by BackgroundTask.
 */
class Download16LineWorker(@JvmField val context: Context): KoinComponent {

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Injected through Koin; each progress runnable is posted here, so the notification updates
     * run on this handler's thread.
     */
    val mainHandler: Handler by inject()
    /**
     * Stays -1 until enqueueDownload stores PRDownloader's id; removeDownloadNotification skips
     * the cancel while it is -1.
     */
    @JvmField
    var downloadId = -1

    /**
     * Gets true once the download starts or resumes, which saves its id.
     */
    @JvmField
    val progressChannel = Channel<Boolean>(Channel.CONFLATED)

    fun onDownloadStarted() {
        // The channel is conflated, so repeated sends keep only the latest value and never
        // suspend; once the channel is closed the send fails without throwing.
        progressChannel.trySend(true)
    }


    fun start16LineQuranDownload(fileUrl: String, destinationDir: String) {
        Log.d("exoDownload", "DownloadWorker: doWork()")
        try {
            // getFreeSpace reports whole megabytes of the data partition, not of destinationDir;
            // below 200 nothing is queued and no notification appears.
            if (getFreeSpace(destinationDir) < 200) {
                return
            }
            enqueueDownload(fileUrl, destinationDir)

            /** Save the download id once it starts */
            CoroutineScope(Dispatchers.IO).launch {
                start16LineQuranDownload()
            }

        } catch (e: Exception) {

            // If queueing threw before an id was assigned, downloadId is still -1 and only the
            // channel is closed.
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
        // The name is fixed, so every download writes the same file in the target directory.
        val fileName = "ixreRelQuran.zip"
        val path = "$directory/"
        val callback = AudioDownloadCallback(this)

        // The id returned by start is kept in downloadId and later used to cancel the
        // notification.
        downloadId = PRDownloader.download(url, directory, fileName)
            .setPriority(Priority.MEDIUM)
            .build()
            .setOnStartOrResumeListener(callback)
            .setOnProgressListener { progress -> mainHandler.post(ZipProgressRunnable(this, progress, 0)) }
            .setOnPauseListener(callback)
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    Log.d("exoDownload", "onDownloadComplete: $path$fileName")
                    // Unpacking runs off the main thread and broadcasts when done.
                    Thread(BackgroundTask(this@Download16LineWorker, path, directory)).start()
                }

                override fun onError(error: Error?) {
                    // Any download error clears the notification and closes progressChannel.
                    removeDownloadNotification(downloadId)
                }
            })
    }

    /**
     * Closes the channel even when notifications are off. After that, trySend on this instance
     * fails.
     */
    fun removeDownloadNotification(downloadId: Int) {
        try {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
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

    fun showDownloadNotification(
        context: Context,
        downloadId: Int,
        currentProgress: Long,
        totalProgress: Long
    ) {
        try {
            // The permission check uses the stored context, while the builder below uses the
            // context argument.
            if (NotificationManagerCompat.from(this.context).areNotificationsEnabled()) {
                // Bytes become a percentage, e.g. 5242880 of 10485760 gives 50.
                val progressInPercent =
                    if (totalProgress > 0) ((currentProgress * 100) / totalProgress).toInt() else 0
                 val updateProgress = progressInPercent


                // Notification channels exist only on Android 8 and later. The channel is created
                // once, and its id must stay the same as the builder's.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (notificationManager.getNotificationChannel("quran_16line_download_channel_id") == null) {
                        ServiceCompatUtils.createQuranDownloadChannel().apply {
                            ServiceCompatUtils.setChannelDescription(this)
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
                    // Because the id is fixed and onlyAlertOnce is set, each progress update
                    // replaces the notification without alerting again.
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
        // Integer division rounds down; for example, 209715199 available bytes gives 199 MB, which
        // is below the 200 limit.
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.availableBytes / (1024 * 1024) // Convert bytes to MB
    }
}
