/*
 * Reacts to system audio focus changes for QuranAudioPlayerService by pausing, ducking or resuming
 * its player. Permanent and transient losses pause playback. When isPrepared shows playback was
 * active, they also set isServiceRunning, which the next AUDIOFOCUS_GAIN reads to decide whether
 * to resume play and repost the notification. A duckable loss clears that flag and drops the
 * volume to 0.1 instead of pausing. Any gain restores full volume when the player offers the
 * volume command.
 */
package com.easy.quranapp.onetooneclass.managers.services

import androidx.media3.common.Player
import android.media.AudioManager
import android.util.Log

internal class AudioFocusListener(private val service: QuranAudioPlayerService) :
    AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                Log.i("audioService", "onAudioFocusChange: AUDIOFOCUS_LOSS ")
                // isPrepared is set true by AudioPlayerListener when the player starts playing, so
                // only playback that was running is marked here for resume on gain.
                if (service.isPrepared) service.isServiceRunning =
                    true
                // Lost focus: pause playback
                service.pausePlayback()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                if (service.isPrepared) service.isServiceRunning =
                    true
                Log.i("audioService", "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT ")
                // Lost focus for a short time: pause playback
                service.pausePlayback()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                // Clearing the marker means a gain after ducking only restores the volume and
                // never calls play; a duck alone does not stop playback.
                service.isServiceRunning = false
                Log.i("audioService", "onAudioFocusChange: AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ")
                // Lost focus for a short time, but...
                // it's OK to keep playing at an attenuated level
                if (service.players?.isPlaying == true && service.players?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true && service.players?.isCommandAvailable(Player.COMMAND_SET_VOLUME) == true
                ) {
                    service.players?.setVolume(0.1f) // Lower the volume
                }
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                if (service.players?.isCommandAvailable(Player.COMMAND_SET_VOLUME) == true) {
                    service.players?.setVolume(1f) // Restore the volume after ducking
                }

                // The marker is cleared even when nothing restarts: resume happens only if the
                // player is not playing and both play/pause and volume commands are available.
                if (service.isServiceRunning) {
                    service.isServiceRunning = false
                    Log.i("audioService", "onAudioFocusChange: AUDIOFOCUS_GAIN ")
                    if (service.players?.isPlaying == false) {
                        if (service.players?.isCommandAvailable(Player.COMMAND_PLAY_PAUSE) == true) {
                            if (service.players?.isCommandAvailable(Player.COMMAND_SET_VOLUME) == true) {
                                // Audio focus granted again: resume playback
                                service.players?.play()
                                service.players?.setVolume(1f) // Restore the volume to full
                                // Reposts the notification for the current item, falling back to
                                // index 0 when the player is null.
                                service.showPlaybackNotification(
                                    service.applicationContext,
                                    service.players?.currentMediaItemIndex ?: 0,
                                    true
                                )
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

}
