/*
 * Enumerates eight interstitial ad types and exposes them through a cached Kotlin entries list.
 */
package com.easy.quranapp.onetooneclass.ads.interstitial.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InterType {
    SPLASH_FT,
    SPLASH_ST,
    MORE_BACK,
    ALNOTIX_BACK,
    TASBIH_CLICK,
    QURAN_BACK,
    RAMADAN_BACK,
    SYVORIX_BACK;

    /**
     * Created once when the class loads; getEntries hands back this same instance in declaration
     * order.
     */
    private static final EnumEntries<InterType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InterType> getEntries() {
        return ENTRIES;
    }
}
