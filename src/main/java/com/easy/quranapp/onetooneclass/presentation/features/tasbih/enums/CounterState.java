/*
 * Defines four tasbih counter modes; getEntries returns one EnumEntries list, built once from
 * values() at class load, in declaration order.
 */
package com.easy.quranapp.onetooneclass.presentation.features.tasbih.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CounterState {
    THIRTY_THREE,
    SIXTY_SIX,
    NINETY_NINE,
    CUSTOM,
    ;

    private static final EnumEntries<CounterState> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CounterState> getEntries() {
        return ENTRIES;
    }
}
