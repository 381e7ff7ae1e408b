/*
 * Enumerates three operation states and exposes them as a Kotlin EnumEntries list built once from
 * values().
 */
package com.easy.quranapp.onetooneclass.billing.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum OperationStatus {
    MANAGE, UPGRADE, ENROLL;

    public static final EnumEntries<OperationStatus> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<OperationStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
}
