/*
 * Passes touches on a view to the player fragment's gesture detector.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class AudioPlayerTouchListener implements View.OnTouchListener {
    public final AudioQuranPlayerFragment fragment;

    public AudioPlayerTouchListener(AudioQuranPlayerFragment audioQuranPlayerFragment) {
        this.fragment = audioQuranPlayerFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector is read on every touch, so setting it later takes effect. While it is null
        // the touch is reported as not consumed.
        GestureDetector gestureDetector = this.fragment.gestureDetector;

        return gestureDetector != null && gestureDetector.onTouchEvent(motionEvent);
    }
}
