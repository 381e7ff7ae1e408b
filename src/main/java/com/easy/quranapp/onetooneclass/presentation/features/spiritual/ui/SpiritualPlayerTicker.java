/*
 * Runs two self-rescheduling loops that keep SpiritualPlayerFragment's player display current.
 * Each run redraws once and then posts itself again on one of the fragment's handlers: every 200
 * ms for the progress bar and every 1000 ms for the labels. A loop stops when the binding is null,
 * the fragment is not started, or its handler field is null. The progress loop reads live values
 * from the fragment's ExoPlayer. The label loop does not query the player: it reads the fragment's
 * currentPosition and duration and advances currentPosition itself.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui;

import app.binding.PlayerFragmentBinding;

import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.exoplayer.D_2;
import androidx.media3.exoplayer.ExoPlayer;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// Periodic UI updates of SpiritualPlayerFragment: 0 refreshes the progress bar, otherwise the time labels.
public final class SpiritualPlayerTicker implements Runnable {
    public final int taskId;
    public final SpiritualPlayerFragment fragment;

    public SpiritualPlayerTicker(SpiritualPlayerFragment spiritualPlayerFragment, int i) {
        this.taskId = i;
        this.fragment = spiritualPlayerFragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                SpiritualPlayerFragment spiritualPlayerFragment = this.fragment;
                PlayerFragmentBinding playerFragmentBinding = spiritualPlayerFragment.getPlayerBinding();
                // When this check fails, nothing is reposted, so the loop ends until some other
                // code posts the task again.
                if (playerFragmentBinding != null && CommonExtensionsKt.isFragmentStarted(spiritualPlayerFragment)) {
                    ExoPlayer exoPlayer = spiritualPlayerFragment.exoPlayer;
                    if (exoPlayer != null) {
                        ExoPlayer player = exoPlayer;
                        long position = player.getCurrentPosition();
                        long duration = player.getDuration();
                        ProgressBar progressBar = playerFragmentBinding.progressBar;
                        // The maximum is set once, on the first tick after the player is available
                        if (!spiritualPlayerFragment.isPrepared) {
                            // Position and duration are both in milliseconds and cast to int, so
                            // the bar fills in proportion to them; for example, 30000 out of
                            // 120000 fills a quarter.
                            progressBar.setMax((int) duration);
                            spiritualPlayerFragment.isPrepared = true;
                        }
                        progressBar.setProgress((int) position);
                    }
                    Handler progressHandler = spiritualPlayerFragment.progressHandler;
                    if (progressHandler != null) {
                        // Rescheduling sits outside the player null check, so ticks keep running
                        // while the player is null, and the maximum is set on the first tick after
                        // the player appears.
                        progressHandler.postDelayed(this, 200L);
                    }
                }
                return;
            default:
                SpiritualPlayerFragment spiritualPlayerFragment2 = this.fragment;
                PlayerFragmentBinding playerFragmentBinding2 = spiritualPlayerFragment2.getPlayerBinding();
                if (playerFragmentBinding2 != null && CommonExtensionsKt.isFragmentStarted(spiritualPlayerFragment2)) {
                    long currentPosition = spiritualPlayerFragment2.currentPosition;
                    long duration = spiritualPlayerFragment2.duration;
                    TextView textView = playerFragmentBinding2.totalTimeText;
                    TextView textView2 = playerFragmentBinding2.currentTimeText;
                    // The elapsed time shown never exceeds the duration
                    if (currentPosition <= duration) {
                        textView2.setText(CommonExtensionsKt.formatDuration(currentPosition));
                    } else {
                        textView2.setText(CommonExtensionsKt.formatDuration(duration));
                    }
                    textView.setText(CommonExtensionsKt.formatDuration(spiritualPlayerFragment2.duration));
                    // The counter moves one second per tick, so it matches playback only while
                    // ticks arrive every 1000 ms. Starting from 0, three ticks display 0, 1000 and
                    // 2000 and leave currentPosition at 3000.
                    spiritualPlayerFragment2.currentPosition += (long) 1000;
                    Handler syncHandler = spiritualPlayerFragment2.syncHandler;
                    if (syncHandler != null) {
                        syncHandler.postDelayed(this, 1000L);
                    }
                }
                return;
        }
    }
}
