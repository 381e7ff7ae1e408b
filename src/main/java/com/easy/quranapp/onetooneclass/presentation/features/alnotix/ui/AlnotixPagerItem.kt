/*
 * The screen's three tabs in pager order, each with a title resource and a factory that builds a
 * new fragment on every call.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import androidx.fragment.app.Fragment
import com.easy.quranapp.onetooneclass.R

// Tabs of the dhikr and dua screen
enum class AlnotixPagerItem(val displayTitleRes: Int, val createFragment: () -> Fragment) {
    DUA(R.string.tab_dua, { DuaFragment() }),
    DHIKR(R.string.tab_dhikr, { DhikrFragment() }),
    FAVORITE(R.string.tab_favorite, { AlnotixFavoriteFragment() });

    companion object {
        /**
         * position indexes declaration order, so 0 is DUA and 2 is FAVORITE; any other position
         * throws IndexOutOfBoundsException.
         */
        operator fun get(position: Int) = entries[position]
    }
}
