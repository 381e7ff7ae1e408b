/*
 * Lists the four MoreFeatures constants; getEntries returns one EnumEntries list, built once from
 * values(), in declaration order.
 */
package com.easy.quranapp.onetooneclass.presentation.home.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MoreFeatures {
    PRAYER,
    TASBIH,
    QIBLA,
    CALENDAR,
    ;

    private static final EnumEntries<MoreFeatures> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MoreFeatures> getEntries() {
        return ENTRIES;
    }
}
