package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2
import com.easy.quranapp.onetooneclass.presentation.startup.StartupMenuFragment
import com.easy.quranapp.onetooneclass.presentation.startup.StartupOnboardingFragment

// Page changes of the startup sliders; kind 3 is the menu, any other kind the onboarding.
class PageChangeDispatcher(private val fragment: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (kind) {
            3 -> (fragment as StartupMenuFragment).binding.indicator.setCurrentPosition(position)
            else -> (fragment as StartupOnboardingFragment).binding.indicatorView.setCurrentPosition(position)
        }
    }
}
