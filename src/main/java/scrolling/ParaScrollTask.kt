package scrolling

import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment

/** Brings the reader's start page to the top, when the list of size pages holds it. */
class ParaScrollTask(private val size: Int, private val fragment: FifteenLineDisplayFragment) : Runnable {
    override fun run() {
        if (fragment.startPosition in 0 until size) {
            fragment.paraLinearLayoutManager.scrollToPositionWithOffset(fragment.startPosition, 0)
        }
    }
}
