package com.easy.quranapp.onetooneclass.ads.natives.enums;

import enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Layout slots for native ads. ENTRIES is built once from values(), so getEntries returns the same
 * list on every call.
 */
public enum NativeLayoutType {
    SPLASH_LANGUAGE,
    SPLASH_MENU,

    HOME,
    QURAN_HOME,
    QURAN,
    PRAYER,
    CALENDAR,
    TASBIH,
    ALNOTIX,
    RAMADAN,

    SYVORIX,
    EXIT;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
