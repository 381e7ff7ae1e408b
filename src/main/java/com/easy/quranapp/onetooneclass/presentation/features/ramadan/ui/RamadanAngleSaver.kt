/*
 * Callback that takes a chosen angle as a Double, saves it as a string in the prayer settings
 * preferences and shows it with a degree sign on the fragment's form. Kind 0 writes the Ramadan
 * Isha angle and fills the second label; any other kind writes the Ramadan Fajr angle and fills
 * the first label.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.content.SharedPreferences

class RamadanAngleSaver(val fragment: RamadanCustomAngleFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val argument = o
        // The argument must be a Double; null or any other type makes this cast throw before
        // anything is saved.
        val d = argument as Double
        when (kind) {
            0 -> {
                val doubleValue = d
                val angleFragment = fragment
                val editor: SharedPreferences.Editor = angleFragment.koinManager.prayerSettings.prefs.edit()
                editor.putString("custom_isha_angle_ramadan", doubleValue.toString())
                editor.apply()
                val viewBinding = angleFragment.binding
                val formBinding = viewBinding
                val s = doubleValue.toString() + "\u00b0"
                formBinding.secondLabel.text = s
                return Unit
            }
            else -> {
                val doubleValue = d
                val angleFragment = fragment
                val editor: SharedPreferences.Editor = angleFragment.koinManager.prayerSettings.prefs.edit()
                editor.putString("custom_fajr_angle_ramadan", doubleValue.toString())
                editor.apply()
                val viewBinding = angleFragment.binding
                val formBinding = viewBinding
                val s = doubleValue.toString() + "\u00b0"
                formBinding.firstLabel.text = s
                return Unit
            }
        }
    }
}
