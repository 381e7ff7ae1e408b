/*
 * Turns Media3 player events into actions for one of two owning services, chosen by mode. With 0
 * the owner is cast to PrayerAlarmService, and with any other value to QuranAudioPlayerService, so
 * the owner must match the mode or the casts throw. For the alarm service, the listener only tears
 * the player down and calls scheduleUpdate when playback ends or fails. For the Quran service, it
 * posts a PlayingSuraModel for each state, play/pause and error change, records the playing
 * position through setSelectedItem, and keeps the notification current. When a track ends it
 * restarts a looping playlist or releases the player. While playing, it appends the next batch of
 * URLs whenever the player reaches the last queued item, using currentIndex, position and
 * startIndex kept on the service.
 */
package com.easy.quranapp.onetooneclass.managers.services

import android.util.Log

import androidx.lifecycle.LifecycleService
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import app.model.AudioResult

import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums

import quran.model.PlayingSuraModel




/**
 * Holds no state of its own beyond the owner and mode; every read and write goes to the owner's
 * fields, including its player.
 */
internal class AudioPlayerListener(
    private val owner: LifecycleService,
    private val mode: Int
) : Player.Listener {

    // Player states: 1 idle, 2 buffering, 3 ready, 4 ended
    override fun onPlaybackStateChanged(state: Int) {
        when (mode) {
            0 -> {
                (owner as PrayerAlarmService).apply {
                    when (state) {
                        1 -> {
                            Log.d(alarmTag, "Player is idle")
                        }

                        3 -> {
                            if (player?.isPlaying == true) {
                                Log.d(alarmTag, "Audio started playing")
                            } else {
                                Log.d(alarmTag, "Audio Paused")
                            }
                        }

                        // Ended alarm audio is torn down: stop and clear run only when both STOP
                        // and CHANGE_MEDIA_ITEMS commands are available, but removing this
                        // listener, releasing the player and nulling it always run, so
                        // scheduleUpdate is called with player already null.
                        4 -> {
                            player?.let {
                                if (it.isCommandAvailable(Player.COMMAND_STOP)) {
                                    player?.let {
                                        if (it.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                                            player?.stop()
                                            player?.clearMediaItems()
                                        }
                                    }
                                }
                            }
                            player?.removeListener(playerListener)
                            player?.release()
                            player = null
                            scheduleUpdate()
                            Log.d(alarmTag, "Playback ended")
                        }
                    }
                }
            }

            else -> {
                (owner as QuranAudioPlayerService).apply {
                    when (state) {
                        1 -> {
                            // Auto play stays on only when looping over a non-empty playlist; for
                            // example, isLooping false with any playlist, or looping with an empty
                            // or null playlist, turns it off.
                            if (!isLooping || playlist.isNullOrEmpty()) {
                                isAutoPlayEnabled = false
                            }

                            viewModel.value.setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.STATE_IDLE,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            Log.d("audioService", "Player is idle")
                        }

                        2 -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.STATE_BUFFERING,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            Log.d("audioService", "Buffering audio")
                        }

                        // READY is posted whether or not audio is actually playing; the play
                        // versus pause distinction is posted by onIsPlayingChanged.
                        3 -> {

                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.STATE_READY,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            if (player?.isPlaying == true) {
                                Log.d("audioService", "Audio started playing")
                            } else {
                                Log.d("audioService", "Audio Paused")
                            }
                        }

                        // Resetting currentIndex to 0 makes the next preload batch start from the
                        // front of the playlist, and isPrepared false keeps a later focus loss
                        // from marking playback for resume.
                        4 -> {
                            isPrepared = false
                            currentIndex = 0

                            viewModel.value.setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.STATE_ENDED,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // A looping, non-empty playlist restarts from its first item:
                            // spiritual mode goes through playUrls, and other playback goes
                            // through playPlaylist with startIndex reset to 0 and the stored sura,
                            // qari, repeat and auto play settings.
                            if (isLooping && !playlist.isNullOrEmpty()) {
                                playlist?.let {
                                    if (isSpiritualMode) {
                                        // Play it
                                        playUrls(
                                            urls = playlist!!,
                                            applicationContext,
                                            startIndex = 0,
                                            isUserSelectedMedia = false
                                        )
                                    } else {
                                        startIndex = 0
                                        playPlaylist(
                                            urls = playlist!!,
                                            context = applicationContext,
                                            suraParaNumber = suraParaNumber,
                                            isRepeating = isRepeatEnabled,
                                            suraParaName = suraParaName,
                                            qariName = qariName,
                                            startIndex = startIndex,
                                            isAutoPlay = isAutoPlayEnabled
                                        )
                                    }
                                }
                            } else {
                                // Without looping the queue is cleared, and what happens to the
                                // player depends on binding: with no bound client the player is
                                // released and the service stops itself, while a bound client
                                // keeps the service alive and gets a reset with no notification.
                                player?.clearMediaItems()

                                if (!isBoundToClient) {
                                    Log.d("audioService", "onStartCommand: Entered Not Bound")

                                    player?.removeListener(playerListener)
                                    player?.release()
                                    player = null
                                    stopSelf()
                                } else {
                                    Log.d("audioService", "onStartCommand: Entered Bound")

                                    resetPlayback(showNotification = false)
                                }
                            }

                            Log.d("audioService", "Playback ended")
                        }
                    }
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (mode) {
            0 -> {

            }

            else -> {
                (owner as QuranAudioPlayerService).apply {
                    // Starting play sets isPrepared, which AudioFocusListener reads to decide
                    // whether a focus loss should lead to a resume later.
                    if (isPlaying) {
                        isPrepared = true
                        viewModel.value.setValue(
                            PlayingSuraModel(
                                suraParaNumber = suraParaNumber,
                                state = QuranPlayingEnums.STATE_PLAYING,
                                isRepeating = isRepeatEnabled
                            )
                        )

                        // The position is recorded once while isTrackChanged is false, and only
                        // when duration and position are both non-negative; Media3 reports an
                        // unknown duration as a negative value, so a track whose length is not yet
                        // known leaves the flag false and the record waits for a later callback.
                        if (!isTrackChanged) {
                            if ((player?.duration ?: -1L) >= 0L && (player?.currentPosition ?: -1L) >= 0L) {
                                setSelectedItem(
                                    selectedItem = AudioResult(
                                        audioFilePosition = suraParaNumber,
                                        mediaListIndex = suraParaNumber,
                                        isRepeating = isRepeatEnabled,
                                        startIndex = startIndex,
                                        duration = player?.duration ?: 0L,
                                        currentPlayTime = player?.currentPosition ?: 0L
                                    )
                                )
                                isTrackChanged = true
                            }
                        }
                    } else {
                        // No pause state is posted while buffering, so a not-playing report during
                        // that state leaves the last UI state in place.
                        if (player?.playbackState != Player.STATE_BUFFERING) {
                            isPrepared = false
                            viewModel.value.setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.STATE_PAUSE,
                                    isRepeating = isRepeatEnabled
                                )
                            )
                        }
                    }

                    // Ensure state is valid before updating the notification
                    if (player?.playbackState != Player.STATE_IDLE && player?.playbackState != Player.STATE_ENDED) {
                        // isPrepared is passed as the playing flag, so the notification follows
                        // play versus pause; the guard above skips it while the player is idle or
                        // ended, cases handled in onPlaybackStateChanged.
                        showPlaybackNotification(
                            applicationContext,
                            player?.currentMediaItemIndex ?: 0,
                            isPrepared
                        )
                    }

                    // Debug
                    Log.d("audioService", "onIsPlayingChanged: isPlaying = $isPlaying = State =${player?.playbackState}")
                }
            }
        }
    }

    /**
     * Only logs; the state changes for an error happen in onPlayerError.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        when (mode) {
            0 -> {}

            else -> {
                // Debug
                Log.d("audioService", "Inside onPlayerErrorChanged = $error")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        when (mode) {
            0 -> {
                if (error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS) {
                    error.cause?.message
                }
                (owner as PrayerAlarmService).apply {
                    // Any alarm playback error tears the player down the same way as a normal end,
                    // then calls scheduleUpdate, so a failed sound finishes like a completed one.
                    player?.removeListener(playerListener)
                    player?.release()
                    player = null
                    scheduleUpdate()
                    Log.d(alarmTag, "Playback error ${error.errorCode}")
                }
            }

            else -> {
                (owner as QuranAudioPlayerService).apply {
                    val errorCode = error.errorCode
                    // Clearing isServiceRunning stops a later focus gain from restarting the
                    // failed track, and isPrepared false stops a focus loss from setting it again.
                    isServiceRunning = false
                    Log.d("audioService", "onPlayerError ErrorCode = $errorCode")
                    isPrepared = false
                    // Each listed code posts the QuranPlayingEnums error state of the same name;
                    // any other code posts ERROR_UNKNOWN.
                    when (errorCode) {
                        2001 -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // Debug
                            Log.d(
                                "audioService",
                                "onPlayerError ERROR_CODE_IO_NETWORK_CONNECTION_FAILED = $errorCode"
                            )
                        }

                        2002 -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // Debug
                            Log.d(
                                "audioService",
                                "onPlayerError ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT = $errorCode"
                            )
                        }

                        2004 -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // Debug
                            Log.d(
                                "audioService",
                                "onPlayerError ERROR_CODE_IO_BAD_HTTP_STATUS = ${error.cause?.message}"
                            )
                        }

                        2005 -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // Debug
                            Log.d("audioService", "onPlayerError ERROR_CODE_IO_FILE_NOT_FOUND")
                        }

                        else -> {
                            getViewModel().setValue(
                                PlayingSuraModel(
                                    suraParaNumber = suraParaNumber,
                                    state = QuranPlayingEnums.ERROR_UNKNOWN,
                                    isRepeating = isRepeatEnabled
                                )
                            )

                            // Debug
                            Log.d("audioService", "onPlayerError Else Branch")
                        }
                    }
                }
            }
        }
    }

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        when (mode) {
            0 -> {}

            else -> {
                (owner as QuranAudioPlayerService).apply {
                    // Check if the player has finished preparing
                    if (player?.currentTimeline?.windowCount != 0 && player?.playbackState != Player.STATE_ENDED && player?.playbackState != Player.STATE_IDLE) {
                        // startIndex becomes the playing item's place in the playlist, however
                        // the player reached it: the last item queued is playlist[currentIndex].
                        if ((player?.duration ?: -1L) >= 0L && (player?.currentPosition ?: -1L) >= 0L) {
                            // Example: with currentIndex 7, five queued items and the player on
                            // item 2, startIndex = 7 - (5 - 1 - 2) = 5, so the player is on
                            // playlist[5].
                            player?.let { startIndex = currentIndex - (it.mediaItemCount - 1 - it.currentMediaItemIndex) }
                            setSelectedItem(
                                selectedItem = AudioResult(
                                    audioFilePosition = suraParaNumber,
                                    mediaListIndex = suraParaNumber,
                                    isRepeating = isRepeatEnabled,
                                    startIndex = startIndex,
                                    duration = player?.duration ?: 0L,
                                    currentPlayTime = player?.currentPosition ?: 0L
                                )
                            )
                        }
                        // The notification is refreshed on every transition that passes the guard,
                        // even when the duration is not yet known and the position record was
                        // skipped.
                        showPlaybackNotification(
                            applicationContext,
                            player?.currentMediaItemIndex ?: 0,
                            isPrepared
                        )
                    }
                    // Ensure the player's media index is valid
                    player?.let {
                        // Preloading needs the timeline; without COMMAND_GET_TIMELINE the code
                        // falls through and resets position.
                        if (it.isCommandAvailable(Player.COMMAND_GET_TIMELINE)) {
                            val mediaIndex = it.currentMediaItemIndex
                            val mediaItemCount = it.currentTimeline.windowCount

                            // An index past the timeline is only logged, then falls through to
                            // resetting position.
                            if (mediaIndex >= mediaItemCount) {
                                Log.e("audioService", "Invalid media index detected! Resetting.")
                            } else if (mediaIndex == mediaItemCount - 1) {
                                // Preload the next track only if near the end
                                if (position >= skipLimit) {
                                    Log.e("audioService", "Max preload attempts reached, stopping preloading.")
                                    return
                                }

                                position++
                                Log.d("audioService", "Preloading next files, attempt: $position")

                                // Calculate the next range of URLs to preload
                                if (it.isCommandAvailable(Player.COMMAND_CHANGE_MEDIA_ITEMS)) {
                                    if (!playlist.isNullOrEmpty()) {
                                        // Skip the items already queued and take the next batch
                                        val nextMediaItems = playlist!!.drop(currentIndex + 1)
                                            .take(maxRetries)
                                        nextMediaItems.forEach { url ->
                                            currentIndex += 1

                                            // Each playlist entry is cast to String, so an entry
                                            // of any other type throws ClassCastException here.
                                            it.addMediaItem(MediaItem.fromUri(url as String))
                                        }
                                    }
                                }
                                // Returning keeps position from being reset, so the attempt count
                                // carries over to the next transition.
                                return
                            }
                        }
                    }
                    // Reset preload count when not near the end
                    position = 0
                }
            }
        }
    }

}
