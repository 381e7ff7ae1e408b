/*
 * Feeds ViewPager2 the 16-line Quran tab fragments; the caller fixes the tab count, and a new
 * fragment is built only when a tab first needs one, with saved state kept by
 * FragmentStateAdapter.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelJuzFragment

/**
 * The 16-line Quran tabs: juz at position 0, favourites at every other position.
 */
class SixteenlineQuranPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle, private val count: Int) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Set by the constructor; with count 2 the tabs are juz, then favourites.
     */
    override fun getItemCount(): Int = count

    /**
     * With count 3, positions 1 and 2 each get their own favourites fragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) IxrerelJuzFragment() else IxrerelFavoriteFragment()
}
