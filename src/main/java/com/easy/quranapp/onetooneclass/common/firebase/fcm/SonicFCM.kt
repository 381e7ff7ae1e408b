package com.easy.quranapp.onetooneclass.common.firebase.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.easy.quranapp.onetooneclass.R
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking

// Called as setupFCM(packageName) from an activity: the package name is the topic.
fun Context.setupFCM(topic: String) {
    val context = this
    // Blocks the calling thread; nothing inside suspends, so the steps run in order on
    // that thread.
    runBlocking {
        try {
            // A failed initialisation is only logged, and the channel setup and topic
            // subscription below still run.
            FirebaseApp.initializeApp(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Notification channels exist only from Android O; older versions post without
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.prayer_notification_channel_id)
            val channelName = context.getString(R.string.prayer_notification_channel_name)

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Create the channel only once
            if (notificationManager.getNotificationChannel(channelId) == null) {
                val channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationManager.createNotificationChannel(channel)
            }
        }

        // The returned Task is not awaited, so the subscription may complete after
        // setupFCM has returned. Without Firebase options (no app was initialised) there is
        // nothing to subscribe with.
        if (FirebaseApp.getApps(context).isNotEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }
}
