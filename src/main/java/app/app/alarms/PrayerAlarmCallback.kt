/*
 * Turns the result of a daily prayer-times fetch into alarm scheduling. A successful result
 * holding exactly seven prayers goes to an AlarmTriggerThread. A failure is only logged, with no
 * retry. The constructor's type only picks the request code and the log wording.
 */
package app.alarms

import android.content.Context
import android.util.Log
import com.easy.quranapp.onetooneclass.managers.receivers.AlarmRebootReceiver
import com.easy.quranapp.onetooneclass.managers.receivers.TimeChangeReceiver
import com.easy.quranapp.onetooneclass.managers.threads.AlarmTriggerThread
import models.PrayerItemList
import preferences.PrayerSettingsPrefs

/**
 * Type 0 takes the reboot branch; any other value takes the time-change branch.
 */
class PrayerAlarmCallback(val context: Context, val settings: PrayerSettingsPrefs, val type: Int) :
    (Result<Any?>) -> Unit {

    override fun invoke(dailyPrayerTimesResult: Result<Any?>) {
        val requestCode: Int
        if (type != 0) {
            requestCode = TimeChangeReceiver.REQUEST_CODE
            dailyPrayerTimesResult.onSuccess {
                // Casting a success value that is not a PrayerItemList, including null, throws
                // here instead of being ignored.
                it as PrayerItemList
                // Any count other than seven, such as six, schedules nothing and logs nothing.
                if (it.prayers.isNotEmpty() && it.prayers.size == 7) {
                    val thread = AlarmTriggerThread()
                    // The time format comes from the constructor's settings, but the prefs object
                    // passed is a new one built on "prayer_preferences".
                    thread.startSettingPrayerAlarms(
                        it.prayers,
                        settings.timeFormat, context,
                        PrayerSettingsPrefs(
                            context.getSharedPreferences(
                                "prayer_preferences", Context.MODE_PRIVATE
                            )
                        )
                    )
                }
            }
            dailyPrayerTimesResult.onFailure {
                // Failures on this branch are logged only at debug level.
                Log.d("alarmsTrigger", "TimeChangeReceiver Error fetching daily prayer times", it)
            }
        } else {
            requestCode = AlarmRebootReceiver.REQUEST_CODE
            dailyPrayerTimesResult.onSuccess {
                it as PrayerItemList
                if (it.prayers.isNotEmpty() && it.prayers.size == 7) {
                    val thread = AlarmTriggerThread()
                    thread.startSettingPrayerAlarms(
                        it.prayers,
                        settings.timeFormat, context,
                        PrayerSettingsPrefs(
                            context.getSharedPreferences(
                                "prayer_preferences", Context.MODE_PRIVATE
                            )
                        )
                    )
                }
            }
            dailyPrayerTimesResult.onFailure {
                // Failures on this branch are logged at error level.
                Log.e("alarmsTrigger", "AlarmRebootReceiver Error fetching daily prayer times", it)
            }
        }

    }

}
