/*
 * Page transformer for ViewPager2 that shifts each page along the pager's axis in proportion to
 * its position, using two spacing values fixed at construction. Horizontal shifts are mirrored in
 * right-to-left layouts.
 */
package com.easy.quranapp.onetooneclass.utils.extentions;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerPositionListener implements ViewPager2.PageTransformer {
    public final int fromPosition;
    public final int toPosition;
    public final ViewPager2 pager;


    public PagerPositionListener(int fromPosition, int toPosition, ViewPager2 pager) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.pager = pager;
    }

    // Pulls the neighbouring pages in by the page margin and offset, so they show beside the
    // current one.
    @Override
    public void transformPage(@NonNull View page, float position) {
        // Example: with fromPosition 10 and toPosition 20 the factor is -(40 + 10) = -50, so a
        // page at position 1 moves 50 px back while the current page at 0 stays put.
        float offset = position * -(2 * toPosition + fromPosition);
        if (pager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            // In right-to-left layouts pages are ordered the other way, so the sign flips to keep
            // the same visual pull.
            page.setTranslationX(pager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? -offset : offset);
        } else {
            page.setTranslationY(offset);
        }
    }
}
