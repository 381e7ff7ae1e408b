/*
 * Hands every touch on a view to the gesture detector stored in a LineByLineDisplayFragment. The
 * field is read at each event, so a detector assigned after the listener is attached is still
 * used.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final LineByLineDisplayFragment fragment;

    public GestureTouchListener(LineByLineDisplayFragment lineByLineDisplayFragment) {
        this.fragment = lineByLineDisplayFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GestureDetector gestureDetector = this.fragment.gestureDetector;
        // With no detector the touch is not consumed, and the view handles it itself. Otherwise
        // the detector's answer decides whether the event is consumed.
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }
}
