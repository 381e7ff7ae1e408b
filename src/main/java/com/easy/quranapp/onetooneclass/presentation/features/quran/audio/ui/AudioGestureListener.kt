package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.GestureDetector
import android.view.MotionEvent
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment
import kotlin.jvm.internal.Ref

/**
 * Taps on the 15-line reader: a double tap opens its settings drawer. lastTapTime keeps the time
 * of the last tap.
 */
class AudioGestureListener(
    private val fragment: FifteenLineDisplayFragment,
    private val lastTapTime: Ref.LongRef,
    private val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        lastTapTime.element = e.eventTime
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        lastTapTime.element = e.eventTime
        fragment.drawerDialog?.show()
        return true
    }
}
