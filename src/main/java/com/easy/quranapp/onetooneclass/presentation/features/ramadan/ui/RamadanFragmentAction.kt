/*
 * Dispatches the Ramadan screen's actions by kind: opening location settings, going back through
 * MainActivity, showing the hadith translation sheet, two navigations, refreshing the location,
 * building the list adapter and sharing the app. Most kinds return Unit; kind 5 instead returns a
 * new RamadanAdapter bound to the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import dialogs.DialogHelper
import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import app.ui.handlers.RamadanAdapter
import com.easy.quranapp.onetooneclass.common.viewmodel.hasLocationPermission
import com.easy.quranapp.onetooneclass.common.viewmodel.isLocationEnabled
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.showHadithTranslationBottomSheet
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt
import share.ShareUtils

class RamadanFragmentAction(val fragment: RamadanFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                fragment.startActivity(intent)
                return Unit
            }
            1 -> {
                val hostActivity = fragment.activity
                (hostActivity as MainActivity).handleBackPress()
                return Unit
            }
            2 -> {
                val ramadanFragment = fragment
                // When the bottom sheet calls back, the Ramadan list is fetched again through the
                // view model and the value passed in is ignored.
                showHadithTranslationBottomSheet(ramadanFragment.requireActivity()) { _ ->
                    ramadanFragment.appManager.ramadanViewModel.fetchRamadanList()
                }
                return Unit
            }
            3 -> {
                // Kind 3 and the final kind both navigate through the launchWhenCreated helpers
                // with fixed ids.
                val directions = ActionOnlyNavDirections(2131296356)
                launchWhenCreated(fragment, 2131297216, directions)
                return Unit
            }
            4 -> {
                val ramadanFragment = fragment
                // Location must be enabled first, and without it the fragment shows its no
                // internet dialog. With location enabled, the refresh runs only if permission is
                // already held; otherwise permission is requested.
                if (ramadanFragment.activity.isLocationEnabled()) {
                    if (ramadanFragment.activity.hasLocationPermission()) {
                        ramadanFragment.sharedViewModel.refresh()
                    }
                    else {
                        ramadanFragment.requestLocationPermission()
                    }
                }
                else {
                    ramadanFragment.showNoInternetDialog()
                }
                return Unit
            }
            5 -> return RamadanAdapter(fragment)
            6 -> {
                val hostActivity = fragment.activity
                // Sharing is skipped when the fragment has no activity.
                if (hostActivity != null) {
                    ShareUtils.shareApp(hostActivity)
                }
                return Unit
            }
            else -> {
                launchWhenCreatedAt(2131297184, fragment)
                return Unit
            }
        }
    }
}
