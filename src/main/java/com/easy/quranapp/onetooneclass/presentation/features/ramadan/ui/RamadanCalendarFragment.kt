/*
 * Shows the current year's fasting times one month at a time. initContent sets up the header,
 * location and buttons. When both saved coordinates are non-zero, it passes the saved convention,
 * latitude adjustment, time format, minute corrections and custom angles to
 * fetchCurrentYearFastingTimes, together with a ResultHandler built from this fragment and the
 * repository. ramadanMonths is public and is not assigned within this class. updateMonthView draws
 * only when it holds exactly twelve lists, shows the list at currentMonthIndex and hides the arrow
 * at either end. The previous and next buttons move currentMonthIndex within 0 to 11 before each
 * redraw.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenResumed
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.models.RamadanItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.adapter.RamadanCalendarAdapter
import app.ads.BannerAdLoader
import app.analytics.AnalyticsLogger
import app.audio.AudioRequestBuilder
import app.binding.FragmentRamadanCalendarBinding
import app.extensions.click
import app.prayer.PrayerCorrection
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import dates.gregorianDateText
import dates.hijriDateText
import models.PrayerCustomAngle
import models.PrayerManualCorrection
import models.RamadanDay
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.ResultHandler
import com.landavo.sonicopt.enums.HighLatitudeAdjustment
import com.landavo.sonicopt.enums.PrayerTimeConvention
import com.landavo.sonicopt.enums.TimeFormat
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchCurrentYearFastingTimes
import java.util.Calendar

class RamadanCalendarFragment :
    ViewBindingFragment<FragmentRamadanCalendarBinding>(FragmentRamadanCalendarBinding::inflate) {

    // Data: A list containing 12 lists (one for each month)
    var ramadanMonths: List<List<RamadanDay>>? = null

    private val koinManager by lazy { DIComponent() }

    private val calendarAdapter by lazy {
        RamadanCalendarAdapter()
    }

    /**
     * Handed to fetchCurrentYearFastingTimes on every initContent, so the same manager instance
     * serves each calculation this fragment starts.
     */
    private val prayerTimeManager = PrayerTimeManager()

    // Tracks the currently displayed month (0 = January, 11 = December)
    // Defaulting to current month
    var currentMonthIndex = Calendar.getInstance().get(Calendar.MONTH)

    private val adManager by lazy { BannerAdLoader() }

    /**
     * Assigned with = rather than by, so this holds the Lazy delegate and not the view model
     * itself; callers reach the model through its value.
     */
    val sharedViewModel = activityViewModels<LocationViewModel>()

    /**
     * Registered in a field initializer because the activity result API requires registration
     * before the fragment starts; the empty callback ignores which permissions were granted.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    /**
     * True only while the fragment has a view, which is when binding can be touched.
     */
    fun isViewAlive(): Boolean = view != null

    override fun onPause() {
        super.onPause()
        binding.locationText.isSelected = false
    }

    override fun onResume() {
        super.onResume()
        binding.locationText.isSelected = true
    }

    override fun initContent() {
        binding.titleText.text = AudioRequestBuilder.buildTitle()
        binding.subtitleText.text = AudioRequestBuilder.buildSubtitle(0)

        // The address is shown only when it is non-empty, so the layout's own text stays when no
        // address is saved.
        if (koinManager.getQuranRepository().getCurrentAddress().isNotEmpty()) {
            binding.locationText.text = koinManager.getQuranRepository().getCurrentAddress()
        }

        binding.btnBack.click(500L) {
            findNavController().navigateUp()
        }

        binding.btnSettings.click(500L) {
            findNavController().navigate(R.id.ramadanSettingsFragment)
        }

        // --- Navigation Logic ---
        binding.btnPrevious.click(500L) {
            // The bound keeps the index inside the twelve month lists; at 0 a tap does nothing,
            // and the arrow is already hidden by updateMonthView.
            if (currentMonthIndex > 0) {
                currentMonthIndex--
                updateMonthView()
            }
        }

        binding.btnNext.click(500L) {
            if (currentMonthIndex < 11) {
                currentMonthIndex++
                updateMonthView()
            }
        }

        binding.btnRefresh.setOnClickListener(DebouncedClickListener(500L, RamadanCalendarAction(this, 10)))

        // Initialize RecyclerView
        binding.recyclerView.adapter = calendarAdapter

        val settings = koinManager.getQuranRepository()

        // A latitude or longitude of exactly 0.0 is treated as unset, and no months are
        // calculated.
        if (settings.getCurrentLatitude() == 0.0 || settings.getCurrentLongitude() == 0.0) {
            // Months survive on the fragment instance, so if an earlier view had filled
            // ramadanMonths this redraws it; otherwise the size check in updateMonthView returns
            // without change.
            updateMonthView()
        } else {
            val latitude = settings.getCurrentLatitude()
            val longitude: Double = settings.getCurrentLongitude()

            val adjustment: HighLatitudeAdjustment = settings.getHighLatitudeAdjustmentRamadan()

            val convention: PrayerTimeConvention = settings.getPrayerTimeConventionRamadan()

            val format: TimeFormat = settings.getTimeFormatRamadan()

            val preferences = settings.preferences
            // Sehri and iftar offsets default to 0 minutes when never saved; these are the same
            // preference keys RamadanCorrectionFragment shows and hands to its saver.
            val correctionMinutes = PrayerCorrection(
                preferences.getInt("sehri_correction_minutes", 0),
                preferences.getInt("iftar_correction_minutes", 0),
                22
            )

            val angleSettings = PrayerCustomAngle(settings.customFajrAngleRamadan, settings.customIshaAngleRamadan)

            val resultHandler = ResultHandler(this@RamadanCalendarFragment, settings)

            fetchCurrentYearFastingTimes(
                prayerTimeManager,
                latitude,
                longitude,
                adjustment,
                convention,
                format,
                correctionMinutes,
                angleSettings,
                resultHandler
            )
        }

        // The banner is requested whether or not fasting times were calculated, under the ad
        // control key for this screen.
        adManager.loadBanner(
            activity,
            binding.adsPlaceHolder,
            koinManager.getAdsViewModel().getAdsControl("banner_ramadan_calendar")
        )

        AnalyticsLogger.logEvent("ramadan_calendar_screen")
    }

    fun updateMonthView() {
        // Returns when detached, so a late result cannot touch binding or the adapter after the
        // fragment is gone.
        if (!isAdded) return // Safety check

        val months = ramadanMonths
        // Requiring exactly twelve lists keeps months[currentMonthIndex] in range for any index
        // from 0 to 11; a null or short list leaves the screen unchanged. For example, at index 0
        // the previous arrow is hidden and the next arrow is shown.
        if (months == null || months.size != 12) return

        try {
            // Update list data
            calendarAdapter.setItems(months[currentMonthIndex])

            // Handle Arrow Visibility
            binding.btnPrevious.visibility =
                if (currentMonthIndex == 0) View.INVISIBLE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift at
            // January or December.
            binding.btnNext.visibility =
                if (currentMonthIndex == 11) View.INVISIBLE else View.VISIBLE
        } catch (e: Exception) {
        }
    }
}
