/*
 * Builds a plain-text share message for the fragment's video notification and opens the system
 * chooser with it. The message joins the title and date text currently shown in the binding with a
 * watch link made from the payload's video id and a store listing link made from the app's package
 * name. Nothing happens if the payload, context or binding is null.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationYoutubeBinding;

import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload;


public final class ShareClickListener implements View.OnClickListener {
    public final FragmentNotificationYoutube fragment;

    public ShareClickListener(FragmentNotificationYoutube fragmentNotificationYoutube) {
        this.fragment = fragmentNotificationYoutube;
    }

    @Override
    public final void onClick(View view) {
        NotificationPayload notificationPayload = this.fragment.getPayload();
        if (notificationPayload != null) {
            Context context = this.fragment.getContext();
            if (context != null) {
                FragmentNotificationYoutube fragmentNotificationYoutube = this.fragment;
                FragmentNotificationYoutubeBinding notificationYoutubeBinding = fragmentNotificationYoutube.getBinding();
                if (notificationYoutubeBinding != null) {
                    Context packageContext = fragmentNotificationYoutube.getContext();
                    String appLink = "https://play.google.com/store/apps/details?id=" + (packageContext != null ? packageContext.getPackageName() : null);
                    String title = notificationYoutubeBinding.tvTitle.getText().toString();
                    String description = notificationYoutubeBinding.tvDate.getText().toString();
                    String videoLink = "https://www.youtube.com/watch?v=" + notificationPayload.getYoutubeVideoId();
                    // Text layout: title, newline, date text, a blank line, the watch prompt and
                    // video link, a blank line, then the download prompt and store link. For
                    // example, title "Eid" and date "Today" give the lines "Eid" and "Today"
                    // before the prompts.
                    StringBuilder shareBuilder = new StringBuilder().append(title).append("\n").append(description).append("\n\nClick below to Watch:\n").append(videoLink);
                    String shareText = shareBuilder.append("\n\nClick below to Download the app:\n").append(appLink).toString();
                    // A send action with type text/plain and the message in the standard text
                    // extra, so any app that accepts shared text can receive it.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", shareText);
                    intent.addFlags(1);
                    // createChooser shows a picker titled "Share via" each time, and the activity
                    // is started from the context checked at the top of the method.
                    context.startActivity(Intent.createChooser(intent, "Share via"));
                }
            }
        }
    }
}
