/*
 * Reschedules the prayer-time alarms after the device finishes booting. On ACTION_BOOT_COMPLETED
 * it checks whether exact alarms may be set. If they may, it reads the saved location and prayer
 * settings from the "prayer_preferences" shared preferences and hands them to
 * fetchTodayPrayerTimes, together with a PrayerAlarmCallback built from the same context and
 * preferences. A null context, intent or action, any other action, or a missing exact-alarm
 * permission ends the call without scheduling anything.
 */
package com.easy.quranapp.onetooneclass.managers.receivers

import app.alarms.PrayerAlarmCallback
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchTodayPrayerTimes
import prayertimes.CustomAngles
import prayertimes.InitializerFactory
import preferences.PrayerSettingsPrefs

class AlarmRebootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Each guard returns silently, so a broadcast missing any of these is ignored rather than
        // failing.
        context ?: return
        intent ?: return
        val action = intent.action ?: return

        if (action == Intent.ACTION_BOOT_COMPLETED) {
            // From API 31 (VERSION_CODES.S) exact alarms depend on a permission that
            // canScheduleExactAlarms reports; on older versions they need no permission, hence the
            // fixed true.
            val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
            } else {
                true
            }
            // When exact alarms are not allowed, the receiver neither schedules inexact alarms nor
            // asks for the permission; it simply stops.
            if (canScheduleExactAlarms) {
                // The same preferences file is read by TimeChangeReceiver, so both receivers
                // schedule from one set of stored settings.
                val prayerSettingsPrefs = PrayerSettingsPrefs(
                    context.getSharedPreferences("prayer_preferences", Context.MODE_PRIVATE)
                )
                // Skip when no location has been saved yet
                if (prayerSettingsPrefs.currentLatitude != 0.0 && prayerSettingsPrefs.currentLongitude != 0.0) {
                    // Passes every saved prayer setting to fetchTodayPrayerTimes. The callback
                    // carries 0 here, while TimeChangeReceiver passes 1.
                    fetchTodayPrayerTimes(
                        PrayerTimeManager(),
                        prayerSettingsPrefs.currentLatitude,
                        prayerSettingsPrefs.currentLongitude,
                        prayerSettingsPrefs.highLatitudeAdjustment,
                        prayerSettingsPrefs.asrJuristicMethod,
                        prayerSettingsPrefs.prayerTimeConvention,
                        prayerSettingsPrefs.timeFormat,
                        InitializerFactory(
                            fajrCorrectionMinutes = prayerSettingsPrefs.fajrCorrectionMinutes,
                            dhuhrCorrectionMinutes = prayerSettingsPrefs.dhuhrCorrectionMinutes,
                            asrCorrectionMinutes = prayerSettingsPrefs.asrCorrectionMinutes,
                            maghribCorrectionMinutes = prayerSettingsPrefs.maghribCorrectionMinutes,
                            ishaCorrectionMinutes = prayerSettingsPrefs.ishaCorrectionMinutes
                        ),
                        CustomAngles(
                            fajrAngle = prayerSettingsPrefs.customFajrAngle,
                            ishaAngle = prayerSettingsPrefs.customIshaAngle
                        ),
                        PrayerAlarmCallback(context, prayerSettingsPrefs, 0)
                    )
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
