package com.easy.quranapp.onetooneclass.utils.listeners

import android.os.SystemClock
import android.view.View

/**
 * Runs clickAction for a click, and drops any further click that comes within debounceTime ms of
 * the last one that ran.
 */
class DebouncedClickListener(
    private val debounceTime: Long,
    private val clickAction: () -> Any?
) : View.OnClickListener {

    private var lastClickTime = Long.MIN_VALUE / 2

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < debounceTime) return
        lastClickTime = now
        clickAction()
    }
}

fun View.setDebouncedClickListener(debounceTime: Long, clickAction: () -> Any?) {
    setOnClickListener(DebouncedClickListener(debounceTime, clickAction))
}
