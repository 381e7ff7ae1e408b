/*
 * Handles a new minute value for one prayer's manual correction in ManualCorrectionFragment. kind
 * decides which repository field and which label receive the value. Each branch stores the value
 * in the repository, updates the label, and calls refresh on the view model last, so refresh runs
 * after the new offset is stored.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class ManualCorrectionCallback(private val fragment: ManualCorrectionFragment, private val kind: Int): (Int) -> Unit {
    override fun invoke(p1: Int) {
        // Kinds 0 to 3 map to Asr, Fajr, Isha and Maghrib. Every other value, negative ones
        // included, goes to Dhuhr.
        when (kind) {
            0 -> {
                fragment.koinManager.quranRepository.asrCorrectionMinutes = p1
                // The label joins the number and the localized minute abbreviation with a space,
                // so 5 shows as 5 followed by that abbreviation. A negative value keeps its minus
                // sign.
                fragment.binding.asrValue.text = "$p1 ${getStringOrEmpty(fragment.requireActivity(), R.string.prayer_min_abbr)}"
                fragment.viewModel.refresh()
            }
            1 -> {
                fragment.koinManager.quranRepository.fajrCorrectionMinutes = p1
                fragment.binding.fajrValue.text = "$p1 ${getStringOrEmpty(fragment.requireActivity(), R.string.prayer_min_abbr)}"
                fragment.viewModel.refresh()
            }
            2 -> {
                fragment.koinManager.quranRepository.ishaCorrectionMinutes = p1
                fragment.binding.ishaValue.text = "$p1 ${getStringOrEmpty(fragment.requireActivity(), R.string.prayer_min_abbr)}"
                fragment.viewModel.refresh()
            }
            3 -> {
                fragment.koinManager.quranRepository.maghribCorrectionMinutes = p1
                fragment.binding.maghribValue.text = "$p1 ${getStringOrEmpty(fragment.requireActivity(), R.string.prayer_min_abbr)}"
                fragment.viewModel.refresh()
            }
            else -> {
                fragment.koinManager.quranRepository.dhuhrCorrectionMinutes = p1
                fragment.binding.dhuhrValue.text = "$p1 ${getStringOrEmpty(fragment.requireActivity(), R.string.prayer_min_abbr)}"
                fragment.viewModel.refresh()
            }
        }
    }
}
