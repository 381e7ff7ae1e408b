/*
 * Polls a StartupStartFragment until it is ready and then schedules StartupStartAction id 0, with
 * the id given at construction choosing the behaviour. Each id-0 run raises the fragment's
 * counter. The action is posted 500 ms later on the main looper once the counter has reached 12,
 * or earlier when isPaused, isTimerStarted, isAdShown and isNavigated are all set and the counter
 * is at least 4. Otherwise the fragment's navigateRunnable is posted after 1000 ms on the
 * fragment's handler, and count and flags stay on the fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import android.os.Handler;
import android.os.Looper;

import app.tasks.ActionRunnable;

public final class StartupStartTask implements Runnable {
    public final int id;
    public final StartupStartFragment object;

    public StartupStartTask(StartupStartFragment startupStartFragment, int i) {
        this.id = i;
        this.object = startupStartFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                StartupStartFragment startupStartFragment = this.object;
                int i = startupStartFragment.counter;
                // Below 12 the counter is raised and checked; at 12 the run takes the fallback, so
                // the action is scheduled even if a flag stays false. For example, a run finding
                // 11 with a flag missing makes it 12 and reposts, and the next run takes the
                // fallback.
                if (i < 12) {
                    startupStartFragment.counter = i + 1;
                    if (startupStartFragment.isPaused && startupStartFragment.isTimerStarted && startupStartFragment.isAdShown && startupStartFragment.isNavigated && startupStartFragment.counter >= 4) {
                        Handler handler = startupStartFragment.handler;
                        if (handler != null) {
                            handler.removeCallbacks(new StartupStartTask(startupStartFragment, 1));
                        }
                        // This fresh main-looper Handler is never null, so the action is posted
                        // even when the fragment's handler is missing.
                        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(new StartupStartAction(startupStartFragment, 0), 17), 500L);
                        return;
                    }
                    Handler handler2 = startupStartFragment.handler;
                    if (handler2 != null) {
                        handler2.removeCallbacks(new StartupStartTask(startupStartFragment, 2));
                    }
                    Handler handler3 = startupStartFragment.handler;
                    if (handler3 != null) {
                        // With a null fragment handler nothing is reposted, and polling from this
                        // run ends.
                        handler3.postDelayed(startupStartFragment.navigateRunnable, 1000L);
                        return;
                    }
                    return;
                }
                Handler handler4 = startupStartFragment.handler;
                if (handler4 != null) {
                    handler4.removeCallbacks(new StartupStartTask(startupStartFragment, 3));
                }
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(new StartupStartAction(startupStartFragment, 0), 17), 500L);
                return;
            case 1:
                StartupStartTask startupStartTask = this.object.navigateRunnable;
                return;
            case 2:
                StartupStartTask startupStartTask2 = this.object.navigateRunnable;
                return;
            default:
                StartupStartTask startupStartTask3 = this.object.navigateRunnable;
                return;
        }
    }
}
