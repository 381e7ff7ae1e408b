/*
 * Seek bar listener shared by the audio Quran player and the spiritual player; the id fixed at
 * construction decides which fragment type the held fragment is cast to. When the user releases
 * the bar, the fragment's player seeks to the bar's progress, the position is read back from the
 * player, stored on the fragment, and shown formatted in that fragment's current-time text. The
 * player position changes only on release.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui;

import android.widget.SeekBar;

import com.easy.quranapp.onetooneclass.databinding.AudioPlayerBinding;

import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualPlayerBinding;

import app.ui.fragment.ViewBindingFragment;

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui.SpiritualPlayerFragment;

import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class AudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 means the fragment is an AudioQuranPlayerFragment and any other value a
     * SpiritualPlayerFragment. A mismatch fails with ClassCastException when the bar is released.
     */
    public final int id;
    public final ViewBindingFragment fragment;

    public AudioSeekBarListener(ViewBindingFragment viewBindingFragment, int i) {
        this.id = i;
        this.fragment = viewBindingFragment;
    }

    private final void updateProgress(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private final void updateProgressText(SeekBar seekBar, int progress, boolean fromUser) {
    }

    private final void onSeekStart(SeekBar seekBar) {
    }

    private final void onSeekEnd(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.id) {
            case 0:

                break;
            default:

                break;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.id;

    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.id) {
            case 0:
                // A null seek bar does nothing.
                if (seekBar != null) {
                    AudioQuranPlayerFragment audioQuranPlayerFragment = (AudioQuranPlayerFragment) this.fragment;
                    AudioPlayerBinding audioPlayerBinding = (AudioPlayerBinding) audioQuranPlayerFragment.get_binding();
                    // Skipped when the binding is null or the fragment is not started, so no view
                    // or player work happens outside that state.
                    if (audioPlayerBinding != null && CommonExtensionsKt.isFragmentStarted(audioQuranPlayerFragment)) {
                        androidx.media3.exoplayer.ExoPlayer player = audioQuranPlayerFragment.getExoPlayer();
                        // Both paths seek to the same place; the only difference is that a player
                        // that is not playing gets isBuffering set to true first.
                        if (audioQuranPlayerFragment.isPlaying) {
                            if (player != null) {
                                // The progress is passed as a millisecond position, so the bar's
                                // scale must be milliseconds of the track for the seek to land in
                                // the right place.
                                player.seekTo(seekBar.getProgress());
                            }
                        } else {
                            audioQuranPlayerFragment.isBuffering = true;
                            if (player != null) {
                                player.seekTo(seekBar.getProgress());
                            }
                        }
                        // The position is read back from the player, not taken from the bar, so
                        // the stored and shown time are whatever the player reports after the
                        // seek. With no player the value is 0L, and formatDuration(0) is shown.
                        androidx.media3.exoplayer.ExoPlayer player2 = audioQuranPlayerFragment.getExoPlayer();
                        audioQuranPlayerFragment.setPlaybackPositionMs(player2 != null ? player2.getCurrentPosition() : 0L);
                        String formattedTime = CommonExtensionsKt.formatDuration(audioQuranPlayerFragment.getPlaybackPositionMs());

                        audioPlayerBinding.currentTime.setText(formattedTime);
                    }
                }

                break;
            default:
                if (seekBar != null) {
                    // The same steps for the spiritual player, except that it reads the exoPlayer
                    // and currentPosition fields directly instead of through getters, and writes
                    // to currentTimeText.
                    SpiritualPlayerFragment spiritualPlayerFragment = (SpiritualPlayerFragment) this.fragment;
                    FragmentSpiritualPlayerBinding playerFragmentBinding = spiritualPlayerFragment.get_binding();
                    if (playerFragmentBinding != null && CommonExtensionsKt.isFragmentStarted(spiritualPlayerFragment)) {
                        androidx.media3.exoplayer.ExoPlayer player3 = spiritualPlayerFragment.exoPlayer;
                        if (spiritualPlayerFragment.isPlaying) {
                            if (player3 != null) {
                                player3.seekTo(seekBar.getProgress());
                            }
                        } else {
                            spiritualPlayerFragment.isBuffering = true;
                            if (player3 != null) {
                                player3.seekTo(seekBar.getProgress());
                            }
                        }
                        androidx.media3.exoplayer.ExoPlayer player4 = spiritualPlayerFragment.exoPlayer;
                        spiritualPlayerFragment.currentPosition = player4 != null ? player4.getCurrentPosition() : 0L;
                        String formattedTime2 = CommonExtensionsKt.formatDuration(spiritualPlayerFragment.currentPosition);

                        playerFragmentBinding.currentTimeText.setText(formattedTime2);
                    }
                }
                break;
        }
    }
}
