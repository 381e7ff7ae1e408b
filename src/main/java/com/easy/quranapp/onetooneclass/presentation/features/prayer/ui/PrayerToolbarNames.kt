/*
 * Gives extra names to views of the prayer toolbar and settings bindings; each getter returns the
 * bound view itself, so nothing is stored.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import com.easy.quranapp.onetooneclass.databinding.PrayerToolbarBinding

// The toolbar's label under the names the prayer settings screens use.
val PrayerToolbarBinding.firstLabel get() = label
/**
 * firstLabel, title and labelTv all return the same label view.
 */
val PrayerToolbarBinding.title get() = label

// The prayer settings summaries.
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.atcSummary get() = asrValue
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.hlaSummary get() = highLatitudeValue
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.tfSummary get() = timeFormatValue
val PrayerToolbarBinding.labelTv get() = label
/**
 * The details names return the groups and the summary names return the value text views: atc maps
 * to the asr views, hla to the high-latitude views and tf to the time-format views.
 */
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.atcDetails get() = asrGroup
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.hlaDetails get() = highLatitudeGroup
val com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding.tfDetails get() = timeFormatGroup
