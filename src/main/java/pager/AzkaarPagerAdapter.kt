/*
 * Feeds a ViewPager2 the azkaar pages, each built by its AlnotixPagerItem entry;
 * FragmentStateAdapter keeps their state through the given fragment manager and lifecycle.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPagerItem

// One page per AlnotixPagerItem, in its order
class AzkaarPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = AlnotixPagerItem.entries.size

    /**
     * ViewPager2 asks only for positions below getItemCount, so the lookup stays within the
     * entries.
     */
    override fun createFragment(position: Int): Fragment = AlnotixPagerItem[position].createFragment()
}
