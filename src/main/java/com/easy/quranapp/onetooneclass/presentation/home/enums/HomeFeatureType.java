/*
 * Names seven home item kinds; getEntries returns a single EnumEntries list, created from values()
 * when the class loads, keeping declaration order.
 */
package com.easy.quranapp.onetooneclass.presentation.home.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeFeatureType {
    QURAN,
    NEW,
    MORE,
    READING,
    FEED_VERSE,
    FEED_HADITH,
    ADS,
    ;

    private static final EnumEntries<HomeFeatureType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<HomeFeatureType> getEntries() {
        return ENTRIES;
    }
}
