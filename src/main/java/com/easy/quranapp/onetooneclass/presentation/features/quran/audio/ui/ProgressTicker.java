/*
 * Runs as a self-rescheduling loop that reads and writes fields on the fragment. Mode 0 uses
 * exoPlayer, durationSet and progressHandler; other modes use elapsedMillis, totalMillis and
 * timerHandler. The loop lasts only while each run reposts itself, so it ends once the binding is
 * null, the fragment is not started, or the matching handler field is null.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import com.easy.quranapp.onetooneclass.databinding.AudioPlayerBinding;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

/**
 * Tick Runnable that polls the player on a fixed interval to refresh either the
 * position bar or the elapsed/total timestamps depending on the variant.
 */
public final class ProgressTicker implements Runnable{

    public final AudioQuranPlayerFragment fragment;
    public final int mode;

    public ProgressTicker(AudioQuranPlayerFragment fragment,int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    /**
     * Refreshes the progress bar (every 200ms) or the elapsed/total labels (every second)
     * and reposts itself while the view is alive and the handler is set.
     */
    @Override
    public void run() {
        switch (mode) {
            case 0: {
                AudioPlayerBinding b = (AudioPlayerBinding)this.fragment.get_binding();
                if (b != null) {
                    // Returning here skips the repost, so the loop stops and has to be posted
                    // again to restart.
                    if (!CommonExtensionsKt.isFragmentStarted(this.fragment)) return;
                    if (this.fragment.getExoPlayer() != null) {
                        long position = this.fragment.getExoPlayer().getCurrentPosition();
                        long dur = this.fragment.getExoPlayer().getDuration();
                        // Max is taken from the first duration read and then frozen while
                        // durationSet stays true; clearing the flag is what lets a later run apply
                        // a new max.
                        if (!this.fragment.durationSet) {
                            b.seekBar.setMax((int) dur);
                            this.fragment.durationSet = true;
                        }

                        // The long position is cast to int to match the seek bar's int range.
                        b.seekBar.setProgress((int) position);
                    }

                    if (this.fragment.progressHandler != null) {
                        this.fragment.progressHandler.postDelayed(this, 200L);
                    }
                }
                break;
            }
            default: {
                AudioPlayerBinding b = (AudioPlayerBinding)this.fragment.get_binding();
                if (b != null) {
                    if (!CommonExtensionsKt.isFragmentStarted(this.fragment)) return;
                    String currentDuration = CommonExtensionsKt.formatDuration(this.fragment.elapsedMillis);
                    b.currentTime.setText(currentDuration);
                    String duration = CommonExtensionsKt.formatDuration(this.fragment.totalMillis);
                    b.totalTime.setText(duration);
                    // Elapsed time advances by counting ticks rather than by reading the player.
                    // With elapsedMillis at 0, the first run shows formatDuration(0) and stores
                    // 1000, which the next run shows a second later.
                    this.fragment.elapsedMillis += 1000L;
                    if (this.fragment.timerHandler != null) {
                        this.fragment.timerHandler.postDelayed(this, 1000L);
                    }
                }
                break;
            }
        }
    }

}
