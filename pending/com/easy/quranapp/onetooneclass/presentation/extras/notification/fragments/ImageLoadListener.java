package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import android.graphics.drawable.Drawable;

import app.binding.FragmentNotificationImageBinding;

import imageload.LoadListener;

/**
 * Hides the progress bar when the notification image loads or fails. kind matters only on failure,
 * where any non-zero kind also loads a fallback drawable.
 */
public final class ImageLoadListener implements LoadListener {
    public final int kind;
    public final FragmentNotificationImage fragment;

    public ImageLoadListener(FragmentNotificationImage fragmentNotificationImage, int kind) {
        this.kind = kind;
        this.fragment = fragmentNotificationImage;
    }

    @Override
    public final void onLoaded(Object obj) {
        switch (this.kind) {
            case 0:
                Drawable drawable = (Drawable) obj;
                FragmentNotificationImageBinding fragmentNotificationImageBinding = (FragmentNotificationImageBinding) this.fragment.binding;
                // A null binding means there is no view to update, so the callback does nothing.
                if (fragmentNotificationImageBinding != null) {
                    // 8 is View.GONE, which also frees the space the bar took in the layout.
                    fragmentNotificationImageBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                Drawable defaultDrawable = (Drawable) obj;
                FragmentNotificationImageBinding defaultBinding = (FragmentNotificationImageBinding) this.fragment.binding;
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
                FragmentNotificationImageBinding fragmentNotificationImageBinding = (FragmentNotificationImageBinding) this.fragment.binding;
                if (fragmentNotificationImageBinding != null) {
                    fragmentNotificationImageBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                FragmentNotificationImage fragmentNotificationImage = this.fragment;
                FragmentNotificationImageBinding defaultBinding = (FragmentNotificationImageBinding) fragmentNotificationImage.binding;
                // The fallback is loaded only when the binding exists, using drawable resource
                // 2131165921.
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                    // Show the fallback image
                    com.bumptech.glide.b_2.b(fragmentNotificationImage.v()).g(fragmentNotificationImage).n(2131165921).C(defaultBinding.imageView);
                }
                break;
        }
    }
}
