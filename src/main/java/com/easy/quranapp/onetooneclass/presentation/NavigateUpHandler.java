package com.easy.quranapp.onetooneclass.presentation;

import ads.AdShowListener;

import androidx.navigation.NavController;

/**
 * Finishes a back navigation after an ad: whether the ad was dismissed or never shown, the
 * activity's NavController moves one destination up. The controller is read at call time, and no
 * navigation happens while it is still null.
 */
public final class NavigateUpHandler implements AdShowListener {
    public final MainActivity activity;

    public NavigateUpHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAdDismissed() {
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigateUp();
        }
    }

    @Override
    public void onAdNotShown() {
        NavController navController = this.activity.navController;
        if (navController != null) {
            navController.navigateUp();
        }
    }
}
