/*
 * Maps each QuranPlayingEnums ordinal to a fixed case number, so switches over playback states can
 * branch on stable integers. The six player states from STATE_READY to STATE_IDLE take 1 to 6, and
 * the five error codes take 7 to 11. Any constant not listed keeps 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums;

public abstract class QuranPlayingStateMap {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums;

    static {
        // Sized to the enum's current constant count, so every ordinal has a slot; constants added
        // later simply read 0.
        int[] is = new int[QuranPlayingEnums.values().length];
        // Each entry has its own try. A constant missing at run time throws NoSuchFieldError,
        // which is caught, so only that slot stays 0 and the rest still fill.
        try {
            is[QuranPlayingEnums.STATE_READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.STATE_PLAYING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.STATE_PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.STATE_BUFFERING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.STATE_ENDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.STATE_IDLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[QuranPlayingEnums.ERROR_UNKNOWN.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry has been attempted, so readers never see a half-filled
        // table.
        $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums = is;
    }
}
