/*
 * Lists the native ad placements and layout variants as enum constants, and exposes them as a
 * Kotlin EnumEntries list built once from values(), so Kotlin callers can iterate them without a
 * fresh array each call.
 */
package com.easy.quranapp.onetooneclass.ads.natives.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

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
    EXIT,

    SMALL_NATIVE_WITH_MEDIA,
    MEDIUM_NATIVE_WITH_MEDIA,
    SMALL_NATIVE,
    LARGE_NATIVE,
    LARGE_NATIVE_SMALL_MEDIA,
    HALF_SCREEN_NATIVE_WITH_LARGE_MEDIA,
    HALF_SCREEN_NATIVE_WITH_MEDIA,
    SMALL_NATIVE_WITHOUT_BACKGROUND,
    MEDIUM_NATIVE,
    LANGUAGE_SELECTION_SMALL_NATIVE_WITH_MEDIA,
    LANGUAGE_SELECTION_MEDIUM_NATIVE_WITH_MEDIA,
    LANGUAGE_SELECTION_LARGE_NATIVE;

    /**
     * Built when the class initializes, so the list keeps declaration order and any constant added
     * above appears in it.
     */
    private static final EnumEntries<NativeLayoutType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NativeLayoutType> getEntries() {
        return ENTRIES;
    }
}
