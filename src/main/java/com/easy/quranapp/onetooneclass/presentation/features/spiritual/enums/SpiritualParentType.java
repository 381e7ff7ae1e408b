/*
 * Names the four parent categories of spiritual content, each carrying a type string identical to
 * its constant name, with an ordered entry list for iteration.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums;

import companions.SpiritualParentTypeCompanion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SpiritualParentType {
    QURAN_RECITATION("QURAN_RECITATION"),
    SPIRITUAL_DHIKR("SPIRITUAL_DHIKR"),
    SPIRITUAL_DARS("SPIRITUAL_DARS"),
    /**
     * FAVORITE is the only constant absent from SpiritualType; the other three share names and
     * strings with it.
     */
    FAVORITE("FAVORITE");

    public static final SpiritualParentTypeCompanion Companion = new SpiritualParentTypeCompanion();

    private static final EnumEntries<SpiritualParentType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    public static EnumEntries<SpiritualParentType> getEntries() {
        return $ENTRIES;
    }

    SpiritualParentType(final String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
