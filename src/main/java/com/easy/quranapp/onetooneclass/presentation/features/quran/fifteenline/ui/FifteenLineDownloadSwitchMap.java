package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.downloader.Status;

// Ordinal lookup table used when switching on the downloader's Status.
public abstract class FifteenLineDownloadSwitchMap {
    public static final int[] $SwitchMap$com$downloader$Status;
    // The same table under the name the reader's download step reads.
    public static final int[] SWITCH_MAP;

    static {
        // RUNNING, COMPLETED and PAUSED get 1 to 3. Any other status keeps 0 and reaches the
        // default branch, and a missing constant leaves 0.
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
        SWITCH_MAP = is;
    }
}
