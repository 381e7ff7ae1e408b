/*
 * Shows one onboarding slide image picked by a section index. onCreate reads "section_number" from
 * the arguments into the view model's statusLiveData, with a default of 1. initContent then
 * watches mappedLiveData and shows the drawable at the emitted index.
 */
package com.easy.quranapp.onetooneclass.presentation.startup.onboarding

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupOnboardingSliderBinding
import app.functions.PremiumViewModel

class FragmentBoardingSlidePlaceholder :
    ViewBindingFragment<FragmentStartupOnboardingSliderBinding>(FragmentStartupOnboardingSliderBinding::inflate) {

    lateinit var pagerViewModel: PremiumViewModel

    // Pairs each section index with a drawable resource to display.
    val imageResIds = listOf(
        R.drawable.ic_quran_tab_1,
        R.drawable.ic_quran_tab_2,
        R.drawable.ic_quran_tab_3,
        R.drawable.ic_quran_tab_4
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so each slide keeps its own value. It must be
        // set here because initContent reads the lateinit field.
        pagerViewModel = ViewModelProvider(this)[PremiumViewModel::class.java]
            .apply { statusLiveData.value = arguments?.getInt("section_number") ?: 1 }
    }


    override fun initContent() {
            pagerViewModel.mappedLiveData.observe(viewLifecycleOwner, Observer { index ->
                val imageRes = imageResIds.getOrElse(index) { R.drawable.ic_quran_tab_1 }
                // The index is read as zero-based, so 0 shows tab 1. An index outside 0..3, such
                // as 4 or -1, falls back to tab 1 through getOrElse.
                binding?.imageTile?.setImageResource(imageRes)

            })



    }
}
