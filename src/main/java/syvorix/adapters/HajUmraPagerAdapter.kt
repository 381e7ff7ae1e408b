/*
 * A two-page ViewPager2 adapter for the Hajj and Umrah guides. FragmentStateAdapter owns the
 * fragments it creates and keeps their state through the given manager and lifecycle.
 */
package syvorix.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.HajjFragment
import com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui.UmraFragment

// Page 0 is Hajj, page 1 Umrah
class HajUmraPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives UmraFragment; with a count of 2, that is position 1.
     */
    override fun createFragment(position: Int): Fragment = if (position == 0) HajjFragment() else UmraFragment()
}
