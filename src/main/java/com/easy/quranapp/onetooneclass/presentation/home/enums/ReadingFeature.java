/*
 * Lists four reading features; getEntries returns a single EnumEntries list, built once from
 * values() when the class loads, in declaration order.
 */
package com.easy.quranapp.onetooneclass.presentation.home.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReadingFeature {
    HADITH,
    DHIKR_DUA,
    HAJ_UMRA,
    RAMADAN,
    ;

    private static final EnumEntries<ReadingFeature> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ReadingFeature> getEntries() {
        return ENTRIES;
    }
}
