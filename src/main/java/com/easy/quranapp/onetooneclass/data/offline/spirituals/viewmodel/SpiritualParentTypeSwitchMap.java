/*
 * Holds a lookup table from SpiritualParentType ordinals to case numbers 1 to 4, so a switch can
 * branch on a fixed number instead of the ordinal itself.
 */
package com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel;

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType;

public abstract class SpiritualParentTypeSwitchMap {

    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$presentation$features$spiritual$enums$SpiritualParentType;

    static {
        // Sized from the enum's constants at run time. A constant not set below stays 0, and a
        // NoSuchFieldError for an absent constant is caught so the rest of the table is still
        // filled.
        int[] iArr = new int[SpiritualParentType.values().length];
        try {
            iArr[SpiritualParentType.QURAN_RECITATION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SpiritualParentType.SPIRITUAL_DHIKR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SpiritualParentType.SPIRITUAL_DARS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SpiritualParentType.FAVORITE.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$easy$quranapp$onetooneclass$presentation$features$spiritual$enums$SpiritualParentType = iArr;
    }
}
