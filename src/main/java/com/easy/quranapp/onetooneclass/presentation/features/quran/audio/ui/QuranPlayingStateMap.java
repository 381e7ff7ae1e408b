/*
 * Builds, once at class load, an array indexed by QuranPlayingEnums ordinal that gives switch
 * statements a fixed case number for each player state. READY, PLAYING, PAUSE, BUFFERING, ENDED
 * and IDLE take cases 1 to 6, and the five error codes take 7 to 11, in the order listed here. A
 * constant not listed keeps 0, which matches no case and so reaches the switch's default branch.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums;

// Ordinal-to-case table for switches over QuranPlayingEnums.
public abstract class QuranPlayingStateMap {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums;

    static {
        // Sizing from values() gives every constant a slot, even ones added later, and each new
        // slot starts at 0.
        int[] iArr = new int[QuranPlayingEnums.values().length];
        // Each write has its own try, so a constant missing at runtime makes only that entry throw
        // NoSuchFieldError. Its slot stays 0 and the rest are still filled.
        try {
            iArr[QuranPlayingEnums.STATE_READY.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[QuranPlayingEnums.STATE_PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[QuranPlayingEnums.STATE_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[QuranPlayingEnums.STATE_BUFFERING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[QuranPlayingEnums.STATE_ENDED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[QuranPlayingEnums.STATE_IDLE.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            // Example: ERROR_CODE_IO_BAD_HTTP_STATUS maps to case 7 whatever its ordinal is, so
            // reordering the enum does not change which branch a switch takes.
            iArr[QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr[QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr[QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.ordinal()] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr[QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND.ordinal()] = 10;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr[QuranPlayingEnums.ERROR_UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError unused11) {
        }
        $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums = iArr;
    }
}
