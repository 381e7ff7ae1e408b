/*
 * Glide request listener for the notification image fragment that hides the progress bar when the
 * image loads or fails. The kind value only changes the failure path: kind 0 just hides the bar,
 * and any other kind also puts a fallback drawable resource into ivNotification.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationImageBinding;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final FragmentNotificationImage fragment;

    public ImageLoadListener(FragmentNotificationImage fragmentNotificationImage, int kind) {
        this.kind = kind;
        this.fragment = fragmentNotificationImage;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                                // getBinding may return null, and then the progress bar is left
                                // untouched; each branch checks for this before using the binding.
                                FragmentNotificationImageBinding fragmentNotificationImageBinding = (FragmentNotificationImageBinding) this.fragment.getBinding();
                if (fragmentNotificationImageBinding != null) {
                    // 8 is View.GONE, so the bar stops taking layout space as well as
                    // disappearing.
                    fragmentNotificationImageBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                                FragmentNotificationImageBinding defaultBinding = (FragmentNotificationImageBinding) this.fragment.getBinding();
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                }
                break;
        }
        // false tells Glide this listener did not set the drawable, so Glide still delivers it to
        // the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                FragmentNotificationImageBinding fragmentNotificationImageBinding = (FragmentNotificationImageBinding) this.fragment.getBinding();
                if (fragmentNotificationImageBinding != null) {
                    fragmentNotificationImageBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                FragmentNotificationImage fragmentNotificationImage = this.fragment;
                FragmentNotificationImageBinding defaultBinding = (FragmentNotificationImageBinding) fragmentNotificationImage.getBinding();
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                    // Show the fallback image
                    Glide.with(fragmentNotificationImage).load(2131165921).into(defaultBinding.ivNotification);
                }
                break;
        }
        // Returning false lets Glide also pass the failure on to the target.
        return false;
    }
}
