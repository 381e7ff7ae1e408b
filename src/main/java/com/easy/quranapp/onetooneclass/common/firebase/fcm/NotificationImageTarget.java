/*
 * Receives a bitmap loaded by Glide and puts it into a notification's custom view, then rebuilds
 * the notification from its builder and posts it again under the same id, so the shown
 * notification gains the image. Both kinds do the same work, and onLoadCleared and the placeholder
 * helpers do nothing.
 */
package com.easy.quranapp.onetooneclass.common.firebase.fcm;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.easy.quranapp.onetooneclass.R;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {
    public final int kind;
    public final RemoteViews remoteViews;
    public final NotificationManager notificationManager;
    public final int notificationId;
    public final NotificationCompat.Builder builder;

    /**
     * notificationId must match the id the notification was first posted with, or a second
     * notification appears instead of an update.
     */
    public NotificationImageTarget(RemoteViews remoteViews, NotificationManager notificationManager, int notificationId, NotificationCompat.Builder builder, int kind) {
        super();
        this.kind = kind;
        this.remoteViews = remoteViews;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.builder = builder;
    }

    private final void setPlaceholder(Drawable drawable) {
    }

    private final void clearPlaceholder(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        int currentKind = this.kind;
        NotificationCompat.Builder builder = this.builder;
        RemoteViews remoteViews = this.remoteViews;
        int id = this.notificationId;
        NotificationManager notificationManager = this.notificationManager;
        Bitmap bitmap = resource;
        switch (currentKind) {
            case 0:
                // The view is updated before build() so the rebuilt notification shows the image;
                // notifying with the same id replaces the existing notification rather than adding
                // one.
                remoteViews.setImageViewBitmap(R.id.banner_image, bitmap);
                Notification notification = builder.build();
                notificationManager.notify(id, notification);
                return;
            default:
                remoteViews.setImageViewBitmap(R.id.banner_image, bitmap);
                Notification sameNotification = builder.build();
                notificationManager.notify(id, sameNotification);
                return;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        switch (this.kind) {
        }
    }
}
