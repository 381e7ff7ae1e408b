/*
 * Receives Firebase Cloud Messaging messages and turns them into notifications that use a custom
 * layout. onMessageReceived checks permission, then reads the data map or, if it is empty, the
 * notification part, and posts a BackgroundTask to the main looper. That task calls
 * showSimpleNotification, whose tap opens the app's launcher activity, or showPayloadNotification,
 * whose tap opens NotificationActivity with a NotificationPayload extra. Both methods draw
 * PendingIntent request codes and notification ids from the shared notificationIdCounter, post a
 * text-only notification, and then hand the RemoteViews, id and builder to a
 * NotificationImageTarget that Glide feeds with the loaded bitmap.
 */
package com.easy.quranapp.onetooneclass.common.firebase.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import android.os.Parcelable
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.hasNotificationPermission
import com.easy.quranapp.onetooneclass.presentation.extras.notification.NotificationActivity
import com.easy.quranapp.onetooneclass.presentation.extras.notification.enums.NotificationType
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

class SonicFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Token updates are not handled
    }

    /**
     * Each notification takes two values from this counter: one as the PendingIntent request code
     * and one as the notification id. Starting from 0, the first notification gets request code 1
     * and id 2, and the next gets 3 and 4. As an instance field, it restarts at 0 for each new
     * service instance.
     */
    private val notificationIdCounter: AtomicInteger = AtomicInteger()

    override fun onMessageReceived(message: RemoteMessage) {
        // Without permission the whole message is dropped before any field is read.
        if (!hasNotificationPermission()) {
            return
        }

        // A non-empty data map takes precedence. The notification part of such a message is never
        // read, even when this branch returns early.
        if (message.data.isNotEmpty()) {
            val title = message.data["notificationTitle"]
            val body = message.data["notificationMessage"]
            val icon = message.data["notificationIcon"]

            val typeStr = message.data["type"]
            // Compares the "type" value with each entry's type string. A missing or unknown value
            // falls back to GENERAL; for example, a message with no "type" key gets a plain
            // launcher notification.
            val type =
                NotificationType.entries.find { it.type == typeStr } ?: NotificationType.GENERAL

            val toolbarTitle = message.data["toolbarTitle"] ?: "Notification"

            val contentTitle = message.data["contentTitle"]
            val contentDetail = message.data["contentDetail"]

            val imageUrl = message.data["imageUrl"]

            val youtubeVideoId = message.data["youtubeVideoId"]

            // If any null
            if (title == null || body == null || icon == null) {
                // These three keys are required for every type, GENERAL included. The icon value
                // is later passed to Glide as the image URL.
                return
            }

            // onMessageReceived runs off the main thread. Posting here moves the notification work
            // onto the main thread, where Glide requires into() to be called.
            val handler = Handler(mainLooper)
            // GENERAL builds no payload, so the notification only opens the launcher activity.
            if (type == NotificationType.GENERAL) {
                val r: Runnable = BackgroundTask(this, icon, title, body)

                handler.post(r)

                return
            }

            // Each type passes its own subset of the values read above. For example, IMAGE_DETAIL
            // passes both imageUrl and contentDetail, while YOUTUBE passes only youtubeVideoId on
            // top of the common type, toolbar title and content title.
            val payload = when (type) {
                NotificationType.APP_UPDATE -> {
                    NotificationPayload(
                        type, toolbarTitle,
                        contentTitle, contentDetail = contentDetail
                    )
                }

                NotificationType.DETAILS -> {
                    NotificationPayload(
                        type, toolbarTitle,
                        contentTitle, contentDetail = contentDetail
                    )
                }

                NotificationType.IMAGE -> {
                    NotificationPayload(
                        type, toolbarTitle,
                        contentTitle, imageUrl = imageUrl
                    )
                }

                NotificationType.IMAGE_DETAIL -> {
                    NotificationPayload(
                        type, toolbarTitle,
                        contentTitle, imageUrl = imageUrl, contentDetail = contentDetail
                    )
                }

                NotificationType.YOUTUBE -> {
                    NotificationPayload(
                        type, toolbarTitle,
                        contentTitle, youtubeVideoId = youtubeVideoId
                    )
                }

                else -> {
                    // Covers any type not named above. GENERAL never reaches this point because it
                    // returned earlier.
                    NotificationPayload(type, toolbarTitle, contentTitle)
                }
            }

            // For APP_UPDATE, contentTitle is compared with the installed versionName. For
            // example, contentTitle "2.1" against versionName "2.1" returns here with nothing
            // shown.
            if (type == NotificationType.APP_UPDATE) {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                val currentVersionName = packageInfo.versionName
                if (currentVersionName == contentTitle) {
                    return
                }

                // payloadShow stays false, so run() takes the showSimpleNotification path and the
                // payload built above is not attached to any intent.
                val r: Runnable = BackgroundTask(this, icon, title, body, payload)

                handler.post(r)
            } else {
                // This is the only construction that sets payloadShow, and it always supplies a
                // payload, which is what makes payloadMain!! in run() hold.
                val r: Runnable = BackgroundTask(this, icon, title, body, payload, payloadShow = true)

                handler.post(r)
            }

            return
        }

        // Notification payload, e.g. sent from the Firebase console
        val notification = message.notification
        // Reached only when the data map is empty.
        if (notification != null) {
            // A missing image URL becomes an empty string, so icon is never null here.
            val icon: Any? = notification.imageUrl?.toString() ?: ""

            val title = notification.title
            if (title.isNullOrEmpty()) {
                return
            }

            val body = notification.body
            if (body.isNullOrEmpty()) {
                return
            }

            // A notification-only message without an image URL is not shown. When a URL is
            // present, it serves as the image that Glide loads.
            if ("$icon".isNotEmpty()) {
                val handler = Handler(mainLooper)
                val r: Runnable = BackgroundTask(this, icon.autoCast(), title, body)

                handler.post(r)
            }
        }
    }

    /**
     * Declared inner so run() can call the enclosing service's show methods. It captures every
     * argument so the work can run later on the main looper.
     */
    inner class BackgroundTask(
        private val context: Context,
        private val icon: Any,
        private val title: String,
        private val body: String,
        private val payloadMain: NotificationPayload? = null,
        private val payloadShow: Boolean = false,
    ) : Runnable {
        override fun run() {
            if (payloadShow) {
                showPayloadNotification(icon.autoCast(), title, body, payloadMain!!)
            } else {
                // icon is a String on every path in this file, so the unchecked cast back to
                // String holds.
                showSimpleNotification(icon.autoCast(), title, body)
            }
        }
    }

    /**
     * Builds and posts a notification whose tap opens the app's launcher activity, then starts
     * loading the image into it.
     */
    internal fun showSimpleNotification(imageUrl: String, title: String, body: String) {
        val packageName = packageName

        //Activity
        val launcherIntent = try {
            // Returns null when the package has no launcher activity. A thrown exception is also
            // mapped to null.
            packageManager
                .getLaunchIntentForPackage(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
        // existing instance and removes the activities above it.
        launcherIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

        //PendingIntent
        val pendingFlag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        // A fresh request code keeps this PendingIntent distinct from earlier ones for an equal
        // intent, so the system does not match and reuse an old one.
        val id1 = notificationIdCounter.incrementAndGet()
        val launcherPendingIntent =
            PendingIntent.getActivity(this, id1, launcherIntent, pendingFlag)

        //RemoteView
        val remoteView = RemoteViews(packageName, R.layout.dynamic_notification_layout)
        // The same RemoteViews object is handed to the image target after the notification is
        // posted.
        remoteView.setTextViewText(R.id.dnl_notification_title, title)
        remoteView.setTextViewText(R.id.dnl_notification_content, body)

        // Channel Id
        val channelId = getString(R.string.prayer_notification_channel_id)
        // Uri
        val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        //Builder
        val notificationCompatBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_sign)
            setSound(notificationUri)

            // If the same id is notified again later, the sound is not replayed.
            setOnlyAlertOnce(true)
            setCustomContentView(remoteView)
            // The collapsed and expanded states share one RemoteViews instance.
            setCustomBigContentView(remoteView)

            setAutoCancel(true)

            // Without a launcher intent, the notification is posted with no tap action.
            if (launcherIntent != null && launcherPendingIntent != null) {
                setContentIntent(launcherPendingIntent)
            }
        }

        // Get notification manager
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Android Oreo  and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed. The existing channel keeps
            // its importance and the user's settings.
            val channelName = getString(R.string.prayer_notification_channel_name)
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Show notification
        val id = notificationIdCounter.incrementAndGet()
        // The notification is posted text-only under the second counter value. That same id and
        // builder go to the image target.
        notificationManager.notify(id, notificationCompatBuilder.build())

        // Any exception thrown while starting the image load is swallowed, and the text-only
        // notification stays as posted.
        try {
            // The final argument, 0 here and 1 in showPayloadNotification, is the only difference
            // between the two targets.
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(
                    NotificationImageTarget(
                        remoteView,
                        notificationManager,
                        id,
                        notificationCompatBuilder,
                        0
                    )
                )
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
    }

    /**
     * Builds the same kind of notification as showSimpleNotification, but a tap opens
     * NotificationActivity carrying the payload, and a content intent is always set.
     */
    fun showPayloadNotification(
        imageUrl: String,
        title: String,
        body: String,
        payload: NotificationPayload
    ) {
        //Intent
        val launcherIntent = Intent(this, NotificationActivity::class.java)
        // The cast selects the Parcelable overload of putExtra, so a NotificationPayload that is
        // not Parcelable throws ClassCastException here.
        launcherIntent.putExtra("payload", payload as Parcelable)
        launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        //PendingIntent
        val pendingFlag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        // Intents that differ only in their extras count as equal when PendingIntents are matched.
        // The fresh request code stops a new payload from reusing an earlier PendingIntent that
        // holds old extras.
        val id1 = notificationIdCounter.incrementAndGet()
        val launcherPendingIntent =
            PendingIntent.getActivity(this, id1, launcherIntent, pendingFlag)

        //RemoteView
        val remoteView = RemoteViews(packageName, R.layout.dynamic_notification_layout)
        remoteView.setTextViewText(R.id.dnl_notification_title, title)
        remoteView.setTextViewText(R.id.dnl_notification_content, body)

        // Channel Id
        val channelId = getString(R.string.prayer_notification_channel_id)
        // Uri
        val notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        //Builder
        val notificationCompatBuilder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(R.mipmap.ic_sign)
            setSound(notificationUri)

            setOnlyAlertOnce(true)
            setCustomContentView(remoteView)
            setCustomBigContentView(remoteView)

            setAutoCancel(true)

            if (launcherPendingIntent != null) {
                setContentIntent(launcherPendingIntent)
            }
        }

        // Get notification manager
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Android Oreo  and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = getString(R.string.prayer_notification_channel_name)
            val notificationChannel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        // Show notification
        val id = notificationIdCounter.incrementAndGet()
        // The notification is posted before the image load starts, so it appears even if the load
        // fails.
        notificationManager.notify(id, notificationCompatBuilder.build())

        try {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(
                    NotificationImageTarget(
                        remoteView,
                        notificationManager,
                        id,
                        notificationCompatBuilder,
                        1
                    )
                )
        } catch (e: Exception) {
            // Image loading failures are ignored
        }
    }

    companion object {
        const val baseNotificationId = 0
    }
}

/**
 * This is an unchecked cast to whatever type the call site expects. Because of type erasure, a
 * mismatch throws ClassCastException only where the result is used as that type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.autoCast(): T = this as T
