/*
 * Lists three banner kinds, two collapsible and one adaptive, and caches them as a Kotlin entries
 * list.
 */
package com.easy.quranapp.onetooneclass.ads.banners.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BannerType {
    COLLAPSIBLE_TOP,
    COLLAPSIBLE_BOTTOM,
    ADAPTIVE_BANNER;

    /**
     * Built once from values(), so getEntries returns this same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<BannerType> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BannerType> getEntries() {
        return ENTRIES;
    }
}
