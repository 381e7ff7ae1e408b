package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import android.view.MotionEvent;
import android.view.View;

public final class FifteenLineTouchListener implements View.OnTouchListener {
    public final FifteenLineDisplayFragment fragment;
    public final int mode;

    public  FifteenLineTouchListener(int mode, FifteenLineDisplayFragment fragment){
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * Variant 0: pauses auto-scroll while the user's finger is down and resumes it on
     * release. Other variants: pass every touch event to the gesture detector.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event){
        switch (this.mode){
            case 0:{
                // Every path returns false, so the event is never consumed and still reaches the
                // view's own handling.
                switch (event.getAction()) {
                    case android.view.MotionEvent.ACTION_DOWN: {
                        // Manual touch takes over from auto-scroll; record whether it was on
                        // so we can resume when the user lifts their finger.
                        if (this.fragment.isAutoScrolling) {
                            this.fragment.isAutoScrollEnabled = true;
                            this.fragment.stopAutoScroll();
                        }
                        return false;
                    }
                    case android.view.MotionEvent.ACTION_UP: {
                        // Resume only if we paused it here (not if it was off for another reason).
                        if (!this.fragment.isAutoScrolling && this.fragment.isAutoScrollEnabled) {
                            this.fragment.startAutoScroll();
                        }
                        // Cleared on every release, so a later lift cannot restart a scroll this
                        // listener did not pause.
                        this.fragment.isAutoScrollEnabled = false;
                        return false;
                    }
                }
                // Other actions, such as moves, change no state.
                return false;
            }
            default:{
                // With no detector, the touch is reported as unhandled.
                return this.fragment.gestureDetector != null && this.fragment.gestureDetector.onTouchEvent(event);
            }
        }
    }
}
