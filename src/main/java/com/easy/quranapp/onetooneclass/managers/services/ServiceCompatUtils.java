/*
 * Wraps single platform calls that exist only from API 26 onward: audio focus requests,
 * notification channels, one-shot vibration, receiver registration with flags, color mode and
 * outward clipping. Callers can therefore keep these calls behind their own SDK checks. Each
 * method is stateless and makes one call.
 */
package com.easy.quranapp.onetooneclass.managers.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.media.AudioFocusRequest;
import android.os.VibrationEffect;

import app.receiver.DynamicReceiver;

public abstract class ServiceCompatUtils {
    public static AudioFocusRequest.Builder createAudioFocusRequestBuilder() {
        // 1 is AudioManager.AUDIOFOCUS_GAIN, a request for focus of unlimited length.
        return new AudioFocusRequest.Builder(1);
    }

    public static NotificationChannel createFcmFallbackChannel(String str) {
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        return new NotificationChannel("fcm_fallback_notification_channel", str, 3);
    }

    public static NotificationChannel createGmsAvailabilityChannel(String str) {
        // Importance 4 is NotificationManager.IMPORTANCE_HIGH, which allows heads-up display.
        return new NotificationChannel("com.google.android.gms.availability", str, 4);
    }

    public static VibrationEffect createShortVibration() {
        // A 50 ms pulse, where -1 is VibrationEffect.DEFAULT_AMPLITUDE.
        return VibrationEffect.createOneShot(50L, -1);
    }

    public static void setChannelDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("Quran 16Line Download Notification");
    }

    public static Intent registerReceiverNotExported(Context context, IntentFilter intentFilter) {
        // With a null receiver nothing is registered, and the call only returns the current sticky
        // intent matching the filter, or null. Flag 4 is Context.RECEIVER_NOT_EXPORTED.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void registerReceiverWithFlags(Context context, DynamicReceiver dynamicReceiver, IntentFilter intentFilter, int i) {
        context.registerReceiver(dynamicReceiver, intentFilter, i);
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        // Returns null when the channel has not been created, so callers can create it on demand.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel createQuranDownloadChannel() {
        // Importance 2 is IMPORTANCE_LOW, so download notifications appear without sound.
        return new NotificationChannel("quran_16line_download_channel_id", "Quran 16Line Download Notification", 2);
    }

    public static NotificationChannel getQuranDownloadChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("quran_16line_download_channel_id");
    }

    public static NotificationChannel getGmsAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }

    public static void registerReceiverWithPermission(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, int i) {
        // Only senders holding the Play billing library broadcast permission can deliver to this
        // receiver.
        context.registerReceiver(broadcastReceiver, intentFilter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, i);
    }

    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
