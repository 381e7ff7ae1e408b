/*
 * Polls a StartupFragment's readiness and then schedules its splash step, with the id given at
 * construction choosing the behaviour. Each id-0 run raises the fragment's adRetryCount. It posts
 * StartupSplashAction id 0 after 500 ms when four flags are set and the count is at least 4, or
 * when the count has reached 8. Otherwise it posts the fragment's delayedTask after 1000 ms. All
 * count and flag state lives on the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import android.os.Handler;
import android.os.Looper;

import app.tasks.ActionRunnable;

public final class StartupCheckTask implements Runnable {
    public final int id;
    public final StartupFragment object;

    public StartupCheckTask(StartupFragment startupFragment, int i) {
        this.id = i;
        this.object = startupFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                StartupFragment startupFragment = this.object;
                int i = startupFragment.adRetryCount;
                // Below 8 the count is raised and checked; at 8 the run goes to the fallback
                // below, so the splash step is scheduled even if a flag never turns true.
                if (i < 8) {
                    startupFragment.adRetryCount = i + 1;
                    // The test uses the raised count: a run finding 3 with all four flags set
                    // makes it 4 and proceeds, while one finding 2 makes it 3 and keeps waiting.
                    if (startupFragment.isSplashDone && startupFragment.isNativeLoaded && startupFragment.isAdLoaded && startupFragment.isInterShown && startupFragment.adRetryCount >= 4) {
                        Handler handler = startupFragment.handler;
                        if (handler != null) {
                            handler.removeCallbacks(new StartupCheckTask(startupFragment, 1));
                        }
                        if (startupFragment.isTimerStarted) {
                            return;
                        }
                        // A fresh main-looper Handler carries the splash step, so it is posted
                        // even when the fragment's handler is null.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(new StartupSplashAction(startupFragment, 0), 17), 500L);
                        return;
                    }
                    Handler handler2 = startupFragment.handler;
                    if (handler2 != null) {
                        handler2.removeCallbacks(new StartupCheckTask(startupFragment, 2));
                    }
                    Handler handler3 = startupFragment.handler;
                    if (handler3 != null) {
                        // With a null handler nothing is scheduled here, and no further check
                        // follows from this run.
                        handler3.postDelayed(startupFragment.delayedTask, 1000L);
                        return;
                    }
                    return;
                }
                Handler handler4 = startupFragment.handler;
                if (handler4 != null) {
                    handler4.removeCallbacks(new StartupCheckTask(startupFragment, 3));
                }
                if (startupFragment.isTimerStarted) {
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(new StartupSplashAction(startupFragment, 0), 17), 500L);
                return;
            case 1:
                StartupCheckTask startupCheckTask = this.object.delayedTask;
                return;
            case 2:
                StartupCheckTask startupCheckTask2 = this.object.delayedTask;
                return;
            default:
                StartupCheckTask startupCheckTask3 = this.object.delayedTask;
                return;
        }
    }
}
