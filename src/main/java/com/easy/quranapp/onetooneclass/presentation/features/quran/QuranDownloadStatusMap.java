/*
 * Gives each downloader Status constant a fixed case number for switch statements: RUNNING 1,
 * COMPLETED 2, PAUSED 3, and 0 for any other constant.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran;

import com.downloader.Status;

// Ordinal-to-case table for switches over Status.
public abstract class QuranDownloadStatusMap {
    public static final int[] $SwitchMap$com$downloader$Status;

    static {
        int[] iArr = new int[Status.values().length];
        // Each write has its own try, so a constant missing at runtime leaves only its own slot at
        // 0.
        try {
            iArr[Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Status.COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Status.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$downloader$Status = iArr;
    }
}
