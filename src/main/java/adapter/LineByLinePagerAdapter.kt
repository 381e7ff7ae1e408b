/*
 * Supplies ViewPager2 with the four line-by-line Quran tabs. FragmentStateAdapter asks for each
 * page by position and keeps its state while the user swipes.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineBookmarkFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineFavoriteFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineJuzFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineSurahFragment

/**
 * The line-by-line Quran tabs: surah list, juz list, favourites and bookmarks.
 */
class LineByLinePagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * The count must match the branches in createFragment, because ViewPager2 asks only for
     * positions 0 to 3.
     */
    override fun getItemCount(): Int = 4

    /**
     * Each call builds a new fragment, as FragmentStateAdapter expects. Position 3, the last one,
     * falls into the else branch.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> LineByLineSurahFragment()
        1 -> LineByLineJuzFragment()
        2 -> LineByLineFavoriteFragment()
        else -> LineByLineBookmarkFragment()
    }
}
