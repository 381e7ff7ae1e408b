/*
 * Turns the results of several asynchronous sources into UI or scheduling work, with caseId
 * choosing the branch and primary and secondary holding the objects that branch casts them to. Two
 * branches take an app-update check and, when an immediate update is both available and allowed,
 * queue an update request to run once the activity or fragment is resumed. Three branches unpack a
 * Kotlin Result for prayer times, Ramadan months or a single Ramadan day, update fragment state or
 * views, and handle the failure side separately. The remaining branch passes a SingleLiveEvent
 * value to its wrapped observer only while the event is pending.
 */
package com.easy.quranapp.onetooneclass.presentation

import actions.RequestAction
import android.content.IntentSender
import android.os.Build
import android.util.Log
import androidx.lifecycle.Observer
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments.FragmentNotificationAppUpdate
import com.easy.quranapp.onetooneclass.presentation.features.prayer.ui.PrayerTimeFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanCalendarFragment
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanCalendarTextUpdater
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanFragment
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumed
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumedActivity
import app.livedata.SingleLiveEvent
import app.prayer.PrayerTimeModel
import preferences.PrayerSettingsPrefs
import models.PrayerItemList
import models.RamadanDay
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType

// Handles several unrelated callback results; caseId selects the branch.
class ResultHandler(val primary: Any, val caseId: Int, val secondary: Any) :
    (Any?) -> Unit {
    // The Ramadan calendar's year of fasting times (case 3).
    constructor(fragment: com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanCalendarFragment, settings: Any) :
            this(fragment, 3, settings)

    override fun invoke(value: Any?) {
        when (caseId) {
            0 -> {
                // In this branch primary must be the AppUpdateManager and secondary the
                // MainActivity; a wrong type throws ClassCastException before the update check.
                val activity = secondary as MainActivity
                val appUpdateInfo = value as AppUpdateInfo
                // Availability 2 means an update is available
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        // The launch is deferred until the activity is resumed; the update manager
                        // starts the flow at most once per info object.
                        activity.launchWhenResumedActivity(RequestAction(activity, 7, appUpdateInfo, primary as AppUpdateManager))
                    } catch (e: IntentSender.SendIntentException) {
                        // SendIntentException is caught ahead of the general Exception clause;
                        // both clauses only print the stack trace, and the handler then returns
                        // normally.
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // When no immediate update is possible, only a log line is written and nothing
                    // is queued.
                    Log.e(
                        "forceUpdateTAG",
                        "Do Something"
                    )
                }
            }

            1 -> {
                // Same check as case 0, but for the notification fragment, whose request is queued
                // through launchWhenResumed with the fragment passed as the second argument.
                val update = secondary as FragmentNotificationAppUpdate
                val appUpdateInfo = value as AppUpdateInfo
                // Availability 2 means an update is available
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    try {
                        launchWhenResumed(RequestAction(update, 8, appUpdateInfo, primary as AppUpdateManager), update)
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e(
                        "forceUpdateTAG",
                        "Do Something"
                    )
                }
            }

            2 -> {
                // In this branch primary is the PrayerTimeFragment, and secondary is the
                // PrayerSettingsPrefs whose time format is passed to the alarm setup.
                val result = value as Result<PrayerItemList>
                val fragment = primary as PrayerTimeFragment
                if (result.isSuccess) {
                    val response = result.getOrThrow()
                    // Nothing is done when the fragment is not started or the list is empty. The
                    // list is converted only when it holds exactly seven entries, and any other
                    // count leaves prayerTimes and the alarms unchanged.
                    if (isFragmentStarted(fragment) && response.prayers.isNotEmpty()) {
                        val timings = response.prayers
                        if (timings.size == 7) {
                            val prayerList: MutableList<PrayerTimeModel> = ArrayList()
                            for ((index, dailyTime) in timings.withIndex()) {
                                val prayerTime = PrayerTimeModel()
                                prayerTime.prayerName = dailyTime.name
                                prayerTime.prayerTime = dailyTime.time
                                // Icons are matched by position, and a missing or too-short
                                // prayerIconIds falls back to ic_clock; with six icon ids, the
                                // seventh prayer gets the clock icon.
                                prayerTime.prayerIconRes =
                                    fragment.prayerIconIds?.getOrNull(index) ?: R.drawable.ic_clock
                                prayerList.add(prayerTime)
                            }

                            // Save and show successfully fetched data
                            fragment.prayerViewModel.prayerTimes.setValue(prayerList)

                            // On API 34 and newer, alarms are scheduled only when an AlarmManager
                            // is present and exact alarms are allowed; otherwise they are skipped
                            // while the list is still shown. Below 34 they are scheduled
                            // unconditionally.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                                val alarmManager =
                                    fragment.alarmManager
                                if (alarmManager != null && alarmManager.canScheduleExactAlarms()) {
                                    fragment.prayerTimeCalculator.value.startSettingPrayerAlarms(
                                        timings,
                                        (secondary as PrayerSettingsPrefs).timeFormat,
                                        fragment.context?.applicationContext!!,
                                        fragment.appSettings.getQuranRepository()
                                    )
                                }
                            } else {
                                fragment.prayerTimeCalculator.value.startSettingPrayerAlarms(
                                    timings,
                                    (secondary as PrayerSettingsPrefs).timeFormat,
                                    fragment.context?.applicationContext!!,
                                    fragment.appSettings.getQuranRepository()
                                )
                            }
                        }
                    }
                }
                // A Result is either a success or a failure, so at most one of this block and the
                // success block runs; failures are logged only while the fragment is started and
                // never reach the UI.
                result.exceptionOrNull()?.let {
                    if (isFragmentStarted(fragment)) {
                        Log.e(
                            "PrayerTimeTag",
                            "Error fetching daily prayer times",
                            it
                        )
                    }
                }
            }

            3 -> {
                // In this branch primary is the RamadanCalendarFragment, and secondary is the
                // PrayerSettingsPrefs handed to the text updater.
                val monthsResult = value as Result<List<Nothing>>
                val fragment = primary as RamadanCalendarFragment
                if (monthsResult.isSuccess) {
                    // The months are stored on the fragment before updateMonthView runs, and the
                    // text updater built with argument 0 is queued until the fragment is resumed.
                    fragment.ramadanMonths = monthsResult.getOrThrow()
                    fragment.updateMonthView()
                    launchWhenResumed(
                        RamadanCalendarTextUpdater(
                            fragment, secondary as PrayerSettingsPrefs, 0
                        ), fragment
                    )
                }
                // On failure the stored months stay as they were, and only the updater built with
                // argument 2 is queued.
                monthsResult.exceptionOrNull()?.let {
                    launchWhenResumed(
                        RamadanCalendarTextUpdater(
                            fragment, secondary as PrayerSettingsPrefs, 2
                        ), fragment
                    )
                }
            }

            4 -> {
                val timeResult = value as Result<RamadanDay>
                val fragment = primary as RamadanFragment
                if (timeResult.isSuccess) {
                    val ramadanTime = timeResult.getOrThrow()
                    // Views are touched only while the fragment is alive, so a result arriving
                    // after its views are gone is dropped.
                    if (fragment.isFragmentAlive) {
                        // Each line is the label followed by a space and the time, so a suhoor
                        // label of "Suhoor" and a sehri value of "04:30" show as "Suhoor 04:30".
                        fragment.binding.tvSuhoorTime.text =
                            getStringOrEmpty(
                                fragment.context, R.string.suhoor_time
                            ) + " " + ramadanTime.sehri
                        fragment.binding.tvIftarTime.text =
                            getStringOrEmpty(
                                fragment.context, R.string.iftar_time
                            ) + " " + ramadanTime.iftar
                        val prefs = secondary as PrayerSettingsPrefs
                        // An empty saved address leaves whatever text the field already shows.
                        if (prefs.currentAddress.isNotEmpty()) fragment.binding.newAddressText.setText(
                            prefs.currentAddress
                        )
                    }
                }
                // On failure both times show --:-- after their labels, and the address field is
                // left alone.
                timeResult.exceptionOrNull()?.let {
                    if (fragment.isFragmentAlive) {
                        fragment.binding.tvSuhoorTime.text =
                            getStringOrEmpty(
                                fragment.context, R.string.suhoor_time
                            ) + " --:--"
                        fragment.binding.tvIftarTime.text =
                            getStringOrEmpty(
                                fragment.context, R.string.iftar_time
                            ) + " --:--"
                    }
                }
            }

            else -> {
                // compareAndSet lets only the first invocation after the event was marked pending
                // through to the observer; later invocations find the flag false and drop the
                // value until it is set to true again.
                val event = primary as SingleLiveEvent<*>
                if (event.pending.compareAndSet(true, false)) {
                    // Dispatch the event to the observer
                    (secondary as Observer<Any?>).onChanged(
                        value
                    )
                }
            }
        }
    }
}
