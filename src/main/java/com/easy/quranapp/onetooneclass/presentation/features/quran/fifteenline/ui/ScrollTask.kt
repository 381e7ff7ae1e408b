/*
 * Updates the list in two steps: modes 0, 1 and 4 swap in the new items, then post a second task
 * that scrolls when the RecyclerView handles the posted message. The posted task shares
 * positionRef and offsetRef, so it reads their values at run time, not at post time.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import app.binding.FifteenLineBinding
import kotlin.jvm.internal.Ref

class ScrollTask(
    private val fragment: FifteenLineDisplayFragment,
    private val items: ArrayList<Any>,
    private val positionRef: Ref.ObjectRef<Any>,
    private val offsetRef: Ref.IntRef,
    private val mode: Int
): Runnable {

    override fun run() {
        when (mode) {
            0, 1, 4 -> {
                // Clearing empties the old list object itself, so any other holder of that list
                // sees it empty too.
                fragment.paragraphItems?.clear()
                fragment.paragraphItems = ArrayList(items)

                (fragment.binding!! as FifteenLineBinding).recyclerView.post(
                    ScrollTask(
                        positionRef,
                        items,
                        fragment,
                        offsetRef,
                        when (mode) {
                            // Modes map 0→2, 1→3 and 4→5, and all three follow-up modes take the
                            // scroll branch.
                            0 -> 2
                            1 -> 3
                            else -> 5
                        }
                    )
                )
            }

            else -> {
                val pos = positionRef.element;
                if (pos != null) {
                    // With 10 items, position 12 or -1 skips the scroll, and a non-Int element
                    // throws ClassCastException.
                    if ((pos as Int) != -1 && pos < items.size) {
                        fragment.paraLinearLayoutManager.scrollToPositionWithOffset(
                            pos,
                            offsetRef.element
                        )
                    }
                }

                // The flag is cleared whether or not a scroll happened.
                fragment.isProgrammaticScroll = false
            }
        }
    }

    constructor(
        positionRef: Ref.ObjectRef<Any>,
        items: ArrayList<Any>,
        fragment: FifteenLineDisplayFragment,
        offsetRef: Ref.IntRef,
        mode: Int
    ) : this(fragment, items, positionRef, offsetRef, mode)

}
