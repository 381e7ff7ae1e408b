/*
 * A touch listener whose behaviour is chosen by a type number. Types 0, 1 and 2 ask the parent not
 * to intercept the gesture, so a scrolling container does not take the touch from the child. Any
 * other type plays a press animation. Every branch returns false, so the view's own touch and
 * click handling still runs.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final int type;

    public ScaleTouchListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                // The request is made again on every event this listener receives.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 1:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            case 2:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            default:
                // Shrinks the view while pressed and restores it on release or cancel.
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN: the view scales to 0.9 in both axes over 50 ms.
                if (action == 0) {
                    ViewPropertyAnimator duration = view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(50);
                    duration.start();
                } else if (action == 1 || action == 3) {
                    // Reached on ACTION_UP (1) or ACTION_CANCEL (3). Restoring on cancel too keeps
                    // the view from staying shrunk when a parent takes over the gesture.
                    // ACTION_MOVE (2) changes nothing.
                    ViewPropertyAnimator duration2 = view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(50);
                    duration2.start();
                }
                return false;
        }
    }
}
