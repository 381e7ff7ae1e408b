/*
 * Glide request listener for the notification image-detail fragment that hides the loading
 * progress bar once the image either arrives or fails. The kind value only changes the failure
 * path: kind 0 just hides the bar, while any other kind also loads a fallback drawable resource
 * into imgNotification.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationImageDetailBinding;

public final class ImageDetailLoadListener implements RequestListener<Drawable> {
    public final int kind;
    public final FragmentNotificationImageDetail fragment;

    public ImageDetailLoadListener(FragmentNotificationImageDetail fragmentNotificationImageDetail, int kind) {
        this.kind = kind;
        this.fragment = fragmentNotificationImageDetail;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                                // getBinding may return null, so every branch checks it before
                                // touching the views, and the bar is then left as it is.
                                FragmentNotificationImageDetailBinding notificationImageDetailBinding = (FragmentNotificationImageDetailBinding) this.fragment.getBinding();
                if (notificationImageDetailBinding != null) {
                    // 8 is View.GONE, so the bar is removed from the layout rather than only made
                    // invisible.
                    notificationImageDetailBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                                FragmentNotificationImageDetailBinding defaultBinding = (FragmentNotificationImageDetailBinding) this.fragment.getBinding();
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                }
                break;
        }
        // Returning false lets Glide go on and place the drawable into the target itself;
        // returning true would mean this listener had done that.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                FragmentNotificationImageDetailBinding notificationImageDetailBinding = (FragmentNotificationImageDetailBinding) this.fragment.getBinding();
                if (notificationImageDetailBinding != null) {
                    notificationImageDetailBinding.progressBar.setVisibility(8);
                }
                break;
            default:
                FragmentNotificationImageDetail fragmentNotificationImageDetail = this.fragment;
                FragmentNotificationImageDetailBinding defaultBinding = (FragmentNotificationImageDetailBinding) fragmentNotificationImageDetail.getBinding();
                if (defaultBinding != null) {
                    defaultBinding.progressBar.setVisibility(8);
                    // Show the fallback image
                    Glide.with(fragmentNotificationImageDetail).load(2131165920).into(defaultBinding.imgNotification);
                }
                break;
        }
        // false again leaves failure handling to Glide as well, so the target is still told about
        // the failure.
        return false;
    }
}
