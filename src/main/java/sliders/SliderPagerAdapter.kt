/*
 * ViewPager2 pages of the startup menu. FragmentStateAdapter creates and restores them through the
 * given fragment manager and lifecycle, and the page count is fixed when the adapter is built.
 */
package sliders

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.startup.menu.FragmentMenuSlidePlaceholder

// One menu slide a page; each slide is told its index as section_number.
class SliderPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageCount: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pageCount

    /**
     * The position goes in through arguments, which survive fragment recreation, while a
     * constructor parameter would be lost.
     */
    override fun createFragment(position: Int): Fragment =
        FragmentMenuSlidePlaceholder().apply { arguments = bundleOf("section_number" to position) }
}
