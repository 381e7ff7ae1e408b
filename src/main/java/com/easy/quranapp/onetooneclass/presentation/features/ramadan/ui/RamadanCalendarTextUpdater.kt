/*
 * Callback that copies the saved current address into the calendar fragment's month text. Each of
 * the three kind branches runs the same steps, so kind does not change the result.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import databinding.RamadanCalendarBinding
import preferences.PrayerSettingsPrefs

class RamadanCalendarTextUpdater(val fragment: RamadanCalendarFragment, val settings: PrayerSettingsPrefs, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val calendarFragment = fragment
                // When isViewAlive reports no live view, the update is skipped and the binding is
                // never read; the callback still returns Unit.
                if (calendarFragment.isViewAlive()) {
                    val addressSettings = settings
                    // An empty address leaves the month text as it was, so a blank preference
                    // never overwrites what is shown.
                    if (addressSettings.currentAddress.length > 0) {
                        val viewBinding = calendarFragment.binding
                        // The binding is cast to RamadanCalendarBinding, and a binding of any
                        // other type makes this cast throw.
                        val calendarBinding = viewBinding as RamadanCalendarBinding
                        val s = addressSettings.currentAddress
                        calendarBinding.monthText.text = s
                    }
                }
                return Unit
            }
            1 -> {
                val calendarFragment = fragment
                if (calendarFragment.isViewAlive()) {
                    val addressSettings = settings
                    if (addressSettings.currentAddress.length > 0) {
                        val viewBinding = calendarFragment.binding
                        val calendarBinding = viewBinding as RamadanCalendarBinding
                        val s = addressSettings.currentAddress
                        calendarBinding.monthText.text = s
                    }
                }
                return Unit
            }
            else -> {
                val calendarFragment = fragment
                if (calendarFragment.isViewAlive()) {
                    val addressSettings = settings
                    if (addressSettings.currentAddress.length > 0) {
                        val viewBinding = calendarFragment.binding
                        val calendarBinding = viewBinding as RamadanCalendarBinding
                        val s = addressSettings.currentAddress
                        calendarBinding.monthText.text = s
                    }
                }
                return Unit
            }
        }
    }
}
