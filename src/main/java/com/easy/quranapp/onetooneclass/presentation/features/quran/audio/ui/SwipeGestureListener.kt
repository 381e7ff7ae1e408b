/*
 * Turns a horizontal fling into a one-step font size change on one of three screens chosen by
 * fragmentType: 0 is AudioQuranPlayerFragment, 1 is FifteenLineDisplayFragment and any other value
 * is LineByLineDisplayFragment. Every branch runs the same tests in the same order: a start event
 * exists, the fragment is started, horizontal travel exceeds vertical travel, at least 1000 ms
 * have passed since the last stamp, and then the distance and speed thresholds are met. The
 * timestamp lives in the caller's Ref.LongRef, so every listener sharing it also shares the
 * throttle. A rightward fling passes 1 and a leftward fling passes -1.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui.FifteenLineDisplayFragment
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.LineByLineDisplayFragment
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class SwipeGestureListener(
    private val fragment: ViewBindingFragment<*>,
    private val lastFlingTime: Ref.LongRef,
    private val fragmentType: Int
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Both thresholds use strict comparisons: the distance is checked against MotionEvent pixel
     * coordinates and the speed against GestureDetector velocity in pixels per second, so a value
     * of exactly 50 fails.
     */
    private val minDistance = 50
    private val minVelocity = 50

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (fragmentType) {
            0 -> {
                // AudioQuranPlayerFragment
                e1?.let {
                    val audioFragment = fragment as AudioQuranPlayerFragment
                    if (!isFragmentStarted(audioFragment)) return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    if (abs(diffX) > abs(diffY)) {
                        val currentTime = System.currentTimeMillis()
                        // The time is stamped before the distance and speed test, so a short or
                        // slow horizontal fling still blocks the next fling for one second. For
                        // example, diffX -30 arriving 1200 ms after the last stamp returns false,
                        // and a valid fling with diffX 120, diffY 40 and velocityX 600 arriving
                        // 500 ms later is also ignored.
                        if (currentTime - lastFlingTime.element >= 1000L) {
                            lastFlingTime.element = currentTime
                            if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                                if (diffX > 0) {
                                    // profileCardBinding must be non-null here, otherwise the !!
                                    // throws NullPointerException.
                                    audioFragment.changeFontSize(1, audioFragment.profileCardBinding!!.fontSizeFrameLayout)
                                } else {
                                    audioFragment.changeFontSize(-1, audioFragment.profileCardBinding!!.fontSizeFrameLayout)
                                }
                                return true
                            }
                        }
                    }
                }
                false
            }
            1 -> {
                // FifteenLineDisplayFragment
                e1?.let {
                    val fifteenFragment = fragment as FifteenLineDisplayFragment
                    if (!isFragmentStarted(fifteenFragment)) return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    if (abs(diffX) > abs(diffY)) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastFlingTime.element >= 1000L) {
                            lastFlingTime.element = currentTime
                            if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                                if (diffX > 0) {
                                    // The fifteen-line screen passes binding2's frame as the
                                    // target view, so binding2 must be non-null.
                                    fifteenFragment.changeFontSize(1, fifteenFragment.binding2!!.frame)
                                } else {
                                    fifteenFragment.changeFontSize(-1, fifteenFragment.binding2!!.frame)
                                }
                                return true
                            }
                        }
                    }
                }
                false
            }
            else -> {
                // LineByLineDisplayFragment
                e1?.let {
                    val lineFragment = fragment as LineByLineDisplayFragment
                    if (!isFragmentStarted(lineFragment)) return false
                    val diffX = e2.x - e1.x
                    val diffY = e2.y - e1.y
                    if (abs(diffX) > abs(diffY)) {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastFlingTime.element >= 1000L) {
                            lastFlingTime.element = currentTime
                            if (abs(diffX) > minDistance && abs(velocityX) > minVelocity) {
                                if (diffX > 0) {
                                    // headerBinding.actions is cast to FrameLayout, so that view
                                    // has to be a FrameLayout.
                                    lineFragment.changeFontSize(1, lineFragment.headerBinding!!.actions as FrameLayout)
                                } else {
                                    lineFragment.changeFontSize(-1, lineFragment.headerBinding!!.actions as FrameLayout)
                                }
                                return true
                            }
                        }
                    }
                }
                false
            }
        }
    }
}
