/*
 * Handles permission request results for the prayer-times screen, with caseId choosing how the
 * result is read. Case 0 reads a map of location grants and either asks the shared view model for
 * a location or marks the location permission as already asked. Any other case reads a Boolean
 * notification grant; on a denial with no rationale to show it flags the fragment and shows a
 * dialog whose action is PrayerFragmentActions case 6, which opens this app's settings screen.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.Manifest
import android.util.Log
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import contract.PermissionResultListener

class PrayerPermissionCallback(private val fragment: PrayerTimeFragment, private val caseId: Int) : PermissionResultListener {
    @Suppress("KotlinConstantConditions")
    override fun onResult(result: Any?) {
        when (caseId) {
            0 -> {
                // Case 0 expects a Map from permission name to Boolean; a missing or null entry
                // counts as not granted.
                val permissions = result as Map<*, *>
                val fineLocationGranted = permissions[Manifest.permission.ACCESS_FINE_LOCATION] as Boolean? ?: false
                val coarseLocationGranted = permissions[Manifest.permission.ACCESS_COARSE_LOCATION] as Boolean? ?: false
                // Either a precise or an approximate grant is enough to request a location.
                if (fineLocationGranted || coarseLocationGranted) {
                    fragment.sharedViewModel.requestLocation()
                } else {
                    val shouldShowRationale = fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                            fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                    // After a denial, shouldShowRequestPermissionRationale returns false once the
                    // system will no longer show the prompt, and only then is
                    // isLocationPermissionAsked set.
                    if (!shouldShowRationale) {
                        fragment.isLocationPermissionAsked = true
                    }
                }
            }

            else -> {
                // Every case other than 0 expects the Boolean result of a single-permission
                // request; any other type makes the cast throw.
                val granted = result as Boolean
                if (!granted) {
                    Log.d("audioService", "PostNotification Permission Not Granted ")
                    val shouldShowRationale = fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                    if (!shouldShowRationale && isFragmentStarted(fragment)) {
                        fragment.isNotificationPermissionDenied = true
                        // The dialog shows only while isFragmentStarted is true; its action is
                        // PrayerFragmentActions case 6, and StartupDependencyFactory(16) is passed
                        // as the second action.
                        fragment.dialogHelper.showDialog(fragment.activity,
                            fragment.getString(2131886266),
                            fragment.getString(2131886258),
                            fragment.getString(2131886702),
                            fragment.getString(2131886187),
                            2131165923,
                            PrayerFragmentActions(fragment, 6),
                            StartupDependencyFactory(16))
                    }
                }
            }
        }
    }
}
