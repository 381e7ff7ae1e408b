/*
 * Implements a ViewPager2 page-change callback that reacts only to page selection, passing the new
 * position with fixed message and tag strings.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.ads.gB;


// Logs the selected page of a ViewPager2.
public final class AlnotixPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    /**
     * Stored but has no visible effect, because every branch below does the same thing.
     */
    public final int kind;

    public AlnotixPageChangeCallback(int kind) {
        this.kind = kind;
    }

    /**
     * The no-argument constructor sets kind to 0.
     */
    public AlnotixPageChangeCallback() {
        this(0);
    }

    @Override
    public final void onPageSelected(int position) {
        int kind = this.kind;
        // All branches make the same call with the same arguments, so any kind gives the same
        // result, including values above 5 and negative values.
        switch (kind) {
            case 0:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            case 1:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            case 2:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            case 3:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            case 4:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            case 5:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
            default:
                gB.q(position, "Selected Page: ", "ViewPager2");
                return;
        }
    }
}
