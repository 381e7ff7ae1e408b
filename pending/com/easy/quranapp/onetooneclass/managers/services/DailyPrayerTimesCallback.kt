package com.easy.quranapp.onetooneclass.managers.services

import android.content.Context
import android.util.Log
import preferences.PrayerSettingsPrefs
import prayertimes.PrayerItemList

/**
 * Result callback that turns one week of prayer times into alarms.
 */
class DailyPrayerTimesCallback(
    private val alarmService: PrayerAlarmService,
    private val prefManager: PrayerSettingsPrefs,
    private val context: Context
) : Function1<Result<PrayerItemList>, Unit> {
    override fun invoke(result: Result<PrayerItemList>) {

        result.onSuccess { daysValue ->
            if(daysValue.items.isNotEmpty() && daysValue.items.size == 7){
                alarmService.alarmTriggerThread.startSettingPrayerAlarms(daysValue.items,prefManager.timeFormat,context, alarmService.prayerSharedPrefManager)
            }
        }
        // On failure, existing alarms are left as they are and the error is only logged.
        result.onFailure { throwable ->
            Log.e(alarmService.alarmTag, "prayAlarmService Error fetching daily prayer times", throwable)
        }
    }
}
