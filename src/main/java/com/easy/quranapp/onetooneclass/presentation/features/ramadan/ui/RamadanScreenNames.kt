/*
 * Gives the Ramadan screens' views and the navigation back step the names those screens use. Each
 * getter returns a view that the binding already holds, so nothing is created or cached here.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.easy.quranapp.onetooneclass.databinding.PrayerToolbarBinding

// The toolbar's label and the back step under the names the Ramadan screens use.
val PrayerToolbarBinding.title get() = label

/**
 * Returns the result of navigateUp, which is false when there is no destination to go up to. It
 * throws if the fragment has no NavController, as findNavController does.
 */
fun Fragment.goBack() = findNavController().navigateUp()

// The Ramadan settings summaries.
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding.hlaSummary get() = tvHighLatitudeAdjustment
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding.tfSummary get() = tvTimeFormat
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding.hlaDetails get() = rgHighLatitudeAdjustment
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding.tfDetails get() = rgTimeFormat

// The Ramadan screen's location views.
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanBinding.locationHint get() = loadingProgress
/**
 * locationHint returns the loading progress view, not a text view.
 */
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanBinding.refreshButton get() = btnRefresh
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanBinding.addressText get() = newAddressText

val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanCalendarBinding.refreshButton get() = btnRefresh
/**
 * monthText returns the calendar binding's locationText view.
 */
val com.easy.quranapp.onetooneclass.databinding.FragmentRamadanCalendarBinding.monthText get() = locationText
