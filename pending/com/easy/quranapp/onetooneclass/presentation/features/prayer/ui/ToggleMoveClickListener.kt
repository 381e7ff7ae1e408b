package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.view.View
import com.easy.quranapp.onetooneclass.databinding.FragmentPrayerSettingsBinding

/**
 * kind 0 toggles the Asr method group, 1 the high-latitude group, and any other kind the time format
 * group.
 */
class ToggleMoveClickListener(
    private val binding: FragmentPrayerSettingsBinding,
    private val fragment: PrayerSettingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                binding.asrGroup.also { details ->
                    val isGone = details.visibility == View.GONE
                    // Anything not GONE, INVISIBLE included, counts as open and collapses. The
                    // summary always ends with the opposite visibility to the details.
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.asrValue.visibility = if (isGone) View.GONE else View.VISIBLE
                    // rotateIndicator returns the new expanded state, which is kept on the
                    // fragment so the next click rotates back from it.
                    fragment.isConventionExpanded = fragment.rotateIndicator(binding.ivIndicatorConvention, fragment.isConventionExpanded)
                }
            }
            1 -> {
                binding.highLatitudeGroup.also { details ->
                    val isGone = details.visibility == View.GONE
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.highLatitudeValue.visibility = if (isGone) View.GONE else View.VISIBLE
                    fragment.isManualExpanded = fragment.rotateIndicator(binding.ivIndicatorManual, fragment.isManualExpanded)
                }
            }
            else -> {
                binding.timeFormatGroup.also { details ->
                    val isGone = details.visibility == View.GONE
                    details.visibility = if (isGone) View.VISIBLE else View.GONE
                    binding.timeFormatValue.visibility = if (isGone) View.GONE else View.VISIBLE
                    fragment.isFormatExpanded = fragment.rotateIndicator(binding.ivIndicatorFormat, fragment.isFormatExpanded)
                }
            }
        }
    }
}
