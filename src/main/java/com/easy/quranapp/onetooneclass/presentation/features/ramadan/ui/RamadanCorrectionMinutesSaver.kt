/*
 * Callback that saves a correction in minutes as an Int preference and shows it on the correction
 * screen. Kind 0 stores the sehri correction and fills sehriValue; any other kind stores the iftar
 * correction and fills iftarValue.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import databinding.RamadanCorrectionBinding
import android.content.SharedPreferences
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class RamadanCorrectionMinutesSaver(val fragment: RamadanCorrectionFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val argument = o
        // The argument must be an Int; null or any other type makes this cast throw before the
        // preference is written.
        val intValue = argument as Int
        when (kind) {
            0 -> {
                val correctionFragment = fragment
                val editor: SharedPreferences.Editor = correctionFragment.koinManager.prayerSettings.prefs.edit()
                editor.putInt("sehri_correction_minutes", intValue)
                editor.apply()
                val viewBinding = correctionFragment.binding
                val correctionBinding = viewBinding as RamadanCorrectionBinding
                // The label is the number, a space and the text that getStringOrEmpty returns for
                // a fixed id, so 15 becomes "15 " followed by that text.
                val s = intValue.toString() + " " + getStringOrEmpty(correctionFragment.activity, 2131886415)
                correctionBinding.sehriValue.text = s
                return Unit
            }
            else -> {
                val correctionFragment = fragment
                val editor: SharedPreferences.Editor = correctionFragment.koinManager.prayerSettings.prefs.edit()
                editor.putInt("iftar_correction_minutes", intValue)
                editor.apply()
                val viewBinding = correctionFragment.binding
                val correctionBinding = viewBinding as RamadanCorrectionBinding
                val s = intValue.toString() + " " + getStringOrEmpty(correctionFragment.activity, 2131886415)
                correctionBinding.iftarValue.text = s
                return Unit
            }
        }
    }
}
