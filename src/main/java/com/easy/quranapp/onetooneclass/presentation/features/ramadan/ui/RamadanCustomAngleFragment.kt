/*
 * Shows the stored Fajr and Isha angles and lets the user change each one from a bottom-sheet list
 * of half-degree steps. Picking an angle saves it to the Quran repository as a Float and then runs
 * initContent again. That rerun rereads both labels and sets the click listeners again, so the
 * screen shows the new value.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentPsCustomAngleBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class RamadanCustomAngleFragment : ViewBindingFragment<FragmentPsCustomAngleBinding>(FragmentPsCustomAngleBinding::inflate) {

    /**
     * Built on first access, then reused for every repository read and write in this fragment.
     */
    val koinManager: DIComponent by lazy { ComponentFactory(10).invoke() as DIComponent }

    /**
     * Holds 30 choices from 9.0 to 23.5 in steps of 0.5. Both the Fajr and Isha sheets use this
     * list.
     */
    @JvmField
    val angles = listOf(
        9.0,
        9.5,
        10.0,
        10.5,
        11.0,
        11.5,
        12.0,
        12.5,
        13.0,
        13.5,
        14.0,
        14.5,
        15.0,
        15.5,
        16.0,
        16.5,
        17.0,
        17.5,
        18.0,
        18.5,
        19.0,
        19.5,
        20.0,
        20.5,
        21.0,
        21.5,
        22.0,
        22.5,
        23.0,
        23.5
    )

    override fun initContent() {
        binding.footer.title.text = requireContext().getStringOrEmpty(R.string.title_ramadan_fajr_isha_angles)

        // The stored Float is shown with a degree sign, so 18.0 becomes "18.0°".
        binding.firstLabel.text = "${koinManager.getQuranRepository().getFajrAngle()}°"
        binding.secondLabel.text = "${koinManager.getQuranRepository().getIshaAngle()}°"

        // Taps within 500 ms of the last handled tap are ignored, which keeps one tap from opening
        // two sheets.
        binding.footer.btnBack.setOnClickListener(DebouncedClickListener(500L) { goBack() })
        binding.btnFajrAngle.setOnClickListener(DebouncedClickListener(500L) {
            // After a pick, the value is saved first and initContent runs after, so the label
            // reads the new angle.
            SelectionBottomSheet(
                request = app.ui.bottomsheet.SelectionRequest(
                    title = requireContext().getStringOrEmpty(R.string.hint_select_fajr_angle),
                    items = angles.map {
                        // The stored Float is widened to Double for the comparison. Half-degree
                        // values such as 18.5 are exact in binary, so they match. A stored value
                        // that is not in the list leaves no row selected.
                        SelectionItem(
                            value = it,
                            label = "$it°",
                            isSelected = it == koinManager.getQuranRepository()
                                .getFajrAngle()
                                .toDouble()
                        )
                    }
                ),
                onItemSelected = { item ->
                    koinManager.getQuranRepository().setFajrAngle(item.value.toFloat())
                    initContent()
                }
            ).show(childFragmentManager)
        })
        binding.btnIshaAngle.setOnClickListener(DebouncedClickListener(500L) {
            SelectionBottomSheet(
                request = app.ui.bottomsheet.SelectionRequest(
                    title = requireContext().getStringOrEmpty(R.string.hint_select_isha_angle),
                    items = angles.map {
                        // Builds the same list as the Fajr sheet, but marks the row that equals
                        // the stored Isha angle.
                        SelectionItem(
                            it,
                            "$it°",
                            it == koinManager.getQuranRepository()
                                .getIshaAngle().toDouble()
                        )
                    }
                ),
                onItemSelected = { item ->
                    koinManager.getQuranRepository().setIshaAngle(item.value.toFloat())
                    initContent()
                }
            ).show(childFragmentManager)
        }

        )

    }
}
