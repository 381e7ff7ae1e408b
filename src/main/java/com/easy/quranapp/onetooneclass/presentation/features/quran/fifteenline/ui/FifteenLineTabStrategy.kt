/*
 * Gives each tab of a TabLayoutMediator its title from string resources, chosen by the tab's
 * position.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import androidx.fragment.app.Fragment
import com.easy.quranapp.onetooneclass.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the reader tabs in FifteenLinePagerAdapter's order; kind is the caller's tag.
 */
class FifteenLineTabStrategy(private val fragment: Fragment, private val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.getString(
            when (position) {
                0 -> R.string.sura
                1 -> R.string.para
                // Positions 0 to 2 get sura, para and favourites; position 3 and any higher
                // position get the bookmark title.
                2 -> R.string.quran_tab_favourite
                else -> R.string.quran_tab_bookmark
            }
        )
    }
}
