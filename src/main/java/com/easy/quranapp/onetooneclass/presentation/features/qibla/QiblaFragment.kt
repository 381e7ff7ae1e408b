/*
 * Shows a Qibla compass: it reads the user's location from an activity-scoped LocationViewModel,
 * computes the great-circle bearing to the Kaaba, saves it to shared preferences and shows it as
 * degrees plus an eight-point direction. An OrientationTracker rotates the compass image through
 * its listener callback, but only if the device has both an accelerometer and a magnetometer.
 * checkLocationPermission runs on setup and on the refresh and retry buttons. It gates every
 * location request in this order: compass sensors present, location services on, permission
 * granted, and no load already running. Sensors are registered in onResume and unregistered in
 * onPause and onDestroyView.
 */
package com.easy.quranapp.onetooneclass.presentation.features.qibla

import ads.BannerAdLoader
import analytics.AnalyticsLogger
import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ui.fragment.ViewBindingFragment
import clicks.setDebouncedClickListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import app.binding.FragmentQiblaBinding
import com.easy.quranapp.onetooneclass.utils.extentions.hasLocationPermission
import com.easy.quranapp.onetooneclass.utils.extentions.isLocationEnabled
import com.easy.quranapp.onetooneclass.utils.extentions.loadImage
import com.easy.quranapp.onetooneclass.utils.extentions.openLocationSettings
import screen.ParagraphFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import dialogs.showConfirmAlert
import dialogs.showErrorAlert
import dialogs.showInfoDialog
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import app.orientation.OrientationTracker

/**
 * The base class inflates FragmentQiblaBinding through the passed inflate reference and then calls
 * initContent.
 */
class QiblaFragment : ViewBindingFragment<FragmentQiblaBinding>(FragmentQiblaBinding::inflate) {

    /**
     * Created on first use; it supplies both the shared preferences that store the bearing and the
     * ad control for the banner.
     */
    private val koinComponent by lazy { DIComponent() }
    private val bannerAdLoader by lazy { BannerAdLoader() }

    // Sensor Listener
    private var compassListener: OrientationTracker? = null

    // Data Variables
    private var userLatitude: Double = 0.0
    /**
     * Both start at 0.0 and are overwritten by every non-null location emission, so they always
     * hold the last fix seen.
     */
    private var userLongitude: Double = 0.0
    private var qiblaBearing: Float = 0f
    /**
     * Stays false unless initContent finds both sensors, including when no SensorManager is
     * available; onResume and checkLocationPermission both branch on it.
     */
    private var hasCompassSensors: Boolean = false

    /**
     * Kaaba position in decimal degrees, converted to radians only inside the bearing calculation.
     */
    private val kaabaLatitude = 21.422487
    private val kaabaLongitude = 39.826206

    // ViewModel
    private val viewModel: LocationViewModel by activityViewModels()

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; a permission missing from the result map counts as denied.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] ?: false
            val coarseLocationGranted =
                permissions[Manifest.permission.ACCESS_COARSE_LOCATION] ?: false

            // Either grant is enough, so coarse-only location still triggers a request; denying
            // both shows the error layout instead of the compass.
            if (fineLocationGranted || coarseLocationGranted) {
                viewModel.requestLocation()
            } else {
                binding.layoutCompass.visibility = View.GONE
                binding.locationError.visibility = View.VISIBLE
            }
        }

    // The same launcher under the name the permission action reads.
    @JvmField
    val requestLocationLauncher = locationPermissionLauncher

    /**
     * Observers are attached before checkLocationPermission runs at the end, so the first
     * location, address and loading emissions are already handled.
     */
    override fun initContent() {

        context.getStringOrEmpty(R.string.direction_to_the_kaabah).also { text ->
            binding.tvTitle.text = text
        }

        // Dynamic Sizing
        binding.layoutCompass.apply {
            requestLayout()
            // Width and height both use 90% of the screen width, giving a square compass; a 1080
            // px wide screen yields 972 x 972.
            val width = (ParagraphFactory.getScreenWidth(activity) * 0.9).toInt()
            layoutParams.width = width
            layoutParams.height = (ParagraphFactory.getScreenWidth(activity) * 0.9).toInt()
        }

        // Load compass images
        binding.ivCompass.loadImage(R.drawable.img_compass)
        binding.ivQiblaArrow.loadImage(R.drawable.img_arrow)

        // Init Sensor Manager (Safe Check)
        val sensorManager = activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager

        // A null SensorManager leaves hasCompassSensors false, which later makes
        // checkLocationPermission show the no-compass dialog.
        if (sensorManager != null) {
            val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            val magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

            // The tracker is only created when both sensors exist; otherwise compassListener stays
            // null and every later use of it is skipped.
            if (accelerometer != null && magnetometer != null) {
                hasCompassSensors = true
                compassListener = OrientationTracker(
                    sensorManager
                )
            } else {
                hasCompassSensors = false
            }
        }


        // Debounced clicks
        binding.btnBack.setDebouncedClickListener(500L) {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.btnInfo.setDebouncedClickListener(500L) {
            activity?.showInfoDialog(
                R.drawable.img_info_location,
                requireContext().getStringOrEmpty(R.string.direction_to_the_kaabah),
                requireContext().getStringOrEmpty(R.string.msg_qibla_desc),
                requireContext().getStringOrEmpty(R.string.label_okay),
                requireContext().getStringOrEmpty(R.string.label_cancel),
            )
        }

        binding.btnAddressRefresh.setDebouncedClickListener(500L) {
            checkLocationPermission()
        }

        // "Retry" button in case of location failure
        binding.errorLayout.btnRetry.setDebouncedClickListener(500L) {
            checkLocationPermission()
        }

        // Negative degrees are shifted up by one turn before rotating the image, e.g. -30 becomes
        // 330.
        compassListener?.listener = { degree ->
            var degree = degree
            if (degree < 0) {
                degree += 360;
            }
            binding.ivCompass.setRotation(degree); //compass rotation
        }


        viewModel.locationLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                userLatitude = it.latitude
                userLongitude = it.longitude

                // A fix within 0.001 degrees of (0, 0) is treated as no real position: the arrow
                // is hidden, but the bearing is still computed and the compass shown.
                if (abs(userLatitude) < 0.001 && abs(userLongitude) < 0.001) {
                    binding.ivQiblaArrow.visibility = View.INVISIBLE
                } else {
                    binding.ivQiblaArrow.visibility = View.VISIBLE
                }
                // Initial bearing θ = atan2(sin Δλ·cos φk, cos φu·sin φk − sin φu·cos φk·cos Δλ),
                // where u is the user, k is the Kaaba and all angles are in radians.
                val _kaabaLat = Math.toRadians(kaabaLatitude)

                val _userLat = Math.toRadians(userLatitude)

                // Initial great-circle bearing from the user to the Kaaba
                val longDiff: Double = Math.toRadians(kaabaLongitude - userLongitude)
                val y: Double = sin(longDiff) * cos(_kaabaLat)
                val x: Double = cos(_userLat) * sin(_kaabaLat) - sin(_userLat) * cos(_kaabaLat) * cos(longDiff)
                var brng: Double = atan2(y, x)

                brng = Math.toDegrees(brng)

                // atan2 returns values in (-180, 180] after conversion; adding 360 and taking mod
                // 360 maps them to [0, 360), e.g. -45 becomes 315.
                brng = (brng + 360.0) % 360.0

                val bearing = brng.toFloat()
                // The bearing is written under "qibla_location_save" on every emission; apply()
                // commits the in-memory value at once and writes to disk asynchronously.
                val sharedPref = koinComponent.getQuranRepository().sharedPreferences
                val editor = sharedPref.edit()

                editor.putFloat("qibla_location_save", bearing)
                editor.apply()

                // The degree value is truncated, not rounded: a bearing of 118.7 shows "118°SE".
                binding.tvDegrees.text = "${bearing.toInt()}\u00b0${compassDirection(bearing)}"
                binding.locationError.visibility = View.GONE
                binding.layoutCompass.visibility = View.VISIBLE
            } else {
                binding.layoutCompass.visibility = View.GONE
                binding.locationError.visibility = View.VISIBLE
            }
        }

        // Observe Address Updates
        viewModel.addressLiveData.observe(viewLifecycleOwner) { addressString ->
            if (addressString != null) {
                binding.tvAddress.text = addressString
            } else {
                // With no address, the label falls back to the localized "my location" hint
                // followed by dashes.
                val locationLabel = activity.getStringOrEmpty(R.string.hint_my_location)
                binding.tvAddress.text = "$locationLabel: ----"
            }
        }

        // Observe Loading State
        viewModel.loadingData.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
            // Loading hides the compass but never re-shows it; it becomes visible again only when
            // a non-null location arrives.
            if (isLoading) binding.layoutCompass.visibility = View.GONE
        }

        checkLocationPermission()


        // Initialize and load banner ad
        bannerAdLoader.loadBanner(
            activity,
            binding.adsPlaceHolder,
            koinComponent.getAdsViewModel().getAdsControl("banner_qibla")
        )

        AnalyticsLogger.logScreen("qibla_screen")
    }

    /**
     * Splits the circle into eight 45° sectors, each centred on its direction. Adding 22.5 shifts
     * the sector edges, and % 8 wraps the top sector back to N: 350 gives (372.5 / 45) = 8, and 8
     * % 8 = 0, so "N"; 118 gives 3, so "SE".
     */
    private fun compassDirection(bearing: Float): String {
        val directions = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
        return directions[((bearing + 22.5f) / 45f).toInt() % 8]
    }

    /**
     * One tracker is registered for both sensors at game rate. Registration happens only when
     * sensors exist, location is on and permission is held, so a resume after a denial leaves the
     * compass still.
     */
    override fun onResume() {
        super.onResume()
        binding.tvAddress.isSelected = true // Marquee fix

        // Resume Sensors
        if (hasCompassSensors && activity.isLocationEnabled() && activity.hasLocationPermission()) {
            compassListener?.let { listener ->
                val sensorManager = listener.sensorManager
                sensorManager.registerListener(
                    listener,
                    listener.accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                sensorManager.registerListener(
                    listener,
                    listener.magnetometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
            }
        }
    }

    /**
     * unregisterListener with only the listener detaches it from every sensor it was registered
     * for, covering both registrations made in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.tvAddress.isSelected = false // Marquee fix

        // Pause sensors
        compassListener?.let { it.sensorManager.unregisterListener(it) }
    }

    /**
     * Besides unregistering, this clears the rotation callback, so the tracker no longer holds a
     * lambda that touches the destroyed view binding.
     */
    override fun onDestroyView() {
        // Unregister sensors and drop the callback
        compassListener?.let {
            it.sensorManager.unregisterListener(it)
            it.listener = null
        }
        super.onDestroyView()
    }

    /**
     * Each failing gate shows its own dialog and stops there; only the final branch asks the view
     * model for a location.
     */
    internal fun checkLocationPermission() {
        // No compass sensors: a non-cancellable custom dialog is shown, and its button dismisses
        // it and navigates back. The method returns without any location request, even when the
        // host activity is null.
        if (!hasCompassSensors) {
            val hostActivity = activity
            val onOkTapped: () -> Unit = { activity?.onBackPressedDispatcher?.onBackPressed() }
            if (hostActivity != null) {
                // Dialog telling the user the device has no compass sensors
                val view = hostActivity.layoutInflater.inflate(R.layout.dialog_compass_not_available, null, false)
                // Every required child is looked up and a missing one throws NullPointerException
                // with its resource name; the icon, message and title lookups only check that the
                // view exists.
                val okButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnDone)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(R.id.btnDone))
                    )
                val dialogCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.cvDialog)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(R.id.cvDialog))
                    )
                ViewBindings.findChildViewById<ImageFilterView>(view, R.id.ivCompassIcon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(R.id.ivCompassIcon))
                    )
                ViewBindings.findChildViewById<TextView>(view, R.id.tvCompassMessage)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(R.id.tvCompassMessage))
                    )
                ViewBindings.findChildViewById<TextView>(view, R.id.tvCompassTitle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: ".concat(view.resources.getResourceName(R.id.tvCompassTitle))
                    )
                val layout = view as ConstraintLayout
                val dialog = AlertDialog.Builder(hostActivity).setView(layout).create()
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogCard.requestLayout()
                // The dialog card is sized to 85% of the screen width; the transparent window
                // background lets the card's own shape show.
                dialogCard.layoutParams.width = (ParagraphFactory.getScreenWidth(hostActivity) * 0.85).toInt()
                okButton.setOnClickListener {
                    dialog.dismiss()
                    onOkTapped()
                }
                dialog.show()
            }
            return
        }

        // Location services off: the positive action opens system location settings, and the other
        // action swaps the compass for the error layout.
        if (!activity.isLocationEnabled()) {
            activity.showErrorAlert(
                activity.getStringOrEmpty(R.string.abs_location_is_off),
                activity.getStringOrEmpty(R.string.msg_loc_off),
                activity.getStringOrEmpty(R.string.label_enable),
                activity.getStringOrEmpty(R.string.label_cancel),
                { requireActivity().openLocationSettings() },
                {
                    binding.layoutCompass.visibility = View.GONE
                    binding.locationError.visibility = View.VISIBLE
                }
            )
            return;
        }

        // If either permission still needs a rationale, the explanation alert is shown; otherwise
        // a confirm alert is shown. Both positive actions launch the same permission request,
        // whose result is handled by the launcher callback.
        if (activity.hasLocationPermission().not()) {
            val permissionsToRequest = arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            val shouldShowRationale = permissionsToRequest.any {
                ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), it)
            }

            if (shouldShowRationale) {
                activity?.showErrorAlert(
                    activity.getStringOrEmpty(R.string.alert),
                    activity.getStringOrEmpty(R.string.msg_permission_explanation),
                    activity.getStringOrEmpty(R.string.label_settings),
                    null,
                    { locationPermissionLauncher.launch(permissionsToRequest) },
                    {
                        binding.layoutCompass.visibility = View.GONE
                        binding.locationError.visibility = View.VISIBLE
                    }
                )
            } else {
                activity?.showConfirmAlert(
                    activity.getStringOrEmpty(R.string.alert),
                    activity.getStringOrEmpty(R.string.msg_go_to_settings),
                    { locationPermissionLauncher.launch(permissionsToRequest) },
                    {
                        binding.layoutCompass.visibility = View.GONE
                        binding.locationError.visibility = View.VISIBLE
                    }
                )
            }
        } else {
            // Permission granted, start loading location
            if (binding.loadingView.visibility != View.VISIBLE) {
                viewModel.requestLocation()
            }
        }
    }

}
