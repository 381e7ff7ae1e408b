/*
 * Runs the Ramadan screen, showing today's Gregorian and Hijri dates, the saved address, today's
 * sehri and iftar times, a list from the Ramadan view model and a native ad. initContent wires the
 * buttons and observers, then picks a start-up path. If a saved location exists, times are
 * computed from it at once and a fresh location may be requested. If none exists, the user is
 * first sent to location settings or the permission request. List, location and address updates
 * from LiveData go to RamadanFragmentCallback, and computed times go to ResultHandler.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import prayertimes.CustomAngles
import app.ui.handlers.RamadanAdapter
import analytics.AnalyticsLogger
import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import clicks.debounceClick
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import com.easy.quranapp.onetooneclass.presentation.ResultHandler
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.showHadithTranslationBottomSheet
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import com.easy.quranapp.onetooneclass.databinding.FragmentRamadanBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.landavo.sonicopt.manager.PrayerTimeManager
import com.landavo.sonicopt.manager.fetchTodayFastingTimes
import dates.AudioRequestBuilder
import dates.gregorianDateText
import dates.hijriDateText
import dialogs.DialogHelper
import dialogs.showAlert
import dialogs.showAlertWithTwoBtns
import listeners.RamadanItemClickListener
import models.PrayerCustomAngle
import permissions.PermissionHelper
import models.PrayerManualCorrection

class RamadanFragment : ViewBindingFragment<FragmentRamadanBinding>(FragmentRamadanBinding::inflate),
    RamadanItemClickListener {

    /**
     * Public and lazy, so one adapter lives as long as the fragment; it gets this fragment as its
     * item click listener.
     */
    val ramadanAdapter by lazy { RamadanAdapter(this) }
    private val prayerTimesManager by lazy { PrayerTimeManager() }
    val appManager by lazy { DIComponent() }
    private val nativeAdsManager by lazy { NativeAdDisplayer() }

    /**
     * Scoped to the activity, so location and address results are shared with other fragments of
     * the same activity.
     */
    val sharedViewModel: LocationViewModel by activityViewModels()

    /**
     * Read again on each access; it is null once the fragment is detached, which is why the
     * permission dialogs run inside let.
     */
    private val globalActivity get() = activity

    val isFragmentAlive: Boolean
        get() = isFragmentStarted()

    override fun onFirstViewCreated() {
        // Runs only on the first view creation; later reloads come from the language sheet
        // callback in initContent.
        appManager.ramadanViewModel.fetchRamadanList()
        }

    override fun initContent() {
        binding.newGregorianDate.text = AudioRequestBuilder.getGregorianDate()
        binding.newHijriDate.text =
            AudioRequestBuilder.getHijriDate(0)

        if (appManager.quranRepository.currentAddress.isNotEmpty()) {
            binding.newAddressText.text = appManager.quranRepository.currentAddress
        }

        binding.btnBack.debounceClick(500L) { findNavController().navigateUp() }

        binding.btnLanguage.debounceClick(500L) {
            // A language choice in the sheet refetches the list, so its text follows the new
            // choice; the chosen value itself is ignored here.
            showHadithTranslationBottomSheet(requireActivity()) { _ -> appManager.ramadanViewModel.fetchRamadanList() }
        }

        binding.btnCalendar.debounceClick(500L) {
            findNavController().navigate(
                RamadanFragmentDirections.toMonthlyRamadan()
            )
        }

        // Refresh shows the spinner and hides and disables the button, so repeated taps can't
        // start overlapping location requests. Startup and the permission result use the same
        // sequence.
        binding.btnRefresh.debounceClick(500L) {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.btnRefresh.visibility = View.INVISIBLE
            binding.btnRefresh.isEnabled = false
            sharedViewModel.requestLocation()
        }

        binding.newsRecyclerView.adapter = ramadanAdapter

        // Each observer is bound to viewLifecycleOwner, so it is removed with the view and
        // registered again on the next initContent. Each one wraps this fragment and a distinct
        // integer in a RamadanFragmentCallback and invokes it with the emitted value.
        appManager.ramadanViewModel.ramadanList.observe(viewLifecycleOwner) { list ->
            RamadanFragmentCallback(this, 0)(list)
        }

        sharedViewModel.locationLiveData.observe(viewLifecycleOwner) { location ->
            RamadanFragmentCallback(this, 1)(location)
        }

        sharedViewModel.addressLiveData.observe(viewLifecycleOwner) { address ->
            RamadanFragmentCallback(this, 2)(address)
        }


        val pref = appManager.quranRepository
        // A saved location counts as present if the address is non-empty or either coordinate is
        // non-zero. For example, an empty address with latitude 0.0 and longitude 0.0 falls to the
        // else branch, while latitude 0.0 with longitude 12.5 computes times.
        if (pref.currentAddress.isNotEmpty() || pref.currentLatitude != 0.0 || pref.currentLongitude != 0.0) {
            if (pref.currentAddress.isNotEmpty()) binding.newAddressText.text = pref.currentAddress
            updatePrayerTimes()
            // Cached times are shown first. A new fix is requested only when location is on,
            // permission is held and the network is up; otherwise the saved values stay.
            if (activity.isLocationEnabled() && activity.hasLocationPermission() &&
                appManager.getSettingsRepository().isNetworkAvailable()
            ) {
                binding.loadingProgress.visibility = View.VISIBLE
                binding.btnRefresh.visibility = View.INVISIBLE
                binding.btnRefresh.isEnabled = false
                sharedViewModel.requestLocation()
            }

        } else {
            // No saved location yet: connectivity and permission are required before requesting one
            if (!activity.isLocationEnabled()) {
                showNoInternetDialog()
            } else if (!activity.hasLocationPermission()) {
                requestLocationPermission()
            } else {
                binding.loadingProgress.visibility = View.VISIBLE
                binding.btnRefresh.visibility = View.INVISIBLE
                binding.btnRefresh.isEnabled = false
                sharedViewModel.requestLocation()
            }
        }

        Log.d("AdsInformation", "Send Request Ramadan Native")
        // The ad is placed into adsPlaceHolder using the control entry looked up under the key
        // native_ramadan.
        nativeAdsManager.loadShowNativeAds(
            activity,
            binding.adsPlaceHolder,
            appManager.getAdsViewModel().getAdsControl("native_ramadan"),
            NativeLayoutType.RAMADAN
        )

        AnalyticsLogger.logScreenView("ramadan_screen")
    }

    override fun onResume() {
        super.onResume()
        // The address view is selected only between resume and pause, so its selected state
        // follows whether the screen is in the foreground.
        binding.newAddressText.isSelected = true
    }

    override fun onPause() {
        super.onPause()
        binding.newAddressText.isSelected = false
    }

    override fun onDestroy() {
        // The Ramadan native ad is cleared before super.onDestroy, while the fragment is still
        // fully alive.
        nativeAdsManager.clearNativeAd(NativeLayoutType.RAMADAN)
        super.onDestroy()
    }

    /**
     * The launcher is registered in a property initializer, during construction. This meets the
     * Activity Result rule that registration must happen before the fragment is created. JvmField
     * exposes it as a plain public field.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Times are recomputed and a location is requested only if the check passes once the
            // request returns. A denial leaves the screen as it was.
            if (activity.hasLocationPermission()) {
                updatePrayerTimes()
                binding.loadingProgress.visibility = View.VISIBLE
                binding.btnRefresh.visibility = View.INVISIBLE
                binding.btnRefresh.isEnabled = false
                sharedViewModel.requestLocation()
            }
        }

    fun requestLocationPermission() {
        val permissionsToRequest =
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // If any of the two permissions needs a rationale, a confirm dialog with an allow button
        // is shown; otherwise a message dialog is shown. Both launch the same request, and
        // dismissing either does nothing.
        val shouldShowRationale = permissionsToRequest.any {
            PermissionHelper.shouldShowRationale(requireActivity(), it)
        }

        if (shouldShowRationale) {
            globalActivity?.let {
                DialogHelper.showConfirmDialog(it,
                    getStringOrEmpty(globalActivity, R.string.stringLocationPermission),
                    getStringOrEmpty(globalActivity, R.string.stringLocationTimingMessage),
                    getStringOrEmpty(globalActivity, R.string.text_allow),
                    null,
                    { permissionLauncher.launch(permissionsToRequest) },
                    { }
                )
            }
        } else {
            globalActivity?.let {
                DialogHelper.showMessageDialog(it,
                    getStringOrEmpty(globalActivity, R.string.stringLocationPermission),
                    getStringOrEmpty(globalActivity, R.string.grantLocationRequest),
                    { permissionLauncher.launch(permissionsToRequest) },
                    { }
                )
            }
        }
    }

    /**
     * Always reads the stored coordinates. When it runs from the permission result before a fix
     * arrives, times may come from 0.0, 0.0 if nothing was saved.
     */
    fun updatePrayerTimes() {
        val repository = appManager.quranRepository
        val pref = repository.prefs
        // Sehri ends at Fajr and iftar is at Maghrib, each moved by its own correction.
        fetchTodayFastingTimes(
            prayerTimesManager,
            latitude = repository.currentLatitude,
            longitude = repository.currentLongitude,
            highLatitudeAdjustment = repository.highLatitudeAdjustmentRamadan,
            prayerTimeConvention = repository.prayerTimeConventionRamadan,
            timeFormat = repository.timeFormatRamadan,
            prayerManualCorrection = PrayerManualCorrection(
                fajrCorrectionMinutes = pref.getInt(
                    "sehri_correction_minutes", 0
                ),
                maghribCorrectionMinutes = pref.getInt(
                    "iftar_correction_minutes", 0
                )
            ),
            prayerCustomAngle = PrayerCustomAngle(
                repository.customFajrAngleRamadan,
                repository.customIshaAngleRamadan
            ),
            callback = ResultHandler(this, 4, repository)
        )
    }

    /**
     * Both dialog buttons carry labels. Only the settings button acts, opening the system wireless
     * settings screen.
     */
    fun showNoInternetDialog() {
        DialogHelper.showConfirmDialog(globalActivity,
            getStringOrEmpty(globalActivity, R.string.lostConnection),
            getStringOrEmpty(globalActivity, R.string.checkYourConnection),
            getStringOrEmpty(globalActivity, R.string.setting),
            getStringOrEmpty(globalActivity, R.string.text_cancel),
            {
                startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
            },
            { })
    }

    override fun onDestroyView() {
        // The adapter outlives the view and holds this fragment as its listener, so it is detached
        // before super.onDestroyView to keep the old RecyclerView from staying referenced.
        binding.newsRecyclerView.adapter = null
        super.onDestroyView()
    }
}
