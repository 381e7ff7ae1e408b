/*
 * Declares eleven constants, six playback states and five error codes, and exposes them as a
 * Kotlin EnumEntries list.
 */
package com.easy.quranapp.onetooneclass.utils.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuranPlayingEnums {
    STATE_READY,
    STATE_PLAYING,
    STATE_PAUSE,
    STATE_BUFFERING,
    STATE_ENDED,
    STATE_IDLE,
    ERROR_CODE_IO_BAD_HTTP_STATUS,
    ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
    ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
    ERROR_CODE_IO_FILE_NOT_FOUND,
    ERROR_UNKNOWN;

    /**
     * Built once from values() when the class initialises, so getEntries returns the same shared
     * list, in declaration order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
