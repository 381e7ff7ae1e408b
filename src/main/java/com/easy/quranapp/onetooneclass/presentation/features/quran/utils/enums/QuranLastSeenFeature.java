/*
 * Lists six constants, each combining FIFTEEN_LINE, SIXTEEN_LINE or LINE_BY_LINE with SURA or
 * PARA.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.utils.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuranLastSeenFeature {
    FIFTEEN_LINE_SURA,
    FIFTEEN_LINE_PARA,
    SIXTEEN_LINE_PARA,
    SIXTEEN_LINE_SURA,
    LINE_BY_LINE_PARA,
    LINE_BY_LINE_SURA;

    public static EnumEntries<QuranLastSeenFeature> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once from values(), so getEntries keeps declaration order.
     */
    private static final EnumEntries<QuranLastSeenFeature> ENTRIES = EnumEntriesKt.enumEntries(values());
}
