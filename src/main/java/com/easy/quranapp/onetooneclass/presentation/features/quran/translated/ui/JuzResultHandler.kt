/*
 * Reacts to values for LineByLineJuzFragment, with kind choosing what result means. Kind 0 takes a
 * para index and clears its juz favourite flag in the adapter, kind 1 takes a full para list and
 * stores it as pendingItems, and other kinds take a para index and reset the input. The para-index
 * handlers end by setting the view model's input back to -1, a value they ignore, so each index is
 * acted on once.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.ParaListModel

class JuzResultHandler(private val fragment: LineByLineJuzFragment, private val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Example: currentPara 4 copies item 4 with isJuzFavorite = false and submits a
                // new list of all 30 items. A null value, -1, or anything outside 0..29 changes
                // nothing and leaves the input as it is, and so does a fragment that is not
                // started.
                val currentPara = result as Int?
                if (currentPara != null && currentPara != -1 && currentPara in 0..29) {
                    val myFragment = fragment
                    if (!myFragment.isFragmentStarted()) return Unit
                    val cachedPara = myFragment.adapter?.currentList?.toMutableList()

                    if (cachedPara != null && cachedPara.size == 30 && currentPara < cachedPara.size) {
                        cachedPara[currentPara] =
                            (cachedPara[currentPara] as ParaListModel).copy(isJuzFavorite = false)

                        // A new list is submitted instead of changing currentList in place, and
                        // only when the adapter holds exactly 30 items.
                        myFragment.adapter?.submitList(cachedPara.toList())
                    }

                    myFragment.getQuranViewModel().setSurJuzNumberInput(-1)
                }
            }

            1 -> {
                val list = result as ArrayList<ParaListModel>?
                if (list != null) {
                    val myFragment = fragment
                    // Only a full 30-item list is accepted; anything else leaves pendingItems
                    // unchanged.
                    if (!myFragment.isFragmentStarted() || list.isEmpty() || list.size != 30) return Unit

                    // The old items are cleared before the field points at a fresh copy of list.
                    if (myFragment.pendingItems.isNotEmpty()) myFragment.pendingItems.clear()
                    myFragment.pendingItems = ArrayList(list)
                }
            }

            else -> {
                val currentPara = result as Int?
                if (currentPara != null && currentPara != -1) {
                    val myFragment = fragment
                    // This branch checks only that the fragment is added, not that it is started.
                    if (!myFragment.isAdded) return Unit
                    if (!myFragment.binding.recyclerView.isComputingLayout && myFragment.binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        myFragment.adapter?.let { list ->
                            val cachedPara = list.currentList?.toMutableList()
                            if (cachedPara != null && cachedPara.size == 30 && currentPara < 30) {
                                var para = cachedPara[currentPara]

                            }
                        }
                    }


                    // The input is reset whenever the fragment is added, whether or not the
                    // recycler view was idle.
                    myFragment.getQuranViewModel().setSurJuzNumberInput(-1)
                }
            }
        }
        // Every kind returns Unit, so callers get no value back.
        return Unit
    }
}
