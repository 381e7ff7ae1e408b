/*
 * Stores a custom prayer angle chosen in CustomAngleFragment, shows it on a label with a degree
 * sign, and then calls refresh on the view model.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

class CustomAngleCallback(private val fragment: CustomAngleFragment, private val kind: Int): (Double) -> Unit {
    override fun invoke(p1: Double) {
        // kind 0 sets the Isha angle and writes it to secondLabel. Any other kind sets the Fajr
        // angle and writes it to firstLabel.
        when (kind) {
            0 -> {
                fragment.koinManager.quranRepository.customIshaAngle = p1
                fragment.binding.secondLabel.text = "$p1°"
                fragment.viewModel.refresh()

            }
            else -> {
                fragment.koinManager.quranRepository.customFajrAngle = p1
                fragment.binding.firstLabel.text = "$p1°"
                fragment.viewModel.refresh()
            }
        }
    }
}
