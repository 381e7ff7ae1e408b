/*
 * Shows and changes the sehri and iftar minute corrections that the Ramadan calendar reads from
 * the same preference keys. initContent writes the saved values into the two labels once and sets
 * up the back, sehri and iftar buttons. Each handler drops taps once the fragment is detached or
 * has no view, and swallows any exception it throws. The minute buttons open a choice dialog and
 * pass the picked minutes to RamadanCorrectionMinutesSaver, with saver 0 for sehri and 1 for
 * iftar.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import androidx.navigation.fragment.findNavController
import app.binding.FragmentRamadanCorrectionBinding
import app.listeners.DebouncedClickListener
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class RamadanCorrectionFragment :
    ViewBindingFragment<FragmentRamadanCorrectionBinding>(FragmentRamadanCorrectionBinding::inflate) {

    val koinManager by lazy { DIComponent() }

    // The same component as a Lazy, as the correction callback reads it.
    @JvmField
    val diComponent = lazy { koinManager }

    override fun initContent() {
        binding.header.label.text = context.getStringOrEmpty(R.string.ramadan_prayer_time_correction)

        val settings = koinManager.getQuranRepository()

        binding.sehriValue.text = "${settings.preferences.getInt("sehri_correction_minutes", 0)} ${
            activity.getStringOrEmpty(R.string.min)}"

        binding.iftarValue.text = "${settings.preferences.getInt("iftar_correction_minutes", 0)} ${
            activity.getStringOrEmpty(R.string.min)}"

        binding.header.image.setOnClickListener(DebouncedClickListener(500L) {
            // Checked before findNavController, which needs the fragment attached with a view.
            if (!isAdded || view == null) return@DebouncedClickListener Unit
            try {
                findNavController().navigateUp()
            } catch (_: Exception) {
            }
        })

        binding.btnSehriMinute.setOnClickListener(DebouncedClickListener(500L) {
            if (!isAdded || view == null) return@DebouncedClickListener Unit
            try {
                // The sehri button saves through saver 0 and the iftar button through saver 1.
                showMinutesDialog(R.string.sehri_ending_correction, "sehri_correction_minutes", 0)
            } catch (_: Exception) {
            }
        })

        binding.btnIftarMinute.setOnClickListener(DebouncedClickListener(500L) {
            if (!isAdded || view == null) return@DebouncedClickListener Unit
            try {
                showMinutesDialog(R.string.iftar, "iftar_correction_minutes", 1)
            } catch (_: Exception) {
            }
        })
    }

    // Corrections from -30 to 30 minutes
    private fun showMinutesDialog(titleRes: Int, key: String, saver: Int) {
        // Holds 61 values, -30 through 30. The preselected index is the saved value's position: a
        // saved 5 gives index 35, and a value outside the range gives -1. The picked index maps
        // back through the same list, so index 0 saves -30.
        val minutes = (-30..30).toList()
        showRamadanChoiceDialog(
            activity,
            activity.getStringOrEmpty(titleRes),
            minutes.map { "$it ${activity.getStringOrEmpty(R.string.min)}" },
            minutes.indexOf(koinManager.getQuranRepository().prefs.getInt(key, 0))
        ) { RamadanCorrectionMinutesSaver(this, saver)(minutes[it]) }
    }
}
