/*
 * Receives the result of a daily prayer-times fetch and passes a successful week of prayers to the
 * alarm service's thread manager for alarm scheduling. Failures are only logged under the alarm
 * service's tag.
 */
package com.easy.quranapp.onetooneclass.managers.services

import android.content.Context
import android.util.Log
import preferences.PrayerSettingsPrefs
import models.PrayerItemList

class DailyPrayerTimesCallback(
    private val alarmService: PrayerAlarmService,
    private val prefManager: PrayerSettingsPrefs,
    private val context: Context
) : Function1<Result<PrayerItemList>, Unit> {
    override fun invoke(result: Result<PrayerItemList>) {

        result.onSuccess { daysValue ->
            if(daysValue.prayers.isNotEmpty() && daysValue.prayers.size == 7){
                // If the alarm service has no thread manager, the safe call skips scheduling
                // silently.
                alarmService.threadManager?.startSettingPrayerAlarms(daysValue.prayers, prefManager.timeFormat, context, prefManager)
            }
        }
        result.onFailure { throwable ->
            Log.e(alarmService.alarmTag, "prayAlarmService Error fetching daily prayer times", throwable)
        }
    }
}
