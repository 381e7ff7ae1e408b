/*
 * Maps an integer case id onto one action for the prayer-times screen, run each time the instance
 * is invoked as a ZeroArgFunction. Cases open system settings screens, launch permission requests
 * through the fragment's launchers, navigate, re-check the saved location, or step the shown day
 * forward or back. Day stepping changes the fragment's lastNowPrayerIndex, shows the loading view,
 * updates the day and date labels, then passes the date to fetchSpecificDatePrayerTimes. That call
 * gets a PrayerTimeCallback built with case 12 for forward and 13 for back. A tap on either day
 * control is ignored while the loading view is visible.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import com.easy.quranapp.onetooneclass.utils.extentions.navigateSafely
import com.landavo.sonicopt.manager.fetchSpecificDatePrayerTimes
import core.NoResult
import corrections.PrayerCorrections
import formatting.formatDate
import formatting.formatDayLabel
import functions.ZeroArgFunction
import models.PrayerCustomAngle
import java.util.Calendar
import java.util.Date

/**
 * Each instance is bound to one fragment and one caseId at construction, so every button or dialog
 * action needs its own instance; any caseId outside 0..11, negatives included, falls through to
 * the previous-day branch.
 */
class PrayerFragmentActions(private val fragment: PrayerTimeFragment, private val caseId: Int) : ZeroArgFunction {
    /**
     * Always returns NoResult; all the work is done through side effects on the fragment.
     */
    override fun invoke(): Any {
        when (caseId) {
            // The cast requires the fragment to be hosted by MainActivity, which handles the back
            // press itself.
            0 -> {
                (fragment.activity as MainActivity).handleBackPress()
            }

            1 -> {
                // Opens the system location settings so the user can turn location services on.
                val locationSetting = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(locationSetting)

            }

            2 -> {
                val locationSetting = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(locationSetting)
            }

            3 -> {
                // The "package" scheme URI built from this app's package name makes the details
                // settings screen open for this app, where permissions can be changed by hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", fragment.activity?.packageName, null)
                }
                fragment.startActivity(intent)
            }

            4 -> {
                // Both location permissions are requested in one launch, so the user can grant
                // either precise or approximate access.
                fragment.locationPermissionLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
            }

            5 -> {
                // ActionOnlyNavDirections carries only an action id and no arguments; navigation
                // goes through navigateSafely rather than calling the NavController directly.
                val action = ActionOnlyNavDirections(2131296347)
                navigateSafely(fragment, 2131297167, action)
            }

            6 -> {
                // Unlike case 3, this only opens settings when isFragmentStarted reports true for
                // the fragment.
                if (isFragmentStarted(fragment)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.activity?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }

            7 -> {
                if (isFragmentStarted(fragment)) {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", fragment.activity?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }

            8 -> {
                if (isFragmentStarted(fragment)) {
                    // A single permission is requested, so the result delivered for it is one
                    // Boolean rather than a map.
                    fragment.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }

            9 -> {
                if (isFragmentStarted(fragment)) {
                    // Opens the exact-alarm permission screen for this app, again addressed by a
                    // package URI.
                    val intent = Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).apply {
                        data = Uri.fromParts("package", fragment.activity?.packageName, null)
                    }
                    fragment.startActivity(intent)
                }
            }

            10 -> {
                // A saved location counts only when an address string is stored and both
                // coordinates are non-zero; the != false checks let a null activity pass, because
                // null?.let returns null and null != false is true.
                val isSavedLocationAvailable = fragment.appSettings.getPrefs().getCurrentAddress().isNotEmpty()
                        && fragment.activity?.let { it.hasLocationPermission() } != false
                        && fragment.activity?.let { it.isLocationEnabled() } != false
                        && fragment.appSettings.getPrefs().getCurrentLatitude() != 0.0
                        && fragment.appSettings.getPrefs().getCurrentLongitude() != 0.0
                if (isSavedLocationAvailable) {
                    // Here == true is used instead, so a null activity skips the request; it runs
                    // only when permission is held, services are on and the status view is hidden.
                    if (fragment.activity?.let { it.hasLocationPermission() } == true
                        && fragment.activity?.let { it.isLocationEnabled() } == true
                        && fragment.binding!!.locationStatusView.visibility != View.VISIBLE
                    ) {
                        fragment.requestLocationPermission(false)
                    }
                } else {
                    // With no usable saved location, the request is made with true unless the
                    // location status view is already showing.
                    if (fragment.binding!!.locationStatusView.visibility != View.VISIBLE) {
                        fragment.requestLocationPermission(true)
                    }
                }
            }

            11 -> {
                if (fragment.binding!!.loadingView.visibility != View.VISIBLE) {
                    fragment.binding!!.loadingView.visibility = View.VISIBLE
                    // lastNowPrayerIndex is the day offset from today; for example 0 becomes 1,
                    // and the calendar below moves to tomorrow.
                    fragment.lastNowPrayerIndex++
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    // Calendar.add on DAY_OF_YEAR rolls over month and year ends, so December 31
                    // plus 1 gives January 1 of the next year.
                    calendar.add(Calendar.DAY_OF_YEAR, fragment.lastNowPrayerIndex)
                    fragment.binding!!.dayLabelText.text = formatDayLabel(fragment.lastNowPrayerIndex)
                    // The date label adds the stored calendar adjustment count to the offset, e.g.
                    // adjustment 1 and offset 2 pass 3 to formatDate, while the prayer-time date
                    // uses only the offset.
                    fragment.binding!!.dateText.text = formatDate(fragment.appSettings.getPrefs().getCalendarAdjustmentsCount() + fragment.lastNowPrayerIndex)
                    val prefs = fragment.appSettings.getPrefs()
                    // Every calculation setting is read from prefs again on each tap, so a changed
                    // setting applies to the next fetched day.
                    fetchSpecificDatePrayerTimes(
                        fragment.prayerTimeManager,
                        prefs.getCurrentLatitude(),
                        prefs.getCurrentLongitude(),
                        calendar.time,
                        prefs.getHighLatitudeAdjustment(),
                        prefs.getAsrJuristicMethod(),
                        prefs.getPrayerTimeConvention(),
                        prefs.getTimeFormat(),
                        PrayerCorrections(prefs.getFajrCorrectionMinutes(), prefs.getDhuhrCorrectionMinutes(), prefs.getAsrCorrectionMinutes(), prefs.getMaghribCorrectionMinutes(), prefs.getIshaCorrectionMinutes()),
                        PrayerCustomAngle(prefs.customFajrAngle, prefs.customIshaAngle),
                        PrayerTimeCallback(fragment, 12)
                    )
                }
            }

            else -> {
                // Going back needs both an idle loading view and an offset above zero, so the
                // offset never drops below 0, which is today.
                if (fragment.binding!!.loadingView.visibility != View.VISIBLE) {
                    if (fragment.lastNowPrayerIndex > 0) {
                        fragment.binding!!.loadingView.visibility = View.VISIBLE
                        --fragment.lastNowPrayerIndex
                        val calendar = Calendar.getInstance()
                        calendar.time = Date()
                        // Same date math as the forward branch: an offset of 2 becomes 1 and the
                        // calendar is set to tomorrow.
                        calendar.add(Calendar.DAY_OF_YEAR, fragment.lastNowPrayerIndex)
                        fragment.binding!!.dayLabelText.text = formatDayLabel(fragment.lastNowPrayerIndex)
                        fragment.binding!!.dateText.text = formatDate(fragment.appSettings.getPrefs().getCalendarAdjustmentsCount() + fragment.lastNowPrayerIndex)
                        val prefs = fragment.appSettings.getPrefs()
                        // Built with case 13 instead of 12, so the callback is told this result
                        // came from a backward step.
                        fetchSpecificDatePrayerTimes(
                            fragment.prayerTimeManager,
                            prefs.getCurrentLatitude(),
                            prefs.getCurrentLongitude(),
                            calendar.time,
                            prefs.getHighLatitudeAdjustment(),
                            prefs.getAsrJuristicMethod(),
                            prefs.getPrayerTimeConvention(),
                            prefs.getTimeFormat(),
                            PrayerCorrections(prefs.getFajrCorrectionMinutes(), prefs.getDhuhrCorrectionMinutes(), prefs.getAsrCorrectionMinutes(), prefs.getMaghribCorrectionMinutes(), prefs.getIshaCorrectionMinutes()),
                            PrayerCustomAngle(prefs.customFajrAngle, prefs.customIshaAngle),
                            PrayerTimeCallback(fragment, 13)
                        )
                        // The previous-day control is only usable while the shown day is after today
                        fragment.viewBinding!!.prevDayPrayer.isEnabled = fragment.lastNowPrayerIndex > 0
                    }
                }
            }
        }
        return NoResult
    }
}
