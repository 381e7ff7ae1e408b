/*
 * Refreshes the fragment's displayed list and then restores a scroll position in two posted steps.
 * A first-stage action (0, 1, 2 or 4) replaces fragment.displayedItems with a copy of the given
 * items and posts a second-stage runnable (3, 5, 7 or 6 respectively) to the list view, so the
 * scroll runs in a later message on the UI thread. The second stage scrolls the layout manager to
 * the shared position and offset, then clears isUpdating. Position and offset live in Ref holders,
 * so the values used are whatever the holders contain when the second stage runs.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import kotlin.jvm.internal.Ref

class ListScrollRunnable : Runnable {
    val action: Int
    val fragment: LineByLineDisplayFragment
    /**
     * Stored as List but always built from an ArrayList, which is why the posted follow-ups can
     * cast it back.
     */
    val items: List<Any?>
    /**
     * Shared holders rather than plain values: run reads element at call time, so it sees any
     * write made through the same holder after construction.
     */
    val scrollPosition: Ref.ObjectRef<Int?>
    val scrollOffset: Ref.IntRef

    constructor(
        fragment: LineByLineDisplayFragment,
        list: ArrayList<Any?>,
        scrollPosition: Ref.ObjectRef<Int?>,
        scrollOffset: Ref.IntRef,
        action: Int
    ) {
        this.action = action
        this.fragment = fragment
        this.items = list
        this.scrollPosition = scrollPosition
        this.scrollOffset = scrollOffset
    }

    /**
     * Sets the same fields as the first constructor, with the parameters in a different order; the
     * posted follow-up steps use this one.
     */
    constructor(
        scrollPosition: Ref.ObjectRef<Int?>,
        list: ArrayList<Any?>,
        fragment: LineByLineDisplayFragment,
        scrollOffset: Ref.IntRef,
        action: Int
    ) {
        this.action = action
        this.scrollPosition = scrollPosition
        this.items = list
        this.fragment = fragment
        this.scrollOffset = scrollOffset
    }

    override fun run() {
        when (action) {
            0 -> {
                // Clearing the old list empties that object for any other holder still referring
                // to it; the fragment then gets its own copy, so later changes to items do not
                // reach displayedItems.
                fragment.displayedItems?.clear()
                fragment.displayedItems = ArrayList(items)
                val list = fragment.binding.list
                @Suppress("UNCHECKED_CAST")
                list.post(ListScrollRunnable(scrollPosition, items as ArrayList<Any?>, fragment, scrollOffset, 3))
                return
            }

            1 -> {
                fragment.displayedItems?.clear()
                fragment.displayedItems = ArrayList(items)
                val list = fragment.binding.list
                @Suppress("UNCHECKED_CAST")
                list.post(ListScrollRunnable(scrollPosition, items as ArrayList<Any?>, fragment, scrollOffset, 5))
                return
            }

            2 -> {
                fragment.displayedItems?.clear()
                fragment.displayedItems = ArrayList(items)
                val list = fragment.binding.list
                @Suppress("UNCHECKED_CAST")
                list.post(ListScrollRunnable(scrollPosition, items as ArrayList<Any?>, fragment, scrollOffset, 7))
                return
            }

            3 -> {
                val position = scrollPosition.element
                // Example: with 10 items, position 9 scrolls, while null, -1 or 10 skips the
                // scroll; isUpdating is cleared in every case, so the theme toggles in
                // LineByLineActionFunction, which check it, work again.
                if (position != null && position != -1 && position < items.size) {
                    fragment.lineByLineLinearLayoutManager.scrollToPositionWithOffset(position, scrollOffset.element)
                }
                fragment.isUpdating = false
                return
            }

            4 -> {
                fragment.displayedItems?.clear()
                fragment.displayedItems = ArrayList(items)
                val list = fragment.binding.list
                @Suppress("UNCHECKED_CAST")
                list.post(ListScrollRunnable(scrollPosition, items as ArrayList<Any?>, fragment, scrollOffset, 6))
                return
            }

            5 -> {
                val position = scrollPosition.element
                if (position != null && position != -1 && position < items.size) {
                    fragment.lineByLineLinearLayoutManager.scrollToPositionWithOffset(position, scrollOffset.element)
                }
                fragment.isUpdating = false
                return
            }

            6 -> {
                val position = scrollPosition.element
                if (position != null && position != -1 && position < items.size) {
                    fragment.lineByLineLinearLayoutManager.scrollToPositionWithOffset(position, scrollOffset.element)
                }
                fragment.isUpdating = false
                return
            }

            else -> {
                val position = scrollPosition.element
                if (position != null && position != -1 && position < items.size) {
                    fragment.lineByLineLinearLayoutManager.scrollToPositionWithOffset(position, scrollOffset.element)
                }
                fragment.isUpdating = false
                return
            }
        }
    }
}
