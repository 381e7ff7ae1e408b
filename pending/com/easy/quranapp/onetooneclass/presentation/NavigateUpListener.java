package com.easy.quranapp.onetooneclass.presentation;

import ads.AdShowListener;

import androidx.navigation.p_2;

/**
 * Both ad outcomes, dismissed or never shown, make the same k() call on the activity's nav
 * controller. Every kind value takes the same path.
 */
public final class NavigateUpListener implements AdShowListener {
    public final int kind;
    public final MainActivity activity;

    public NavigateUpListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
        switch (this.kind) {
            case 0:
                p_2 navController = this.activity.navController;
                // With no nav controller the ad outcome is dropped and nothing happens.
                if (navController != null) {
                    navController.k();
                }
                break;
            default:
                p_2 defaultNavController = this.activity.navController;
                if (defaultNavController != null) {
                    defaultNavController.k();
                }
                break;
        }
    }

    @Override
    public final void onAdNotShown() {
        // Matching onAdDismissed means the flow goes on the same way when no ad appears.
        switch (this.kind) {
            case 0:
                p_2 navController = this.activity.navController;
                if (navController != null) {
                    navController.k();
                }
                break;
            default:
                p_2 defaultNavController = this.activity.navController;
                if (defaultNavController != null) {
                    defaultNavController.k();
                }
                break;
        }
    }
}
