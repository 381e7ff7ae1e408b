/*
 * Passes the selected page of a ViewPager2 to the fragment that kind names, either moving that
 * fragment's page indicator or telling the 16-line display.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.easy.quranapp.onetooneclass.presentation.startup.StartupMenuFragment
import com.easy.quranapp.onetooneclass.presentation.startup.StartupOnboardingFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui.IxrerelDisplayFragment

// Page changes: kind 2 is the 16-line pager, kind 3 the startup menu, any other kind the onboarding.
class PageChangeDispatcher(private val fragment: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // fragment is cast according to kind, so a mismatched pair throws ClassCastException on
        // the first page change.
        when (kind) {
            2 -> (fragment as IxrerelDisplayFragment).onPageShown(position)
            3 -> (fragment as StartupMenuFragment).binding.indicator.setCurrentPosition(position)
            else -> (fragment as StartupOnboardingFragment).binding.indicatorView.setCurrentPosition(position)
        }
    }
}
