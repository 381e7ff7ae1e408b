/*
 * Fills, at class initialisation, an int array with one slot per QuranPlayingEnums constant,
 * writing 1 through 11 at the ordinals of the eleven listed states and errors. Code that switches
 * on the enum can then branch on the stored number, and any ordinal left unwritten reads 0.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui;

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums;

// Ordinal lookup table used when switching on QuranPlayingEnums.
public abstract class FifteenLinePlaybackSwitchMap {
    /**
     * The lookup is table[state.ordinal()]. For example, STATE_BUFFERING's slot holds 4 and
     * ERROR_CODE_IO_FILE_NOT_FOUND's slot holds 10. The array is public and writable, so changes
     * to it affect every reader.
     */
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums;

    static {
        // values().length guarantees an index for every ordinal.
        int[] is = new int[QuranPlayingEnums.values().length];
        // Each write is guarded on its own, so if a constant is absent when the code runs, only
        // that slot stays 0 and the remaining writes still happen.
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
        $SwitchMap$com$easy$quranapp$onetooneclass$utils$enums$QuranPlayingEnums = is;
    }
}
