package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums;

// Ordinal lookup table used when switching on QuranPlayingEnums.
public abstract class JuzPlayingStateSwitchMap {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums;

    static {
        // One slot per ordinal. Constants not listed stay 0, match no case label and reach the
        // default branch.
        int[] is = new int[QuranPlayingEnums.values().length];
        // Every store is guarded on its own. If a constant is missing at run time,
        // NoSuchFieldError leaves only that slot at 0 and class initialization still succeeds.
        try {
            // The numbers 1 to 11 follow this listing, so they stay stable if the enum is
            // reordered.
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
        $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums = is;
    }
}
