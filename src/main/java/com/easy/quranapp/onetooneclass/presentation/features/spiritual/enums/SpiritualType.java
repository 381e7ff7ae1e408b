/*
 * Names the three spiritual content types, each holding a type string equal to its constant name,
 * mirroring SpiritualParentType minus FAVORITE.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums;

import companions.SpiritualTypeCompanion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpiritualType {
    QURAN_RECITATION("QURAN_RECITATION"),
    SPIRITUAL_DHIKR("SPIRITUAL_DHIKR"),
    SPIRITUAL_DARS("SPIRITUAL_DARS");

    public static final SpiritualTypeCompanion Companion = new SpiritualTypeCompanion();
    /**
     * Built once from values(), so getEntries lists the constants in declaration order:
     * QURAN_RECITATION, SPIRITUAL_DHIKR, SPIRITUAL_DARS.
     */
    private static final EnumEntries<SpiritualType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    public static EnumEntries<SpiritualType> getEntries() {
        return $ENTRIES;
    }

    SpiritualType(final String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
