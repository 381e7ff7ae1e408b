/*
 * Lets the user pick custom Fajr and Isha angles from a fixed list of 30 values, 9.0 to 23.5 in
 * steps of 0.5. On setup it reads both stored angles from the repository into two labels and wires
 * the back button and the two angle buttons. Each angle button opens a number picker over list
 * indexes. On confirm, the chosen angle is written to the repository, the shared activity view
 * model recomputes prayer times, and the matching label is updated.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import android.util.Range
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import databinding.FragmentPsCustomAngleBinding
import di.ActivityPrayerViewModel
import listeners.DebouncedClickListener

class CustomAngleFragment : ViewBindingFragment<FragmentPsCustomAngleBinding>(
    FragmentPsCustomAngleBinding::inflate
) {

    val koinManager: DIComponent by lazy { DIComponent() }
    val viewModel: ActivityPrayerViewModel by activityViewModels()

    /**
     * Picker positions map one to one onto this list, so index i stands for 9.0 + 0.5 × i; for
     * example, index 18 is 18.0.
     */
    @JvmField
    val angleOptions = listOf(
        9.0, 9.5, 10.0, 10.5, 11.0, 11.5, 12.0, 12.5,
        13.0, 13.5, 14.0, 14.5, 15.0, 15.5, 16.0, 16.5,
        17.0, 17.5, 18.0, 18.5, 19.0, 19.5, 20.0, 20.5,
        21.0, 21.5, 22.0, 22.5, 23.0, 23.5
    )

    /**
     * Null whenever the fragment has no view, so callers can check it before touching the layout.
     */
    val viewBinding: FragmentPsCustomAngleBinding?
        get() = if (view != null) binding else null

    override fun initContent() {
        with(binding) {
            footer.labelTv.text = context.getStringOrEmpty(R.string.setting)
            firstLabel.text = "${koinManager.getQuranRepository().getCustomFajrAngle()}°"
            secondLabel.text = "${koinManager.getQuranRepository().getCustomIshaAngle()}°"

            footer.btnBack.setOnClickListener(DebouncedClickListener(500L) { activity?.let {
                findNavController().popBackStack() } })

            btnFajrAngle.setOnClickListener(DebouncedClickListener(500L) { showAnglePickerDialog(true)})

            btnIshaAngle.setOnClickListener(DebouncedClickListener(500L) { showAnglePickerDialog(false)})
        }
    }

    private fun showAnglePickerDialog(isFajr: Boolean) {
        // These labels, from "9.0" to "23.5", are passed to the picker as displayedValues
        // alongside the index ranges.
        val angleStrings = angleOptions.map { it.toString() }.toTypedArray()
        val currentValue = if (isFajr) {
            koinManager.getQuranRepository().getCustomFajrAngle()
        } else {
            koinManager.getQuranRepository().getCustomIshaAngle()
        }
        // Matches the stored angle by exact equality. A value not in the list, such as 18.25,
        // gives -1, which is raised to 0 so the picker opens at 9.0.
        val selectedIndex = angleOptions.indexOfFirst { it == currentValue }.coerceAtLeast(0)

        // Both ranges cover indexes 0 to 29, not angles; the displayed strings give each index its
        // label.
        val intRange = Range(0, angleOptions.size - 1)
        val builder = requireContext().createNumberPickerDialog(
            intRange = intRange,
            stringRange = Range(0, angleOptions.size - 1),
            displayedValues = angleStrings)
            .setDialogTitle(requireContext().getStringOrEmpty(R.string.choose_angles))
            .setDefaultValue(selectedIndex)
            .setCancelButtonLabel(requireContext().getStringOrEmpty(R.string.cancel_btn).uppercase())
            .setConfirmButtonLabel(requireContext().getStringOrEmpty(R.string.ok_btn).uppercase())

        if (isFajr) {
            // The reported index is mapped back through angleOptions, so index 20 stores 19.0 and
            // the label shows 19.0° after the view model recomputes prayer times.
            builder.setOnConfirmListener { index ->
                val chosenAngle = angleOptions[index]
                koinManager.getQuranRepository().setCustomFajrAngle(chosenAngle)
                viewModel.updatePrayerTimes()
                binding.firstLabel.text = "$chosenAngle°"
            }
        } else {
            builder.setOnConfirmListener { index ->
                val chosenAngle = angleOptions[index]
                koinManager.getQuranRepository().setCustomIshaAngle(chosenAngle)
                viewModel.updatePrayerTimes()
                binding.secondLabel.text = "$chosenAngle°"
            }
        }
        builder.toCompose().show()
    }

}
