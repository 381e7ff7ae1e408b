/*
 * Dispatches one of the Ramadan calendar screen's UI actions as a no-argument function object, so
 * the same class can serve as a click handler and as a dialog button action. The integer type
 * picks the branch: navigation, sharing, opening location settings, back press, moving the shown
 * month, or the default branch that starts a location refresh. The default branch checks whether
 * location services are on and then whether permission is granted, and shows a dialog at the first
 * check that fails. Those dialogs get new instances of this class with types 1, 4 and 5 as their
 * button actions. The fragment is read and mutated directly, so an instance should only run while
 * the fragment is attached and its binding exists.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.navigation.ActionOnlyNavDirections
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.LocationViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt
import dialogs.showActionDialog
import dialogs.showPermissionDialog
import helpers.ShareUtils

// Runs one of the calendar screen's actions, chosen by type
class RamadanCalendarAction(
    private val fragment: RamadanCalendarFragment,
    private val type: Int
) : () -> Unit {
    /**
     * Any value other than 0 through 9, negative ones included, runs the location refresh flow at
     * the end.
     */
    override fun invoke() {
        when (type) {
            // Types 0, 1, 3 and 5 make the same call with the calendar's destination id and the
            // fragment. 0 and 1 are the dismiss actions of the permission dialogs below, and 5 is
            // the cancel action of the location-disabled dialog.
            0 -> launchWhenCreatedAt(R.id.ramadanCalendarFragment, fragment)
            1 -> launchWhenCreatedAt(R.id.ramadanCalendarFragment, fragment)
            // Sharing is skipped without notice when the fragment has no activity.
            2 -> fragment.activity?.let { ShareUtils.share(it) }
            3 -> launchWhenCreatedAt(R.id.ramadanCalendarFragment, fragment)
            4 -> {
                // Opens the system location settings screen; this is the positive action of the
                // location-disabled dialog built further down.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                fragment.startActivity(intent)
            }
            5 -> launchWhenCreatedAt(R.id.ramadanCalendarFragment, fragment)
            // Requires the host activity to be MainActivity; with no activity or another host the
            // cast throws.
            6 -> (fragment.activity as MainActivity).handleBackPress()
            7 -> {
                val directions = ActionOnlyNavDirections(R.id.action_ramadanCalendarFragment_to_ramadanSettingsFragment)
                fragment.launchWhenCreated(R.id.ramadanCalendarFragment, directions)
            }
            8 -> {
                // Keeps the month index within 0..11: at index 0 a previous-month request does
                // nothing, and the view is redrawn only when the index actually changes.
                if (fragment.currentMonthIndex > 0) {
                    fragment.currentMonthIndex--
                    fragment.updateMonthView()
                }
            }
            9 -> {
                // Mirror of type 8 at the upper bound, e.g. 10 becomes 11 and redraws, then a
                // further call at 11 is ignored.
                if (fragment.currentMonthIndex < 11) {
                    fragment.currentMonthIndex++
                    fragment.updateMonthView()
                }
            }
            else -> {
                // Location services are checked first, then permission, and a location request
                // starts only when both pass.
                if (fragment.activity.isLocationEnabled()) {
                    if (!fragment.activity.hasLocationPermission()) {
                        val permissions = arrayOf(
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"
                        )
                        // Fine location is tested before coarse; the first permission that needs a
                        // rationale shows the explanatory dialog.
                        for (permission in permissions) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), permission)) {
                                fragment.activity?.showActionDialog(
                                    getStringOrEmpty(fragment.activity, R.string.txt_permission_required),
                                    getStringOrEmpty(fragment.activity, R.string.msg_required_location_permission),
                                    getStringOrEmpty(fragment.activity, R.string.lbl_grant_permission),
                                    null,
                                    RamadanCalendarCallback(fragment, permissions, 0),
                                    RamadanCalendarAction(fragment, 0)
                                )
                                // Leaving invoke here keeps the plain permission dialog below from
                                // also being shown on top of the rationale dialog.
                                return
                            }
                        }
                        // Reached when neither permission needs a rationale; the callback gets
                        // mode 1 here, where the rationale path passes 0.
                        fragment.activity?.showPermissionDialog(
                            getStringOrEmpty(fragment.activity, R.string.txt_permission_required),
                            getStringOrEmpty(fragment.activity, R.string.msg_location_permission),
                            RamadanCalendarCallback(fragment, permissions, 1),
                            RamadanCalendarAction(fragment, 1)
                        )
                    } else {
                        // Shows progress and disables the refresh button so a second refresh
                        // cannot be started while this request is pending; the binding must still
                        // exist at this point.
                        fragment.binding!!.loadingIndicator.visibility = View.VISIBLE
                        fragment.binding!!.refreshButton.visibility = View.INVISIBLE
                        fragment.binding!!.refreshButton.isEnabled = false
                        (fragment.sharedViewModel.value as LocationViewModel).requestLocation()
                    }
                } else {
                    // Location services are off: the dialog's settings button runs type 4 and its
                    // cancel button runs type 5.
                    fragment.activity.showActionDialog(
                        getStringOrEmpty(fragment.activity, R.string.txt_location_disabled),
                        getStringOrEmpty(fragment.activity, R.string.msg_location_disabled),
                        getStringOrEmpty(fragment.activity, R.string.lbl_settings),
                        getStringOrEmpty(fragment.activity, R.string.lbl_cancel),
                        RamadanCalendarAction(fragment, 4),
                        RamadanCalendarAction(fragment, 5)
                    )
                }
            }
        }
    }
}
