/*
 * Holds a lookup table from SpiritualType ordinals to case numbers 1 to 3, so a switch can branch
 * on a fixed number.
 */
package com.easy.quranapp.onetooneclass.managers.services;

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType;

public abstract class SpiritualTypeSwitchMap {

    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$presentation$features$spiritual$enums$SpiritualType;

    static {
        // Entries for constants not set below stay 0. A NoSuchFieldError for an absent constant is
        // caught so the remaining entries are still filled.
        int[] iArr = new int[SpiritualType.values().length];
        try {
            iArr[SpiritualType.QURAN_RECITATION.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SpiritualType.SPIRITUAL_DHIKR.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SpiritualType.SPIRITUAL_DARS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$easy$quranapp$onetooneclass$presentation$features$spiritual$enums$SpiritualType = iArr;
    }
}
