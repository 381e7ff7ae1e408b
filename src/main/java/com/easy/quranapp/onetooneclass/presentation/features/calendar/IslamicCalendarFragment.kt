/*
 * Shows an Islamic calendar screen with the current Gregorian and Hijri dates, a calendar view, a
 * location line and a native ad. initContent fills the static text first. It then binds observers
 * on the activity-scoped LocationViewModel and wires the buttons. Last, it checks location
 * services and permission before asking the view model for an address. The address and loading
 * state reach the screen only through those observers, so setupLocation just triggers
 * requestAddress and never writes the location text itself.
 */
package com.easy.quranapp.onetooneclass.presentation.features.calendar

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsLogger
import app.callbacks.ListenerAdapter
import dates.gregorianDateText
import dates.hijriDateText
import dialogs.showAlert
import dialogs.showAlertWithTwoBtns
import di.factories.ServiceFactory
import app.ui.fragment.ViewBindingFragment
import listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.AdmobNativeManager
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import com.easy.quranapp.onetooneclass.databinding.FragmentIslamicCalendarBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class IslamicCalendarFragment :
    ViewBindingFragment<FragmentIslamicCalendarBinding>(
        FragmentIslamicCalendarBinding::inflate
    ) {
    private val koinManagerLazy = lazy(ServiceFactory(24))
    /**
     * Scoped to the host activity, so the same LocationViewModel and its address data are shared
     * with other fragments of that activity.
     */
    private val calendarViewModel: LocationViewModel by activityViewModels()
    private val nativeAdLazy = lazy(ServiceFactory(25))
    /**
     * Registered in a property initializer so the launcher exists before the fragment is started,
     * which the result API requires. Each permission result map is handed to ListenerAdapter.
     */
    @JvmField
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { ListenerAdapter(this, 21).onResult(it) }

    override fun onPause() {
        super.onPause()
        // Selection on the location text is switched off on pause and back on in onResume, so it
        // is set only while the fragment is resumed.
        binding.locationText.isSelected = false
    }

    override fun onResume() {
        super.onResume()
        binding.locationText.isSelected = true
    }

    /**
     * Observers are attached before setupLocation can call requestAddress, so the loading and
     * address updates from that request are shown.
     */
    override fun initContent() {
        setupUI()
        observeData()
        binding.calendarView.updateCalendar()
        handleClicks()
        setupLocation()

        loadNativeAd()
        AnalyticsLogger.logEvent("calendar_screen")
    }

    /**
     * The ad control comes from the DI component's ads view model under the key "native_calendar",
     * and the ad is placed into adsPlaceHolder with the calendar layout type.
     */
    private fun loadNativeAd() {
        AdmobNativeManager.loadNativeAds(
            nativeAdLazy.value as AdmobNativeManager,
            activity,
            binding.adsPlaceHolder,
            (koinManagerLazy.value as DIComponent).getAdsViewModel().getAdsControl("native_calendar"),
            NativeLayoutType.CALENDAR
        )
    }

    private fun setupUI() {
        binding.headerText.text =
            context.getStringOrEmpty(R.string.quran_app_one_to_one_class_islamic_calendar)

        gregorianDateText().let { date ->
            binding.dateText.text = date
        }
        
        // addressText holds the Hijri date, not an address. The date is shifted by the
        // repository's calendarAdjustmentsCount.
        binding.addressText.text =
            hijriDateText(
                (koinManagerLazy.value as DIComponent).getQuranRepository().calendarAdjustmentsCount
            )
    }

    private fun observeData() {
        // A null address shows the localized address title followed by ": ----" instead of leaving
        // stale text.
        calendarViewModel.addressData.observe(viewLifecycleOwner) { address ->
            if (address != null) {
                binding.locationText.text = address
            } else {
                binding.locationText.text =
                    activity.getStringOrEmpty(R.string.title_address) + ": ----"
            }
        }

        calendarViewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            // The refresh button becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout while the progress bar shows.
            binding.btnAddressRefresh.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }
    }

    private fun handleClicks() {
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            (activity as MainActivity).handleBackPress()
        })

        binding.btnSettings.setOnClickListener(DebouncedClickListener(500L) {
            // The callback rebuilds the Hijri text from the repository count, so a changed
            // adjustment shows up without reopening the screen.
            binding.calendarView.showAdjustmentDialog(layoutInflater) {
                binding.addressText.text =
                    hijriDateText(
                        (koinManagerLazy.value as DIComponent).getQuranRepository().calendarAdjustmentsCount
                    )
            }
        })

        binding.btnAddressRefresh.setOnClickListener(DebouncedClickListener(500L) {
            // The progress bar's visibility follows loadingData, so a tap during an ongoing load
            // starts no second request.
            if (binding.progressBar.visibility != View.VISIBLE) calendarViewModel.requestAddress()
        })
    }

    private fun setupLocation() {
        // With location services off, the user is offered the system location settings, and no
        // address is requested on this pass.
        if (!activity.isLocationEnabled()) {
            showAlertWithTwoBtns(
                activity,
                activity.getStringOrEmpty(R.string.msg_location_services),
                activity.getStringOrEmpty(R.string.msg_location_services_hint),
                activity.getStringOrEmpty(R.string.lbl_settings),
                activity.getStringOrEmpty(R.string.lbl_cancel),
                { startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS")) },
                StartupDependencyFactory(16)
            )
            return
        }

        // Without permission, a dialog is shown before any request. Its button action gets both
        // fine and coarse location permissions.
        if (!activity.hasLocationPermission()) {
            val permissions = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            // Show the rationale dialog as soon as one of the permissions needs it
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), permission)) {
                    activity?.let { act ->
                        showAlertWithTwoBtns(
                            act,
                            activity.getStringOrEmpty(R.string.msg_requires_permission),
                            activity.getStringOrEmpty(R.string.msg_permission_rationale),
                            activity.getStringOrEmpty(R.string.lbl_ok),
                            null,
                            IslamicCalendarFragmentAction(this, permissions, 0),
                            StartupDependencyFactory(16)
                        )
                    }
                    return
                }
            }

            // This dialog is reached when no permission needs a rationale. It passes the same
            // permissions array but a different last argument than the rationale dialog.
            activity?.let { act ->
                showAlert(
                    act,
                    activity.getStringOrEmpty(R.string.msg_requires_permission),
                    activity.getStringOrEmpty(R.string.msg_location_services_hint),
                    IslamicCalendarFragmentAction(this, permissions, 1),
                    StartupDependencyFactory(16)
                )
            }
        } else {
            // Permission is already held, so the address is requested directly. The result arrives
            // through the addressData and loadingData observers.
            calendarViewModel.requestAddress()
        }
    }
}
