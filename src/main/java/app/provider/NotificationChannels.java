/*
 * Gathers API 26-and-later platform calls in static methods that keep no state: audio focus
 * requests, four notification channels, and foreground-service starts and pending intents. Each
 * channel has a getter and a creator that share one ID string. A caller can ask the manager for
 * the channel and create it only when that lookup returns null.
 */
package app.provider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

/**
 * Notification channel and audio focus calls from API 26 on. Callers must check the SDK level
 * before calling them.
 */
public abstract class NotificationChannels {
    /**
     * Lets the system grant focus later instead of refusing it, so the request can come back as
     * delayed and focus arrives afterwards through the request's listener.
     */
    public static AudioFocusRequest.Builder acceptDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    /**
     * Takes the same request object that was used to ask for focus, and returns the manager's
     * result code.
     */
    public static int abandonAudioFocus(AudioManager audioManager, AudioFocusRequest request) {
        return audioManager.abandonAudioFocusRequest(request);
    }

    // Kept as a call site before each channel is created; it does nothing.
    public static void noOpPrayer() {
    }

    /**
     * Returns null until the channel from createServiceChannel has been registered with the
     * manager under this same ID.
     */
    public static NotificationChannel getServiceChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("media_service_channel_id");
    }

    /**
     * The description is added by setServiceChannelDescription before the channel is registered.
     */
    public static NotificationChannel createServiceChannel() {
        // Importance 2 is IMPORTANCE_LOW.
        return new NotificationChannel("media_service_channel_id", "Quran Audio Service", 2);
    }

    public static void setServiceChannelDescription(NotificationChannel channel) {
        channel.setDescription("Quran Audio Service Notification");
    }

    public static NotificationChannel getPlayerChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("media_service_player_channel_id");
    }

    public static NotificationChannel createPlayerChannel() {
        return new NotificationChannel("media_service_player_channel_id", "Quran Audio Player", 2);
    }

    public static void setPlayerChannelDescription(NotificationChannel channel) {
        channel.setDescription("Quran Audio Player Notification");
    }

    public static NotificationChannel getPrayerForegroundChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("prayer_alarm_fore_service_channel_id");
    }

    public static NotificationChannel createPrayerForegroundChannel() {
        return new NotificationChannel("prayer_alarm_fore_service_channel_id", "Prayer Alarm Service", 2);
    }

    public static NotificationChannel getPrayerAlarmChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("prayer_alarm_service_channel_id");
    }

    public static NotificationChannel createPrayerAlarmChannel() {
        // Importance 4 is IMPORTANCE_HIGH, so the prayer alert pops up.
        return new NotificationChannel("prayer_alarm_service_channel_id", "Prayer Alarm", 4);
    }

    public static void setPrayerAlarmDescription(NotificationChannel channel) {
        channel.setDescription("Prayer Time Alarm Notification");
    }

    /**
     * The service started here has to call startForeground soon afterwards, or the system treats
     * the start as failed.
     */
    public static void startForegroundServiceCompat(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * FLAG_UPDATE_CURRENT makes a later call with the same request code and a matching intent
     * replace the extras of the pending intent already issued, and FLAG_IMMUTABLE stops receivers
     * from changing it.
     */
    public static PendingIntent createForegroundServicePendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Uses the same flags, but the intent starts an ordinary service rather than a foreground one.
     */
    public static PendingIntent createDownloadPendingIntent(Context context, int requestCode, Intent intent) {
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
