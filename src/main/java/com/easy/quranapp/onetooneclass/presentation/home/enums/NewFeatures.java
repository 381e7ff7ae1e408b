/*
 * Holds two constants; getEntries returns one EnumEntries list, built once from values() at class
 * load, in declaration order.
 */
package com.easy.quranapp.onetooneclass.presentation.home.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NewFeatures {
    SPIRITUAL,
    TAZKIAH_AI,
    ;

    private static final EnumEntries<NewFeatures> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<NewFeatures> getEntries() {
        return ENTRIES;
    }
}
