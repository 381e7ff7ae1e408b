/*
 * Click listeners that expand or collapse a details section on the Ramadan settings screen. Kind 0
 * toggles the high latitude section and any other kind toggles the time format section. Each click
 * leaves exactly one of that section's details and summary views shown, then rotates its arrow.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import app.binding.RamadanSettingsBinding
import android.view.View
import android.widget.ImageView

class RamadanSettingsToggleListener(val binding: RamadanSettingsBinding, val fragment: RamadanSettingsFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val views = binding
                val visibility = views.hlaDetails.visibility
                val summary = views.hlaSummary
                val details = views.hlaDetails
                // Only GONE counts as collapsed, so a details view that is VISIBLE or INVISIBLE
                // gets collapsed and its summary shown.
                if (visibility == View.GONE) {
                    details.visibility = View.VISIBLE
                    summary.visibility = View.GONE
                }
                else {
                    details.visibility = View.GONE
                    summary.visibility = View.VISIBLE
                }
                val arrow: ImageView = views.ivHlaMove
                // rotateArrow receives the current flag and its result is stored back, so the next
                // click passes in the updated value.
                fragment.needsRefresh = fragment.rotateArrow(arrow, fragment.needsRefresh)
            }
            else -> {
                val views = binding
                val visibility = views.tfDetails.visibility
                val summary = views.tfSummary
                val details = views.tfDetails
                if (visibility == View.GONE) {
                    details.visibility = View.VISIBLE
                    summary.visibility = View.GONE
                }
                else {
                    details.visibility = View.GONE
                    summary.visibility = View.VISIBLE
                }
                val arrow: ImageView = views.ivTfMove
                // This branch uses needsReset, while kind 0 uses needsRefresh, so each section
                // keeps its own flag.
                fragment.needsReset = fragment.rotateArrow(arrow, fragment.needsReset)
            }
        }
    }
}
