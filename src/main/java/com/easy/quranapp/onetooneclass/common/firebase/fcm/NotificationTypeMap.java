/*
 * Maps each NotificationType constant's ordinal to a fixed case number, APP_UPDATE 1 through
 * YOUTUBE 5, so switch statements over the enum can branch on a stable int.
 */
package com.easy.quranapp.onetooneclass.common.firebase.fcm;

import com.easy.quranapp.onetooneclass.presentation.extras.notification.enums.NotificationType;

public abstract class NotificationTypeMap {
    public static final int[] $SwitchMap$com$easy$quranapp$onetooneclass$presentation$extras$notification$enums$NotificationType;

    static {
        // Sized by the enum's constant count at run time; any constant not listed below keeps 0,
        // which matches no case.
        int[] ordinals = new int[NotificationType.values().length];
        // Each assignment is guarded, so a constant absent at run time is skipped instead of
        // failing class initialization.
        try {
            ordinals[NotificationType.APP_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.DETAILS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.IMAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.IMAGE_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.YOUTUBE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$easy$quranapp$onetooneclass$presentation$extras$notification$enums$NotificationType = ordinals;
    }
}
