package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import com.easy.quranapp.onetooneclass.databinding.PrayerToolbarBinding

// The toolbar's label under the names the prayer settings screens use.
val PrayerToolbarBinding.firstLabel get() = label
val PrayerToolbarBinding.title get() = label

// The prayer settings summaries.
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.atcSummary get() = asrValue
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.hlaSummary get() = highLatitudeValue
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.tfSummary get() = timeFormatValue
