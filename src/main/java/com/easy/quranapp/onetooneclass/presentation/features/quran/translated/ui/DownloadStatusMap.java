/*
 * Builds a table from each com.downloader.Status ordinal to a small case number: RUNNING 1,
 * COMPLETED 2, PAUSED 3. Every other status stays 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.downloader.Status;

public abstract class DownloadStatusMap {
    public static final int[] $SwitchMap$com$downloader$Status;

    static {
        int[] is = new int[Status.values().length];
        // If a constant is missing at run time, the NoSuchFieldError is caught, only that slot
        // stays 0, and the later entries still fill.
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
