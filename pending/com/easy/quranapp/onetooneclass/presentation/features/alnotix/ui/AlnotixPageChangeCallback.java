package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;


// Logs the selected page of a ViewPager2.
public final class AlnotixPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;

    public AlnotixPageChangeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind, including values outside 0 to 5, makes the same call with the same arguments, so
     * kind has no effect on behaviour. position is passed through unchanged.
     */
    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            case 1:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            case 2:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            case 3:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            case 4:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            case 5:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
            default:
                Log.d("ViewPager2", "Selected Page: " + position);
                return;
        }
    }
}
