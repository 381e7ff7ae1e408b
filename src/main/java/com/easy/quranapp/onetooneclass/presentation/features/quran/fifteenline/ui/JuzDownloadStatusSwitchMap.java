package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.downloader.Status;

// Ordinal lookup table used when switching on the downloader's Status.
public abstract class JuzDownloadStatusSwitchMap {
    public static final int[] $SwitchMap$com$downloader$Status;

    static {
        // Only RUNNING, COMPLETED and PAUSED get case numbers 1 to 3. Every other status stays 0
        // and reaches the default branch.
        int[] is = new int[Status.values().length];
        try {
            is[Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Status.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$downloader$Status = is;
    }
}
