/*
 * Feeds ViewPager2 the three audio Quran tabs through FragmentStateAdapter, which creates each one
 * on demand.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioQuranSurahFragment

/**
 * The audio Quran tabs: surah list, juz list and favourites.
 */
class AudioPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Three pages, so createFragment is asked only for positions 0, 1 and 2.
     */
    override fun getItemCount(): Int = 3

    /**
     * Position 2 reaches the else branch, and every call makes a new instance.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> AudioQuranSurahFragment()
        1 -> AudioQuranJuzFragment()
        else -> AudioQuranFavoriteFragment()
    }
}
