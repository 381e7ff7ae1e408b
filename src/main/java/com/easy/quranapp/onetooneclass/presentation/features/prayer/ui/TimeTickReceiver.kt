package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Registered for ACTION_TIME_TICK while the prayer screen is resumed; kind 4 moves the current and
 * next prayer on as the minutes pass.
 */
class TimeTickReceiver(private val fragment: PrayerTimeFragment, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            4 -> fragment.updatePrayersData(fragment.fivePrayerList, fragment.dayPrayerList)
        }
    }
}
