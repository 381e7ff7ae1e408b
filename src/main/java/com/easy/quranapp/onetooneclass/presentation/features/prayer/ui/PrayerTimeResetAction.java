/*
 * Wraps a PrayerTimeFragment and an action code as a Runnable that clears the fragment's
 * isCountdownRunning flag when run.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

public final class PrayerTimeResetAction implements Runnable {
    public final int action;
    public final PrayerTimeFragment fragment;

    public PrayerTimeResetAction(PrayerTimeFragment prayerTimeFragment, int i9) {
        this.action = i9;
        this.fragment = prayerTimeFragment;
    }

    @Override
    public final void run() {
        // Both branches do the same thing, so the action code does not change the outcome.
        switch (this.action) {
            case 0:
                this.fragment.isCountdownRunning = false;
                return;
            default:
                this.fragment.isCountdownRunning = false;
                return;
        }
    }
}
