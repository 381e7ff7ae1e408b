package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import com.easy.quranapp.onetooneclass.databinding.PrayerTimeBinding

// Views of the prayer screen under the names its callbacks use.
val PrayerTimeBinding.refreshButton get() = btnAddressRefresh
val PrayerTimeBinding.previousDayButton get() = prevDayPrayer
val PrayerTimeBinding.nextPrayerName get() = tvNextPrayerName
val PrayerTimeBinding.nextPrayerLabel get() = tvNextPrayerName
val PrayerTimeBinding.nextPrayerTime get() = tvPrayerTime
