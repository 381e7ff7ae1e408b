package com.easy.quranapp.onetooneclass.presentation.features.calendar

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * kind 1 opens the app's system settings (after a refused location permission); any other kind
 * does nothing.
 */
class CalendarActionHandler(private val fragment: IslamicCalendarFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.activity?.let {
                fragment.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", it.packageName, null))
                )
            }
        }
    }
}
