/*
 * Recomputes today's prayer alarms when the clock shifts under them, on a manual time change, a
 * timezone change or a date change. The steps match the boot receiver's. First comes the
 * exact-alarm permission check, then a check that a location is stored. Last,
 * fetchTodayPrayerTimes runs with the saved coordinates, calculation settings, per-prayer
 * corrections and custom angles. Any other action, a null input or a missing permission leaves
 * existing alarms untouched.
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

class TimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        intent ?: return
        // The date-change action lets the new day's times be computed once the calendar date moves
        // on, not only when the user alters the clock.
        val action = intent.action ?: return

        // Listen for time, timezone, or date changes
        if (action == Intent.ACTION_TIME_CHANGED ||     // System time manually changed
            action == Intent.ACTION_TIMEZONE_CHANGED || // Timezone changed
            action == Intent.ACTION_DATE_CHANGED        // Date changed
        ) {
            // Exact alarms need a checked permission only from API 31 onward; below that the check
            // is skipped and scheduling always proceeds.
            val canScheduleExactAlarms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()
            } else {
                true
            }
            if (canScheduleExactAlarms) {
                // Preferences are read afresh on every broadcast, so corrections or angles saved
                // since the last run are the ones used.
                val prayerSettingsPrefs = PrayerSettingsPrefs(
                    context.getSharedPreferences("prayer_preferences", Context.MODE_PRIVATE)
                )
                // Skip when no location has been saved yet
                if (prayerSettingsPrefs.currentLatitude != 0.0 && prayerSettingsPrefs.currentLongitude != 0.0) {
                    // A new PrayerTimeManager is created for each broadcast. InitializerFactory
                    // carries the five stored minute corrections, one per prayer, and CustomAngles
                    // the stored Fajr and Isha angles, each passed through unchanged.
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
                        PrayerAlarmCallback(context, prayerSettingsPrefs, 1)
                    )
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
