package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import androidx.navigation.fragment.findNavController
import app.binding.FragmentRamadanCorrectionBinding
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty

class RamadanCorrectionFragment :
    ViewBindingFragment<FragmentRamadanCorrectionBinding>(FragmentRamadanCorrectionBinding::inflate) {

    private val koinManager by lazy { DIComponent() }

    override fun initContent() {
        binding.header.label.text = context.getStringOrEmpty(R.string.ramadan_prayer_time_correction)

        val settings = koinManager.getQuranRepository()

        // Shows the stored minutes, or 0 when never set, followed by the localized unit, e.g. "5
        // min".
        binding.sehriValue.text = "${settings.preferences.getInt("sehri_correction_minutes", 0)} ${
            activity.getStringOrEmpty(R.string.min)}"

        binding.iftarValue.text = "${settings.preferences.getInt("iftar_correction_minutes", 0)} ${
            activity.getStringOrEmpty(R.string.min)}"

        binding.header.image.setOnClickListener(DebouncedClickListener(500L) {
            // The debounced click can fire after the view is gone. It returns early then, and any
            // exception from navigation is ignored.
            if (!isAdded || view == null) return@DebouncedClickListener
            try {
                findNavController().navigateUp()
            } catch (_: Exception) {
            }
        })

        binding.btnSehriMinute.setOnClickListener(DebouncedClickListener(500L) {
            if (!isAdded || view == null) return@DebouncedClickListener
            try {
                // The dialog gets "sehri" here and "iftar" from the other button; these are the
                // only two values passed.
                val action =
                    RamadanCorrectionFragmentDirections.actionRamadanCorrectionFragmentToRamadanCorrectionDialog("sehri")
                findNavController().navigate(action)
            } catch (_: Exception) {
            }
        })

        binding.btnIftarMinute.setOnClickListener(DebouncedClickListener(500L) {
            if (!isAdded || view == null) return@DebouncedClickListener
            try {
                val action =
                    RamadanCorrectionFragmentDirections.actionRamadanCorrectionFragmentToRamadanCorrectionDialog(
                        "iftar"
                    )
                findNavController().navigate(action)
            } catch (_: Exception) {
            }
        })
    }
}
