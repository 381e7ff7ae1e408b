/*
 * Lists categories, each with a text id and a drawable icon. The declaration order sets each
 * ordinal and the order that getEntries returns.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.enums;


import com.easy.quranapp.onetooneclass.R;


import azkaarutils.AlnotixTypeCompanion;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AlnotixType {
    MORNING_EVENING("MORNING_EVENING", R.drawable.ic_type_morning_evening),
    PRAISING_ALLAH("PRAISING_ALLAH", R.drawable.ic_type_praising_allah),
    GOOD_FAITH("GOOD_FAITH", R.drawable.ic_type_good_faith),
    POST_PRAYER("POST_PRAYER", R.drawable.ic_type_post_prayer),
    PROTECTION("PROTECTION", R.drawable.ic_type_protection),
    PROPHET("PROPHET", R.drawable.ic_type_prophet),
    FORGIVENESS("FORGIVENESS", R.drawable.ic_type_forgiveness),
    VARIOUS("VARIOUS", R.drawable.ic_type_various),
    SPIRITUAL_REMEDY("SPIRITUAL_REMEDY", R.drawable.ic_type_spiritual_remedy),
    QURANIC_DUA("QURANIC_DUA", R.drawable.ic_type_quranic_dua),
    SUNNAH_DUA("SUNNAH_DUA", R.drawable.ic_type_sunnah_dua),
    DAILY_DUA("DAILY_DUA", R.drawable.ic_type_daily_dua),
    POWER_DUA("POWER_DUA", R.drawable.ic_type_power_of_dua);

    /**
     * Built once from values() when the class loads, so getEntries returns this same list on every
     * call, while values() makes a new array each time.
     */
    private static final EnumEntries<AlnotixType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final AlnotixTypeCompanion Companion = new AlnotixTypeCompanion();
    /**
     * Every constant passes its own name as id, so getId() and name() give the same text for all
     * thirteen entries.
     */
    private final String id;
    /**
     * Holds an R.drawable reference, resolved at compile time, not a loaded image.
     */
    private final int iconResId;

    public static EnumEntries<AlnotixType> getEntries() {
        return $ENTRIES;
    }

    AlnotixType(String id, int iconResId) {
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
