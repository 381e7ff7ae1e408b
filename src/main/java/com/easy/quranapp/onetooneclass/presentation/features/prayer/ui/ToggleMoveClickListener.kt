/*
 * Expands or collapses one of three sections of the prayer settings screen on each click: kind 0
 * the atc views, kind 1 the hla views, and any other kind the tf views. A click swaps the
 * visibility of a details view and its summary. It also rotates the section indicator through the
 * fragment and stores the returned state in that section's flag.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.view.View
import app.binding.PrayerSettingsBinding

class ToggleMoveClickListener(
    private val binding: PrayerSettingsBinding,
    private val fragment: PrayerSettingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                binding.atcDetails.also { details ->
                    val isGone = details.visibility == View.GONE
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.atcSummary.visibility = if (isGone) View.GONE else View.VISIBLE
                    // rotateIndicator returns the new expanded state, which is kept on the
                    // fragment so the next click rotates back from it.
                    fragment.isConventionExpanded = fragment.rotateIndicator(binding.ivIndicatorConvention, fragment.isConventionExpanded)
                }
            }
            1 -> {
                binding.hlaDetails.also { details ->
                    val isGone = details.visibility == View.GONE
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.hlaSummary.visibility = if (isGone) View.GONE else View.VISIBLE
                    fragment.isManualExpanded = fragment.rotateIndicator(binding.ivIndicatorManual, fragment.isManualExpanded)
                }
            }
            else -> {
                binding.tfDetails.also { details ->
                    val isGone = details.visibility == View.GONE
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.tfSummary.visibility = if (isGone) View.GONE else View.VISIBLE
                    fragment.isFormatExpanded = fragment.rotateIndicator(binding.ivIndicatorFormat, fragment.isFormatExpanded)
                }
            }
        }
    }
}
