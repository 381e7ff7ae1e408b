package com.easy.quranapp.onetooneclass.presentation;

import ads.AdShowListener;

import androidx.navigation.p_2;

/**
 * Acts like NavigateUpListener without a kind: both ad outcomes call k() on the nav controller.
 */
public final class NavigateUpHandler implements AdShowListener {
    public final MainActivity activity;

    public NavigateUpHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdDismissed() {
        p_2 navController = this.activity.navController;
        // Skipped when the activity has no nav controller.
        if (navController != null) {
            navController.k();
        }
    }

    @Override
    public void onAdNotShown() {
        p_2 navController = this.activity.navController;
        if (navController != null) {
            navController.k();
        }
    }
}
