/*
 * Logs scroll state changes of a RecyclerView in the line-by-line display. For every kind, the
 * idle state is logged only while the fragment is started, dragging is always logged, and settling
 * is not logged. onScrolled does no work for any kind.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class ParagraphScrollListener(
    private val fragment: LineByLineDisplayFragment,
    private val kind: Int
) : RecyclerView.OnScrollListener() {

    /**
     * Log tag shared by every message this listener writes.
     */
    private val tag = "quranparagraph"

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when(kind) {
            0 -> {}
            1 -> {}
            else -> {}
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when(kind) {
            0 -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // Returning early when the fragment is not started skips the idle log for
                        // a fragment that is stopped or detached.
                        if (!fragment.isFragmentStarted()) return
                        Log.d(tag, "Scroll stopped")
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Log.d(tag, "Scroll dragging ")
                    }
                }
            }
            1 -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!fragment.isFragmentStarted()) return
                        Log.d(tag, "Scroll stopped")
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Log.d(tag, "Scroll dragging ")
                    }
                }
            }
            else -> {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (!fragment.isFragmentStarted()) return
                        Log.d(tag, "Scroll stopped")
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        Log.d(tag, "Scroll dragging ")
                    }
                }
            }
        }
    }

}
