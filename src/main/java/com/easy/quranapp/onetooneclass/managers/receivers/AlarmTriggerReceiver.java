/*
 * Relays a fired prayer alarm to PrayerAlarmService. onReceive copies the alarm id, prayer name,
 * display time and time in milliseconds into a service intent. It then starts the service in the
 * way the running Android version allows.
 */
package com.easy.quranapp.onetooneclass.managers.receivers;

import app.provider.NotificationChannels;
import org.koin.core.Koin;

import android.app.ForegroundServiceStartNotAllowedException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.easy.quranapp.onetooneclass.managers.services.PrayerAlarmService;

import app.logging.AnalyticsLogger;

import app.di.KoinComponentCallbacks;

import app.scope.ContextScopeHelper;

public final class AlarmTriggerReceiver extends BroadcastReceiver implements KoinComponentCallbacks {
    @Override
    public final Koin getKoin() {
        return ContextScopeHelper.currentKoin();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        // A missing id becomes -1 and a missing time becomes 0. String.valueOf turns a missing
        // name or display time into the text "null" rather than a null extra.
        int intExtra = intent.getIntExtra("alarmID", -1);
        String strValueOf = String.valueOf(intent.getStringExtra("prayerName"));
        String strValueOf2 = String.valueOf(intent.getStringExtra("prayerTimeReadOnly"));
        long longExtra = intent.getLongExtra("prayTimeMillis", 0L);
        Intent intent2 = new Intent(context, PrayerAlarmService.class);
        intent2.putExtra("alarmID", intExtra);
        intent2.putExtra("prayerName", strValueOf);
        intent2.putExtra("prayTimeMillis", longExtra);
        intent2.putExtra("prayerTimeReadOnly", strValueOf2);
        // From API 26 the service is started as a foreground service. On API 31 and above a
        // background start can be refused with ForegroundServiceStartNotAllowedException, which is
        // logged and ends the broadcast without starting the service. Below 26 a plain
        // startService is used.
        if (Build.VERSION.SDK_INT >= 26) {
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    NotificationChannels.startForegroundServiceCompat(context, intent2);
                    return;
                } catch (ForegroundServiceStartNotAllowedException e) {
                    AnalyticsLogger.logException("ForegroundServiceStartNotAllowedException", new Exception("AlarmTriggerReceiver Android12 Exception"));
                    return;
                }
            }
            NotificationChannels.startForegroundServiceCompat(context, intent2);
            return;
        }
        context.startService(intent2);
    }
}
