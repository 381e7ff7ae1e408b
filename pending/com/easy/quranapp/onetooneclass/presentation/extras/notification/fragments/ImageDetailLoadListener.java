package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import android.graphics.drawable.Drawable;

import app.binding.NotificationImageDetailBinding;

import imageload.LoadListener;

/**
 * Hides the progress bar when the image-detail picture loads or fails. kind matters only on
 * failure, where any non-zero kind also loads a fallback drawable.
 */
public final class ImageDetailLoadListener implements LoadListener {
    public final int kind;
    public final FragmentNotificationImageDetail fragment;

    public ImageDetailLoadListener(FragmentNotificationImageDetail fragmentNotificationImageDetail, int kind) {
        this.kind = kind;
        this.fragment = fragmentNotificationImageDetail;
    }

    @Override
    public final void onLoaded(Object obj) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                NotificationImageDetailBinding notificationImageDetailBinding = (NotificationImageDetailBinding) this.fragment.binding;
                // A null binding means there is no view to update, so the callback does nothing.
                if (notificationImageDetailBinding != null) {
                    // 8 is View.GONE, which also frees the space the bar took in the layout.
                    notificationImageDetailBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                Drawable defaultDrawable = (Drawable) obj;
                NotificationImageDetailBinding defaultBinding = (NotificationImageDetailBinding) this.fragment.binding;
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                }
                break;
        }
    }

    @Override
    public final void onLoadFailed() {
        switch (this.kind) {
            case 0:
                // kind 0 leaves the image view as it was on failure.
                NotificationImageDetailBinding notificationImageDetailBinding = (NotificationImageDetailBinding) this.fragment.binding;
                if (notificationImageDetailBinding != null) {
                    notificationImageDetailBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                FragmentNotificationImageDetail fragmentNotificationImageDetail = this.fragment;
                NotificationImageDetailBinding defaultBinding = (NotificationImageDetailBinding) fragmentNotificationImageDetail.binding;
                // The fallback is loaded only when the binding exists, using drawable resource
                // 2131165920, which differs from the one in ImageLoadListener.
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                    // Show the fallback image
                    com.bumptech.glide.b_2.b(fragmentNotificationImageDetail.v()).g(fragmentNotificationImageDetail).n(2131165920).C(defaultBinding.imageView);
                }
                break;
        }
    }
}
