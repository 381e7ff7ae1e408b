/*
 * Downloads one sura audio zip with PRDownloader and mirrors its progress in a low-priority
 * notification whose id is the download id. Start and pause events go to IxreRelDownloadCallback,
 * progress events are posted to the main Handler, and completion starts a BackgroundTask thread to
 * unpack the zip. Errors from the download or from setting it up remove the notification.
 */
package com.easy.quranapp.onetooneclass.managers.threads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Priority
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.firebase.fcm.BackgroundTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import analytics.AnalyticsLogger

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Downloads one sura's audio zip with PRDownloader, shows a progress notification and unpacks the
 * zip with BackgroundTask into the folder it was saved in.
 */
class AudioDownloadManager(@JvmField val context: Context) : KoinComponent {

    /**
     * One manager serves both notify and cancel, so the ids passed to each must match.
     */
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Resolved from Koin on first use; progress updates post through it onto the handler's thread.
     */
    val mainHandler: Handler by inject()

    /**
     * -1 means no download id yet; removeDownloadNotification then cancels nothing.
     */
    @JvmField
    var downloadId = -1

    /**
     * Gets true once the download starts or resumes, which saves its id.
     */
    @JvmField
    val progressChannel = Channel<Boolean>(Channel.CONFLATED)

    /**
     * trySend never suspends; with a conflated channel a repeated start before the consumer reads
     * just replaces the pending true.
     */
    fun onDownloadStarted() {
        progressChannel.trySend(true)
    }

    fun startDownload(url: String?, folderPath: String, fileName: String) {
        // A null URL starts nothing and leaves downloadId unchanged.
        url ?: return
        try {
            // Trailing slash so the log shows folder and file joined, e.g. /a/b/ and 12.zip.
            val path = "$folderPath/"
            val callback = IxreRelDownloadCallback(this)
            // The id start returns is also the notification id for progress and removal.
            downloadId = PRDownloader.download(url, folderPath, fileName)
                .setPriority(Priority.MEDIUM)
                .build()
                .setOnStartOrResumeListener(callback)
                .setOnProgressListener { progress -> mainHandler.post(ZipNameProgressRunnable(this, fileName, progress, 0)) }
                .setOnPauseListener(callback)
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        Log.d("exoDownload", "onDownloadComplete: $path$fileName")
                        // Unpacking runs on a new thread rather than inside the completion
                        // callback.
                        Thread(BackgroundTask(this@AudioDownloadManager, path, fileName, folderPath, 3)).start()
                    }

                    override fun onError(error: Error?) {
                        // Reads the field, so it cancels the notification of this instance's
                        // latest download.
                        removeDownloadNotification(downloadId)
                    }
                })

            CoroutineScope(Dispatchers.IO).launch {
                startAudioDownload(fileName)
            }
        } catch (e: Exception) {
            // If building the request throws, downloadId still holds the previous id, so that
            // notification is removed.
            removeDownloadNotification(downloadId)
            AnalyticsLogger.logException("DownloadWorker", Exception("DownloadWorker startDownload PRDownloader Exception "))
        }
    }

    fun removeDownloadNotification(downloadId: Int) {
        try {
            if (NotificationManagerCompat.from(context).areNotificationsEnabled() && downloadId != -1) {
                notificationManager.cancel(downloadId)
            }
        } catch (e: Exception) {
            AnalyticsLogger.logException("DownloadWorker", Exception("DownloadWorker removeDownloadNotification Exception "))
        }
    }

    fun showZipDownloadNotification(zipName: String, context: Context, downloadId: Int, currentBytes: Long, totalBytes: Long) {
        try {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
            // Long arithmetic before dividing; e.g. 3,000,000 of 12,000,000 bytes gives
            // 300,000,000 / 12,000,000 = 25, and an unknown total gives 0.
            val percent = if (totalBytes > 0) ((currentBytes * 100) / totalBytes).toInt() else 0
            // Channels exist only from API 26; the check creates it on the first notification
            // only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel("quran_audio_download_channel_id") == null
            ) {
                notificationManager.createNotificationChannel(
                    NotificationChannel("quran_audio_download_channel_id", "Quran Audio Download Notification", NotificationManager.IMPORTANCE_LOW)
                )
            }
            // setOnlyAlertOnce keeps repeated progress updates silent, and reusing the id replaces
            // the previous notification instead of adding one.
            val builder = NotificationCompat.Builder(context, "quran_audio_download_channel_id")
                .setSmallIcon(R.drawable.ic_downloading)
                .setOnlyAlertOnce(true)
                .setProgress(100, percent, false)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle("Surah $zipName")
                .setContentText("$percent% Downloaded")
            notificationManager.notify(downloadId, builder.build())
        } catch (e: Exception) {
            AnalyticsLogger.logException("DownloadWorker", Exception("DownloadWorker showZipDownloadNotification Exception "))
        }
    }
}
