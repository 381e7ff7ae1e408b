/*
 * Gives ViewPager2 the four tabs of the 15-line Quran index. Both constructors end in the same
 * FragmentStateAdapter setup, so the tab set is the same whichever one a caller uses.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineBookmarkFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineSurahFragment

/**
 * The 15-line Quran tabs: surah list, juz list, favourites and bookmarks.
 */
class FifteenLinePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    // kind is the caller's tag for the tab set; there is one.
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle, kind: Int) : this(fragmentManager, lifecycle)

    /**
     * Four pages; ViewPager2 never asks for a position outside 0 to 3.
     */
    override fun getItemCount(): Int = 4

    /**
     * A new fragment is built for each position on request, and position 3 reaches the else branch
     * to give the bookmarks.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> FifteenLineSurahFragment()
        1 -> FifteenLineJuzFragment()
        2 -> FifteenLineFavoriteFragment()
        else -> FifteenLineBookmarkFragment()
    }
}
