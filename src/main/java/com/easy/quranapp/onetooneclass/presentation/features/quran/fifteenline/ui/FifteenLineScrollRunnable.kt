/*
 * Runs a deferred UI step for the display fragment. Mode 0 installs a touch listener on touchView,
 * and other modes scroll the para list to currentPosition.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

class FifteenLineScrollRunnable(
    private val mode: Int,
    private val fragment: FifteenLineDisplayFragment
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.binding2?.touchView?.setOnTouchListener(
                FifteenLineTouchListener(
                    1,
                    fragment
                )
            )

            // Mode 3 uses sectionCount as the pixel offset; every other non-zero mode scrolls with
            // offset 0.
            3 -> fragment.paraLinearLayoutManager.scrollToPositionWithOffset(
                fragment.currentPosition,
                fragment.sectionCount
            )

            else -> fragment.paraLinearLayoutManager.scrollToPositionWithOffset(
                fragment.currentPosition, 0
            )
        }
    }
}
