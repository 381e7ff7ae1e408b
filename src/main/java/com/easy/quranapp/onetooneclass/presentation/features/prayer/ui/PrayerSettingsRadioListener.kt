/*
 * Reacts to a radio button being checked in one of three groups on PrayerSettingsFragment: kind 0
 * is the Asr juristic method, kind 1 the high-latitude adjustment, and any other kind the time
 * format. Each recognized button stores its enum value in the repository and writes the matching
 * localized summary into that group's summary text. It then calls refresh on the view model. The
 * steps run in that order, so refresh runs only after the new value is stored.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.widget.RadioGroup
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.TimeFormat

class PrayerSettingsRadioListener(
    private val fragment: PrayerSettingsFragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    /**
     * RadioGroup calls this for user taps, for check() calls made in code, and with -1 when the
     * selection is cleared. -1 matches no branch, so in that case nothing is stored or refreshed.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // kind is fixed at construction, so one listener serves one group. If a listener is
        // attached to a group whose button ids its branch does not list, every check falls through
        // without effect.
        when (kind) {
            // Only rb_shafi and rb_hanafi are handled, and any other button in the group is ignored.
            0 -> when (checkedId) {
                R.id.rb_shafi -> {
                    // atcSummary is the text that ToggleMoveClickListener shows while the section
                    // details are hidden, so the collapsed header reflects the newly stored
                    // method.
                    fragment.koinManager.quranRepository.asrJuristicMethod= AsrJuristicMethod.SHAFI
                    fragment.binding.atcSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_shafi_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_hanafi -> {
                    fragment.koinManager.quranRepository.asrJuristicMethod= AsrJuristicMethod.HANAFI
                    fragment.binding.atcSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_hanafi_title)
                    fragment.viewModel.refresh()
                }
            }
            // The four buttons map one-to-one onto HighLatitudeAdjustment values. rb_high_lat_none
            // stores NO_ADJUSTMENT rather than clearing the setting.
            1 -> when (checkedId) {
                // Each high-latitude option has its own title string, so adding an enum option
                // needs both a new branch and a new string here.
                R.id.rb_high_lat_none -> {
                    fragment.koinManager.quranRepository.highLatitudeAdjustment = HighLatitudeAdjustment.NO_ADJUSTMENT
                    fragment.binding.hlaSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_hl_none_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_mid -> {
                    fragment.koinManager.quranRepository.highLatitudeAdjustment = HighLatitudeAdjustment.MID_NIGHT
                    fragment.binding.hlaSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_hl_midnight_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_seventh -> {
                    fragment.koinManager.quranRepository.highLatitudeAdjustment = HighLatitudeAdjustment.ONE_SEVENTH
                    fragment.binding.hlaSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_hl_seventh_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_angle -> {
                    fragment.koinManager.quranRepository.highLatitudeAdjustment = HighLatitudeAdjustment.TWILIGHT_ANGLE
                    fragment.binding.hlaSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_hl_angle_title)
                    fragment.viewModel.refresh()
                }
            }
            else -> when (checkedId) {
                // rb_time_format_12 and rb_time_format_12_ns store two different values, HOUR_12 and HOUR_12_NS,
                // and each has its own summary string.
                R.id.rb_time_format_12 -> {
                    fragment.koinManager.quranRepository.timeFormat= TimeFormat.HOUR_12
                    fragment.binding.tfSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_12h_ampm_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_time_format_12_ns -> {
                    fragment.koinManager.quranRepository.timeFormat= TimeFormat.HOUR_12_NS
                    fragment.binding.tfSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_12h_title)
                    fragment.viewModel.refresh()
                }
                R.id.rb_time_format_24 -> {
                    fragment.koinManager.quranRepository.timeFormat= TimeFormat.HOUR_24
                    fragment.binding.tfSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_24h_title)
                    fragment.viewModel.refresh()
                }
                // FLOATING is the fourth option. An id outside these four buttons leaves the
                // stored time format and the summary unchanged.
                R.id.rb_time_format_float -> {
                    fragment.koinManager.quranRepository.timeFormat= TimeFormat.FLOATING
                    fragment.binding.tfSummary.text = getStringOrEmpty(fragment.requireActivity(), R.string.prayer_floating_title)
                    fragment.viewModel.refresh()
                }
            }
        }
    }
}
