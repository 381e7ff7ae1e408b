/*
 * Lists steps, each with a text id and an icon resource number. The declaration order sets the
 * ordinals and the order of getEntries.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.enums;



import hajjumrautils.SyvoRixTypeCompanion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SyvoRixType {
    IHRAM("IHRAM", 2131165882),
    TAWAF("TAWAF", 2131165885),
    SAEE("SAEE", 2131165884),
    HALAQ("HALAQ", 2131165881),
    TYPES_HAJJ("TYPES_HAJJ", 2131165886),
    IHRAN_HAJJ("IHRAN_HAJJ", 2131165883),
    DAY_FIRST_HAJJ("DAY_FIRST_HAJJ", 2131165877),
    DAY_SECOND_HAJJ("DAY_SECOND_HAJJ", 2131165879),
    DAY_THIRD_HAJJ("DAY_THIRD_HAJJ", 2131165880),
    DAY_FOURTH_HAJJ("DAY_FOURTH_HAJJ", 2131165878),
    DAY_FIFTH_HAJJ("DAY_FIFTH_HAJJ", 2131165876),
    ALWIDA_TAWAF_HAJJ("ALWIDA_TAWAF_HAJJ", 2131165875);

    /**
     * Built once from values() when the class loads, so getEntries returns the same list on every
     * call.
     */
    private static final EnumEntries<SyvoRixType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final SyvoRixTypeCompanion Companion = new SyvoRixTypeCompanion();
    /**
     * Each constant passes its own name as id, so getId() and name() match for all twelve entries.
     */
    private final String id;
    /**
     * A raw resource number, used as given and never checked here.
     */
    private final int iconResId;

    public static EnumEntries<SyvoRixType> getEntries() {
        return $ENTRIES;
    }

    SyvoRixType(String id, int iconResId) {
        this.id = id;
        this.iconResId = iconResId;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final String getId() {
        return this.id;
    }
}
