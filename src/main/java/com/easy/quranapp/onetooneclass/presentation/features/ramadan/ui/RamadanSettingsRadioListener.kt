/*
 * Listens to two radio groups on the Ramadan settings screen, writes the choice to the prayer
 * settings and then updates the matching summary text. Kind 0 maps each checked id to a
 * HighLatitudeAdjustment value and fills hlaSummary. Any other kind maps the ids to a TimeFormat
 * value and fills tfSummary. Each branch sets the binding, context and text id together, so the
 * shared closing lines update the summary once.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import app.binding.RamadanSettingsBinding
import android.content.Context
import android.widget.RadioGroup
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.TimeFormat
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class RamadanSettingsRadioListener(val fragment: RamadanSettingsFragment, val kind: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val settingsFragment = fragment
                val binding: RamadanSettingsBinding
                val context: Context?
                val textRes: Int
                // Four fixed ids pick NO_ADJUSTMENT, MID_NIGHT, ONE_SEVENTH or TWILIGHT_ANGLE, and
                // the value is assigned before the summary text is looked up.
                if (checkedId == 2131297208) {
                    settingsFragment.settingsManager.prayerSettings.highLatitudeAdjustmentRamadan = HighLatitudeAdjustment.NO_ADJUSTMENT
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886342
                }
                else if (checkedId == 2131297207) {
                    settingsFragment.settingsManager.prayerSettings.highLatitudeAdjustmentRamadan = HighLatitudeAdjustment.MID_NIGHT
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886341
                }
                else if (checkedId == 2131297209) {
                    settingsFragment.settingsManager.prayerSettings.highLatitudeAdjustmentRamadan = HighLatitudeAdjustment.ONE_SEVENTH
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886343
                }
                else {
                    // An id outside the four returns early and leaves both the setting and the
                    // summary unchanged. This return also means the three locals are always
                    // assigned before the shared lines read them.
                    if (checkedId != 2131297211) {
                        return
                    }
                    settingsFragment.settingsManager.prayerSettings.highLatitudeAdjustmentRamadan = HighLatitudeAdjustment.TWILIGHT_ANGLE
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886344
                }
                // The context is the fragment's activity, which is nullable, and the summary is
                // set to whatever text getStringOrEmpty returns for the chosen id.
                val s = getStringOrEmpty(context, textRes)
                binding.hlaSummary.text = s
            }
            else -> {
                val settingsFragment = fragment
                val binding: RamadanSettingsBinding
                val context: Context?
                val textRes: Int
                // Four fixed ids pick HOUR_12, HOUR_12_NS, HOUR_24 or FLOATING for the Ramadan
                // time format, and the value is assigned before the summary text is looked up.
                if (checkedId == 2131297201) {
                    settingsFragment.settingsManager.prayerSettings.timeFormatRamadan = TimeFormat.HOUR_12
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886743
                }
                else if (checkedId == 2131297202) {
                    settingsFragment.settingsManager.prayerSettings.timeFormatRamadan = TimeFormat.HOUR_12_NS
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886744
                }
                else if (checkedId == 2131297203) {
                    settingsFragment.settingsManager.prayerSettings.timeFormatRamadan = TimeFormat.HOUR_24
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886745
                }
                else {
                    // Any other checked id returns here without touching timeFormatRamadan or
                    // tfSummary.
                    if (checkedId != 2131297205) {
                        return
                    }
                    settingsFragment.settingsManager.prayerSettings.timeFormatRamadan = TimeFormat.FLOATING
                    val viewBinding = settingsFragment.binding
                    binding = viewBinding as RamadanSettingsBinding
                    context = settingsFragment.activity
                    textRes = 2131886746
                }
                // The summary takes the text for the chosen id, so switching from HOUR_12 to
                // HOUR_24 replaces one fixed text in tfSummary with another.
                val s = getStringOrEmpty(context, textRes)
                binding.tfSummary.text = s
            }
        }
    }
}
