package com.easy.quranapp.onetooneclass.utils.extentions;

import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.j_2;

public final class PagerPositionListener implements j_2 {
    public final int fromPosition;
    public final int toPosition;
    public final ViewPager2 pager;


    /**
     * Both positions are stored unchecked, so nothing ensures they fall within the pager's item
     * count.
     */
    public PagerPositionListener(int fromPosition, int toPosition, ViewPager2 pager) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.pager = pager;
    }
}
