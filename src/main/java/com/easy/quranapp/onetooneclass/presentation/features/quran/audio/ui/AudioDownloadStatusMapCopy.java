/*
 * Builds a Status ordinal table where RUNNING, COMPLETED and PAUSED take cases 1, 2 and 3 and all
 * other constants keep 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.downloader.Status;

// Ordinal-to-case table for switches over Status.
public abstract class AudioDownloadStatusMapCopy {
    public static final int[] $SwitchMap$com$downloader$Status;

    static {
        int[] iArr = new int[Status.values().length];
        // The case numbers do not depend on ordinals, so reordering Status keeps each constant's
        // case.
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
