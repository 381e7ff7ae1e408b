/*
 * Backs a ViewPager2 with four spiritual tabs and creates each tab's fragment the first time its
 * position is shown.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualDarsFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualDhikrFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualQuranFragment

// Tabs in the order of the collection's tab titles: recitation, dhikr, dars, favourites
class SpiritualPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * This count and the branch order below must stay in step with the tab titles, or tabs would
     * show the wrong content.
     */
    override fun getItemCount(): Int = 4

    /**
     * A new fragment is returned for each request, and any position from 3 up gives the favourites
     * tab.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> SpiritualQuranFragment()
        1 -> SpiritualDhikrFragment()
        2 -> SpiritualDarsFragment()
        else -> SpiritualFavoriteFragment()
    }
}
