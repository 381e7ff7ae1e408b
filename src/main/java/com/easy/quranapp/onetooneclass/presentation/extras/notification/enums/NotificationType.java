package com.easy.quranapp.onetooneclass.presentation.extras.notification.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Gives each notification category the string key held in type; for example, YOUTUBE carries
 * "youtube_video". getEntries returns all six constants in declaration order.
 */
public enum NotificationType {
    GENERAL("general"),
    IMAGE("only_image"),
    IMAGE_DETAIL("image_detail"),
    DETAILS("only_detail"),
    APP_UPDATE("app_update"),
    YOUTUBE("youtube_video");

    /**
     * Built once from values() when the class loads, so getEntries hands out the same list without
     * copying an array on each call.
     */
    private static final EnumEntries<NotificationType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    public static EnumEntries<NotificationType> getEntries() {
        return $ENTRIES;
    }

    NotificationType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}
