/*
 * Shows the stored prayer-time preferences and lets the user change the Asr method, high-latitude
 * adjustment and time format through three radio groups. initContent reads each preference from
 * diComponent.quranRepository, turns it into label text through the lazy enum-to-label maps, and
 * checks the matching radio button before any change listener is attached. Each radio listener
 * writes the new value back to the repository and then re-reads it for the label. The Asr and
 * high-latitude listeners also call viewModel.refresh(). Three toggle rows animate an arrow with
 * rotateIndicator and show or hide a group, keeping their open state in the three expanded flags.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.landavo.sonicopt.enums.AsrJuristicMethod
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import di.ActivityPrayerViewModel
import listeners.DebouncedClickListener

class PrayerSettingsFragment :
    ViewBindingFragment<FragmentPrayerSettingsBinding>(FragmentPrayerSettingsBinding::inflate) {

    /**
     * Every preference read and write on this screen goes through diComponent.quranRepository, and
     * the component is built only on first use.
     */
    val diComponent by lazy { DIComponent() }

    /**
     * Scoped to the host activity by activityViewModels, so the refresh() calls below reach the
     * same instance other fragments of that activity use.
     */
    val viewModel: ActivityPrayerViewModel by activityViewModels()

    /**
     * Lazy because getString needs the fragment attached to a context. The first access happens
     * inside initContent, after attachment.
     */
    private val conventionLabels by lazy {
        mapOf(
            PrayerTimeConvention.MUSLIM_WORLD_LEAGUE to getString(R.string.lbl_convention_mwl),
            PrayerTimeConvention.EGYPTIAN to getString(R.string.lbl_convention_egyptian),
            PrayerTimeConvention.KARACHI to getString(R.string.lbl_convention_karachi),
            PrayerTimeConvention.UMMAH_AL_QURA to getString(R.string.lbl_convention_umm),
            PrayerTimeConvention.MOON_SIGHTING_COMMITTEE to getString(R.string.lbl_convention_moon),
            PrayerTimeConvention.SHIA_ITHNA_ANSHARI to getString(R.string.lbl_convention_shia),
            PrayerTimeConvention.CUSTOM to getString(R.string.lbl_convention_custom),
            PrayerTimeConvention.FIXED_MW to getString(R.string.lbl_convention_fixed_mw)
        )
    }

    /**
     * Plain literal strings rather than resources. The CUSTOM entry is never read by initContent,
     * since its CUSTOM branch builds the text from the stored angles instead. A preference that is
     * not a key here yields null text.
     */
    private val conventionDetailsMap by lazy {
        mapOf(
            PrayerTimeConvention.MUSLIM_WORLD_LEAGUE to "Fajr = 18°, Isha = 17°",
            PrayerTimeConvention.EGYPTIAN to "Fajr = 19.5°, Isha = 17.5°",
            PrayerTimeConvention.KARACHI to "Fajr = 18°, Isha = 18°",
            PrayerTimeConvention.UMMAH_AL_QURA to "Fajr = 18.5°, Isha = 90 min after Maghrib",
            PrayerTimeConvention.MOON_SIGHTING_COMMITTEE to "Fajr = 18°, Isha = 18°",
            PrayerTimeConvention.SHIA_ITHNA_ANSHARI to "Fajr = 16°, Isha = 14°",
            PrayerTimeConvention.CUSTOM to "User defined Fajr and Isha angle"
        )
    }

    private val highLatLabels by lazy {
        mapOf(
            HighLatitudeAdjustment.NO_ADJUSTMENT to getString(R.string.lbl_high_lat_none),
            HighLatitudeAdjustment.MID_NIGHT to getString(R.string.lbl_high_lat_mid),
            HighLatitudeAdjustment.ONE_SEVENTH to getString(R.string.lbl_high_lat_seventh),
            HighLatitudeAdjustment.TWILIGHT_ANGLE to getString(R.string.lbl_high_lat_angle)
        )
    }

    private val asrLabels by lazy {
        mapOf(
            AsrJuristicMethod.SHAFI to getString(R.string.lbl_asr_shafi),
            AsrJuristicMethod.HANAFI to getString(R.string.lbl_asr_hanafi)
        )
    }

    private val timeFormatLabels by lazy {
        mapOf(
            TimeFormat.HOUR_12 to getString(R.string.lbl_format_12_suffixed),
            TimeFormat.HOUR_12_NS to getString(R.string.lbl_format_12_no_suffix),
            TimeFormat.HOUR_24 to getString(R.string.lbl_format_24),
            TimeFormat.FLOATING to getString(R.string.lbl_format_floating)
        )
    }

    /**
     * All three flags start false. The first tap on a toggle therefore animates 0° to 90° and
     * shows its group.
     */
    var isConventionExpanded = false
    var isManualExpanded = false
    var isFormatExpanded = false

    // The radio listener reads the settings under this name.
    val koinManager get() = diComponent

    /**
     * Gives null instead of touching binding when the fragment has no view, so callers can check
     * before using the layout.
     */
    val viewBinding: FragmentPrayerSettingsBinding?
        get() = if (view != null) binding else null

    /**
     * Radio buttons are checked before their listeners are set at the end of this method. Loading
     * the screen therefore neither writes preferences back nor triggers viewModel.refresh().
     */
    override fun initContent() {
        binding.apply {
            player.label.text = getStringOrEmpty(requireContext(), R.string.lbl_prayer_settings)

            // Map lookup on the stored enum. A value without a label leaves the text null.
            conventionValue.text =
                conventionLabels[diComponent.quranRepository.getPrayerTimeConventionPref()]

            // For CUSTOM, the text is built from the stored angles. With angles 15 and 13 it
            // reads: the Fajr label, ": 15°, ", the Isha label, ": 13°".
            conventionDetails.text =
                when( diComponent.quranRepository.getPrayerTimeConventionPref()) {
                    PrayerTimeConvention.CUSTOM -> {
                        getStringOrEmpty(requireContext(), R.string.lbl_fajr) + ": " + diComponent.quranRepository.getCustomFajrAngle() + "°, " +
                                getStringOrEmpty(requireContext(), R.string.lbl_isha) + ": " + diComponent.quranRepository.getCustomIshaAngle() + "°"
                    }

                    else -> {
                        conventionDetailsMap[diComponent.quranRepository.getPrayerTimeConventionPref()]
                    }
                }

            asrValue.text = asrLabels[diComponent.quranRepository.getAsrMethodPref()]
            when ( diComponent.quranRepository.getAsrMethodPref()) {
                AsrJuristicMethod.HANAFI -> asrGroup.check(R.id.rb_hanafi)
                AsrJuristicMethod.SHAFI -> asrGroup.check(R.id.rb_shafi)
            }

            // Initial load of correction values
            correctionValue.text =
                "${diComponent.quranRepository.getFajrCorrection()},${diComponent.quranRepository.getDhuhrCorrection()},${diComponent.quranRepository.getAsrCorrection()},${diComponent.quranRepository.getMaghribCorrection()},${diComponent.quranRepository.getIshaCorrection()}"

            highLatitudeValue.text =
                highLatLabels[diComponent.quranRepository.getHighLatitudeAdjPref()]
            // Mirrors the Asr step: it only restores the selection, because highLatitudeGroup has
            // no listener yet.
            when ( diComponent.quranRepository.getHighLatitudeAdjPref()) {
                HighLatitudeAdjustment.NO_ADJUSTMENT -> highLatitudeGroup.check(R.id.rb_high_lat_none)
                HighLatitudeAdjustment.MID_NIGHT -> highLatitudeGroup.check(R.id.rb_high_lat_mid)
                HighLatitudeAdjustment.ONE_SEVENTH -> highLatitudeGroup.check(R.id.rb_high_lat_seventh)
                HighLatitudeAdjustment.TWILIGHT_ANGLE -> highLatitudeGroup.check(R.id.rb_high_lat_angle)
            }

            timeFormatValue.text = timeFormatLabels[diComponent.quranRepository.getTimeFormatPref()]
            when ( diComponent.quranRepository.getTimeFormatPref()) {
                TimeFormat.HOUR_12 -> timeFormatGroup.check(R.id.rb_time_format_12)
                TimeFormat.HOUR_12_NS -> timeFormatGroup.check(R.id.rb_time_format_12_ns)
                TimeFormat.HOUR_24 -> timeFormatGroup.check(R.id.rb_time_format_24)
                TimeFormat.FLOATING -> timeFormatGroup.check(R.id.rb_time_format_float)
            }

            player.apply {
                btnBack.setOnClickListener(DebouncedClickListener(500L) {
                    findNavController().popBackStack()
                })
            }

            btnPrayerTimeConvention.setOnClickListener(DebouncedClickListener(500L) {
                findNavController().navigate(R.id.prayerTimeConventionFragment)
            })
            // This toggle row shows or hides asrGroup. rotateIndicator returns the new state, and
            // that state drives visibility.
            conventionToggle.setOnClickListener {
                isConventionExpanded = rotateIndicator(ivIndicatorConvention, isConventionExpanded)
                asrGroup.isVisible = isConventionExpanded
            }

            btnManualCorrection.setOnClickListener(DebouncedClickListener(500L) {
                findNavController().navigate(R.id.manualCorrectionFragment)
            })
            // The manual row's toggle controls highLatitudeGroup, not a correction list.
            manualToggle.setOnClickListener {
                isManualExpanded = rotateIndicator(ivIndicatorManual, isManualExpanded)
                highLatitudeGroup.isVisible = isManualExpanded
            }

            // The format toggle shows or hides timeFormatGroup in the same way.
            formatToggle.setOnClickListener {
                isFormatExpanded = rotateIndicator(ivIndicatorFormat, isFormatExpanded)
                timeFormatGroup.isVisible = isFormatExpanded
            }

            // Any id other than rb_hanafi maps to SHAFI. The label is re-read from the repository
            // after the write, so it shows what was actually stored. refresh() then asks the
            // shared view model to recompute.
            asrGroup.setOnCheckedChangeListener { _, id ->
                val method = when (id) {
                    R.id.rb_hanafi -> AsrJuristicMethod.HANAFI
                    else -> AsrJuristicMethod.SHAFI
                }
                diComponent.quranRepository.setAsrMethodPref(method)
                asrValue.text = asrLabels[diComponent.quranRepository.getAsrMethodPref()]
                viewModel.refresh()
            }

            // Ids not listed fall back to NO_ADJUSTMENT, which is also the choice for
            // rb_high_lat_none.
            highLatitudeGroup.setOnCheckedChangeListener { _, id ->
                val adj = when (id) {
                    R.id.rb_high_lat_mid -> HighLatitudeAdjustment.MID_NIGHT
                    R.id.rb_high_lat_seventh -> HighLatitudeAdjustment.ONE_SEVENTH
                    R.id.rb_high_lat_angle -> HighLatitudeAdjustment.TWILIGHT_ANGLE
                    else -> HighLatitudeAdjustment.NO_ADJUSTMENT
                }
                diComponent.quranRepository.setHighLatitudeAdjPref(adj)
                highLatitudeValue.text =
                    highLatLabels[diComponent.quranRepository.getHighLatitudeAdjPref()]
                viewModel.refresh()
            }

            // Ids not listed fall back to HOUR_12. Unlike the other two listeners, this one stores
            // the format and updates the label without calling viewModel.refresh().
            timeFormatGroup.setOnCheckedChangeListener { _, id ->
                val format = when (id) {
                    R.id.rb_time_format_12_ns -> TimeFormat.HOUR_12_NS
                    R.id.rb_time_format_24 -> TimeFormat.HOUR_24
                    R.id.rb_time_format_float -> TimeFormat.FLOATING
                    else -> TimeFormat.HOUR_12
                }
                diComponent.quranRepository.setTimeFormatPref(format)
                timeFormatValue.text =
                    timeFormatLabels[diComponent.quranRepository.getTimeFormatPref()]
            }
        }
    }

    // Rotates the arrow between 0° and 90° and returns the toggled expanded state.
    fun rotateIndicator(view: ImageView, expanded: Boolean): Boolean {
        // The start and end angles swap with the current state. When expanded is false the arrow
        // turns from 0° to 90°; when true it turns back from 90° to 0°.
        val from = if (expanded) 90f else 0f
        val to = if (expanded) 0f else 90f
        ObjectAnimator.ofFloat(view, View.ROTATION, from, to).apply {
            duration = 300
            start()
        }
        // Nothing here stores the new state. Each caller must assign the returned value back to
        // its own flag, as the toggle listeners do.
        return !expanded
    }
}
