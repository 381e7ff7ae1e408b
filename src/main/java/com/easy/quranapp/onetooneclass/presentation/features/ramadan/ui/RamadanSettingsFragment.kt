/*
 * Shows and edits the Ramadan prayer-time settings. During setup it reads the stored convention,
 * Sehri/Iftar corrections, high-latitude adjustment and time format from the repository and writes
 * them into labels and radio groups. Display names come from lazily built maps produced by
 * RamadanSettingsAction instances, looked up by the current enum value. Button clicks go to
 * RamadanSettingsAction, header taps to RamadanSettingsToggleListener and radio changes to
 * RamadanSettingsRadioListener, each distinguished by an integer type. rotateArrow animates an
 * expand arrow and returns the flipped state for the caller to keep.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import app.ui.fragment.ViewBindingFragment
import click.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentRamadanSettingsBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import helpers.AnalyticsLogger

class RamadanSettingsFragment :
    ViewBindingFragment<FragmentRamadanSettingsBinding>(FragmentRamadanSettingsBinding::inflate) {

    /**
     * Resolved on first access and exposed through settingsManager as a DIComponent; every
     * settings read in initContent goes through it.
     */
    private val settingsManagerLazy = lazy(ComponentFactory(16))
    /**
     * Each map is built on first use and then reused. initContent casts it to Map and looks up the
     * current enum value, so a missing key yields null and leaves that label empty.
     */
    private val conventionNames = lazy(RamadanSettingsAction(this, 5))
    private val conventionDetails = lazy(RamadanSettingsAction(this, 6))
    private val adjustmentNames = lazy(RamadanSettingsAction(this, 1))
    private val timeFormatNames = lazy(RamadanSettingsAction(this, 2))
    var needsReset = false
    var needsRefresh = false

    val settingsManager: DIComponent
        get() = settingsManagerLazy.value as DIComponent

    override fun initContent() {
        binding!!.run {
            val settingsTitle = getStringOrEmpty(activity, R.string.lbl_settings)
            toolbar.label.text = settingsTitle

            val settings = settingsManager.getQuranRepository()

            // Load Settings
            tvPrayerTimeConvention.text =
                (conventionNames.value as Map<*, *>)[settings.prayerTimeConventionRamadan] as CharSequence?
            tvPrayerTimeConventionDetails.text = if (settings.prayerTimeConventionRamadan == PrayerTimeConvention.CUSTOM) {
                    "${getStringOrEmpty(activity, R.string.txt_fajr_angle)}: ${settings.customFajrAngleRamadan}°, " +
                    "${getStringOrEmpty(activity, R.string.txt_isha_angle)}: ${settings.customIshaAngleRamadan}°"
                } else {
                    (conventionDetails.value as Map<*, *>)[settings.prayerTimeConventionRamadan] as CharSequence?
                }
            // Shows two integers joined by a comma, Sehri first, read straight from preferences
            // with 0 as the default. For example, stored -2 and 3 give "-2,3", and nothing stored
            // gives "0,0".
            tvSehriIftarCorrection.text =
                "${settings.prefs.getInt("sehri_correction_minutes", 0)},${settings.prefs.getInt("iftar_correction_minutes", 0)}"

            tvHighLatitudeAdjustment.text =
                (adjustmentNames.value as Map<*, *>)[settings.highLatitudeAdjustmentRamadan] as CharSequence?
            rgHighLatitudeAdjustment.check(
                when (settings.highLatitudeAdjustmentRamadan) {
                    // The when has no else, so every HighLatitudeAdjustment constant needs a
                    // branch here; a new constant fails to compile until it is mapped to a radio
                    // button.
                    HighLatitudeAdjustment.NO_ADJUSTMENT -> R.id.rbHANoAdjustment
                    HighLatitudeAdjustment.MID_NIGHT -> R.id.rbHAMiddleNight
                    HighLatitudeAdjustment.ONE_SEVENTH -> R.id.rbHAOneSeventh
                    HighLatitudeAdjustment.TWILIGHT_ANGLE -> R.id.rbHATwilightAngle
                }
            )

            tvTimeFormat.text = (timeFormatNames.value as Map<*, *>)[settings.timeFormatRamadan] as CharSequence?
            rgTimeFormat.check(
                when (settings.timeFormatRamadan) {
                    // Same rule as above: each TimeFormat constant must map to a radio button id.
                    TimeFormat.HOUR_12 -> R.id.rbTimeFormat12
                    TimeFormat.HOUR_12_NS -> R.id.rbTimeFormat12NS
                    TimeFormat.HOUR_24 -> R.id.rbTimeFormat24
                    TimeFormat.FLOATING -> R.id.rbTimeFormatFloating
                }
            )

            // Setup Listeners
            toolbar.btnBack.apply {
                // Buttons use a 500 ms debounce so rapid repeat taps trigger one action. Types 0,
                // 3 and 4 distinguish the back button, the convention row and the manual
                // correction row.
                setOnClickListener(
                    DebouncedClickListener(500L, RamadanSettingsAction(this@RamadanSettingsFragment, 0))
                )
            }

            btnPrayerTimeConvention.setOnClickListener(
                DebouncedClickListener(500L, RamadanSettingsAction(this@RamadanSettingsFragment, 3))
            )

            btnManualCorrection.setOnClickListener(
                DebouncedClickListener(500L, RamadanSettingsAction(this@RamadanSettingsFragment, 4))
            )

            // Header taps are not debounced and receive the binding as well as the fragment, with
            // index 0 for the high-latitude section and 1 for time format.
            llHeaderHighLatitudeAdjustment.setOnClickListener(
                RamadanSettingsToggleListener(this, this@RamadanSettingsFragment, 0)
            )

            llHeaderTimeFormat.setOnClickListener(
                RamadanSettingsToggleListener(this, this@RamadanSettingsFragment, 1)
            )

            // Change listeners are attached only after the check() calls above, so restoring the
            // saved selections does not fire them as if the user had changed anything.
            rgHighLatitudeAdjustment.setOnCheckedChangeListener(
                RamadanSettingsRadioListener(this@RamadanSettingsFragment, 0)
            )

            rgTimeFormat.setOnCheckedChangeListener(
                RamadanSettingsRadioListener(this@RamadanSettingsFragment, 1)
            )
        }

        // Logged each time initContent runs.
        AnalyticsLogger.logEvent("ramadan_settings_screen")
    }

    // Rotates the arrow between 90° and 0° and returns the toggled state
    fun rotateArrow(arrow: ImageView, expand: Boolean): Boolean {
        // With expand true the arrow turns from 90° to 0° and the method returns false; with
        // expand false it turns from 0° to 90° and returns true. Passing the result back into the
        // next call therefore alternates the direction.
        val fromRotation = if (expand) 90f else 0f
        val toRotation = if (expand) 0f else 90f
        
        val animator = ObjectAnimator.ofFloat(
            arrow,
            View.ROTATION,
            fromRotation,
            toRotation
        )
        animator.duration = 300
        // start() returns at once while the 300 ms animation runs on, so the returned state is the
        // target state before the arrow reaches it.
        animator.start()
        return !expand
    }
}
