package com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums;

import entries.EnumEntries;
import kotlin.enums.a_2;

public enum QuranLastSeenFeature {
    FIFTEEN_LINE_SURA,
    FIFTEEN_LINE_PARA,
    SIXTEEN_LINE_PARA,
    SIXTEEN_LINE_SURA,
    LINE_BY_LINE_PARA,
    LINE_BY_LINE_SURA;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * ENTRIES is built once from values(), so its order is the declaration order above.
     */
    private static final EnumEntries ENTRIES = a_2.a(values());
}
