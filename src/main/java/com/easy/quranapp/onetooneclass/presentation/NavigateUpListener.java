/*
 * Listens for ad events and moves MainActivity's NavController one destination up once the ad is
 * dismissed or fails to show. The kind value is stored, but every branch in both callbacks
 * performs the same step, so the outcome does not depend on it.
 */
package com.easy.quranapp.onetooneclass.presentation;

import ads.AdShowListener;

import androidx.navigation.NavController;

public final class NavigateUpListener implements AdShowListener {
    public final int kind;
    public final MainActivity activity;

    public NavigateUpListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onAdDismissed() {
        // The controller is fetched from the activity on each callback, not captured at
        // construction, so one set later is still used. A null controller leaves navigation
        // unchanged.
        switch (this.kind) {
            case 0:
                NavController navController = this.activity.navController;
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            default:
                NavController defaultNavController = this.activity.navController;
                if (defaultNavController != null) {
                    defaultNavController.navigateUp();
                }
                break;
        }
    }

    @Override
    public final void onAdNotShown() {
        // Not showing the ad leads to the same navigation as dismissing it, so the back step
        // happens whether or not an ad appeared.
        switch (this.kind) {
            case 0:
                NavController navController = this.activity.navController;
                if (navController != null) {
                    navController.navigateUp();
                }
                break;
            default:
                NavController defaultNavController = this.activity.navController;
                if (defaultNavController != null) {
                    defaultNavController.navigateUp();
                }
                break;
        }
    }
}
