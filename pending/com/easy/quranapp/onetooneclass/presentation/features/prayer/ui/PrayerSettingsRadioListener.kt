package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.widget.RadioGroup
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.TimeFormat

/**
 * kind 0 sets the Asr juristic method, 1 the high-latitude adjustment, and any other kind the time
 * format. Each branch stores the choice, updates that section's summary text, then calls
 * refresh().
 */
class PrayerSettingsRadioListener(
    private val fragment: PrayerSettingsFragment,
    private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    /**
     * A checkedId that matches no branch, such as -1 from clearCheck(), changes nothing and skips
     * refresh().
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            // Only rb_shafi and rb_hanafi are handled, and any other button in the group is ignored.
            0 -> when (checkedId) {
                R.id.rb_shafi -> {
                    // The repository is written before refresh(), so the refresh runs with the new
                    // method in place.
                    fragment.diComponent.getQuranRepository().asrJuristicMethod= AsrJuristicMethod.SHAFI
                    fragment.viewBinding!!.asrValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_asr_shafi)
                    fragment.viewModel.refresh()
                }
                R.id.rb_hanafi -> {
                    fragment.diComponent.getQuranRepository().asrJuristicMethod= AsrJuristicMethod.HANAFI
                    fragment.viewBinding!!.asrValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_asr_hanafi)
                    fragment.viewModel.refresh()
                }
            }
            // The four buttons map one-to-one onto HighLatitudeAdjustment values. rb_high_lat_none
            // stores NO_ADJUSTMENT rather than clearing the setting.
            1 -> when (checkedId) {
                R.id.rb_high_lat_none -> {
                    fragment.diComponent.getQuranRepository().highLatitudeAdjustment = HighLatitudeAdjustment.NO_ADJUSTMENT
                    fragment.viewBinding!!.highLatitudeValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_high_lat_none)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_mid -> {
                    fragment.diComponent.getQuranRepository().highLatitudeAdjustment = HighLatitudeAdjustment.MID_NIGHT
                    fragment.viewBinding!!.highLatitudeValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_high_lat_mid)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_seventh -> {
                    fragment.diComponent.getQuranRepository().highLatitudeAdjustment = HighLatitudeAdjustment.ONE_SEVENTH
                    fragment.viewBinding!!.highLatitudeValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_high_lat_seventh)
                    fragment.viewModel.refresh()
                }
                R.id.rb_high_lat_angle -> {
                    fragment.diComponent.getQuranRepository().highLatitudeAdjustment = HighLatitudeAdjustment.TWILIGHT_ANGLE
                    fragment.viewBinding!!.highLatitudeValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_high_lat_angle)
                    fragment.viewModel.refresh()
                }
            }
            else -> when (checkedId) {
                // rb_time_format_12 and rb_time_format_12_ns store two different values, HOUR_12 and HOUR_12_NS,
                // and each has its own summary string.
                R.id.rb_time_format_12 -> {
                    fragment.diComponent.getQuranRepository().timeFormat= TimeFormat.HOUR_12
                    fragment.viewBinding!!.timeFormatValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_format_12_suffixed)
                    fragment.viewModel.refresh()
                }
                R.id.rb_time_format_12_ns -> {
                    fragment.diComponent.getQuranRepository().timeFormat= TimeFormat.HOUR_12_NS
                    fragment.viewBinding!!.timeFormatValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_format_12_no_suffix)
                    fragment.viewModel.refresh()
                }
                R.id.rb_time_format_24 -> {
                    fragment.diComponent.getQuranRepository().timeFormat= TimeFormat.HOUR_24
                    fragment.viewBinding!!.timeFormatValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_format_24)
                    fragment.viewModel.refresh()
                }
                R.id.rb_time_format_float -> {
                    fragment.diComponent.getQuranRepository().timeFormat= TimeFormat.FLOATING
                    fragment.viewBinding!!.timeFormatValue.text = fragment.requireActivity().getStringOrEmpty(R.string.lbl_format_floating)
                    fragment.viewModel.refresh()
                }
            }
        }
    }
}
