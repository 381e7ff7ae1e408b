/*
 * One pager page that writes its section number into a fragment-scoped PremiumViewModel in
 * onCreate. Once the view exists, it observes that model's mappedLiveData.
 */
package com.easy.quranapp.onetooneclass.presentation.startup.menu

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupMenuSliderBinding
import app.functions.PremiumViewModel

class FragmentMenuSlidePlaceholder :
    ViewBindingFragment<FragmentStartupMenuSliderBinding>(FragmentStartupMenuSliderBinding::inflate) {

    lateinit var pagerViewModel: PremiumViewModel

    val menuIcons: List<Int> = listOf(
        2131166017,
        2131166018,
        2131166019
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so each page gets its own view model.
        pagerViewModel = ViewModelProvider(
            this@FragmentMenuSlidePlaceholder
        )[PremiumViewModel::class.java].apply {
            // With no arguments the section is 1, but if arguments exist without the key, getInt
            // returns 0.
            statusLiveData.value = arguments?.getInt("section_number") ?: 1
        }
    }

    override fun initContent() {
        // Tied to viewLifecycleOwner, so the subscription ends when the page's view is destroyed.
        pagerViewModel.mappedLiveData.observe(viewLifecycleOwner) {

        }
    }
}
