/*
 * Runnable that sets a text view's text, fades it to full opacity, and runs a stored action when
 * the fade ends. Nothing happens unless the player fragment is started and still has its binding.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import android.widget.TextView;

import app.ui.fragment.ViewBindingFragment;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class AudioTextFadeRunnable implements Runnable {
    public final AudioQuranPlayerFragment fragment;
    public final TextView textView;
    public final String text;
    public final long delay;
    public final kotlin.jvm.functions.Function0 action;

    @Override
    public final void run() {
        ViewBindingFragment viewBindingFragment = this.fragment;
        boolean z = CommonExtensionsKt.isFragmentStarted(viewBindingFragment) && this.fragment.get_binding() != null;
        if (z) {
            TextView textView = this.textView;
            textView.setText(this.text);
            // The delay field is used as the animation's duration, not as a start delay.
            // alpha(1.0f) animates from the current alpha, so a view already at 1 does not visibly
            // fade. The end action is wrapped in AudioPlayerSetupRunnable id 1, which invokes it
            // and skips a null one.
            textView.animate().alpha(1.0f).setDuration(this.delay).withEndAction(new AudioPlayerSetupRunnable(this.action, 1));
        }
    }

    public AudioTextFadeRunnable(AudioQuranPlayerFragment audioQuranPlayerFragment, TextView textView, String str, long j, kotlin.jvm.functions.Function0 action) {
        this.fragment = audioQuranPlayerFragment;
        this.textView = textView;
        this.text = str;
        this.delay = j;
        this.action = action;
    }
}
