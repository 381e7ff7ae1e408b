/*
 * Runnable whose target is read as a different type for each id. Id 0 treats it as the audio
 * player fragment and puts a touch listener on its details view; any other id treats it as a
 * Function0 and invokes it.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import android.view.View;

import bindings.PlayerDetailsBinding;

public final class AudioPlayerSetupRunnable implements Runnable {
    public final int id;
    public final Object target;

    public AudioPlayerSetupRunnable(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                AudioQuranPlayerFragment fragment = (AudioQuranPlayerFragment) this.target;
                PlayerDetailsBinding detailsBinding = fragment.detailsBinding;
                // If the details binding or its view is null, no listener is attached and the run
                // ends quietly.
                if (detailsBinding != null) {
                    View view = detailsBinding.details;
                    if (view != null) {
                        view.setOnTouchListener(new AudioPlayerTouchListener(fragment));
                    }
                }
                break;
            default:
                // A target of another type throws ClassCastException here; a null target is
                // allowed and does nothing.
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.target;
                if (action != null) {
                    action.invoke();
                }
                break;
        }
    }
}
