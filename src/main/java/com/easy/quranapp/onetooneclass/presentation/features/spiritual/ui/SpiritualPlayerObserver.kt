/*
 * Reacts to values pushed to the player screen, picking one of five handlers by the kind index:
 * the playlist, the bound audio service, the ExoPlayer, playback state changes and position
 * updates. Each handler casts the untyped value, ignores null and writes into fragment fields that
 * the click actions also read, such as audioService, isPlaying and currentPosition. The player and
 * position handlers act only while the service is prepared in spiritual mode. The isActive flag
 * links them: the player handler sets it after reading the position itself, and the position
 * handler then drops one update.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.model.AudioResult
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.PlayingSuraModel

/** Observers of [SpiritualPlayerFragment], chosen by [kind]. */
class SpiritualPlayerObserver(
    val fragment: SpiritualPlayerFragment,
    val kind: Int,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                (value as List<SpiritualAudiosItem>?)?.let { items ->
                    if (fragment.isFragmentStarted() && items.isNotEmpty()) {
                        fragment.playlist = items
                    }
                }
            }
            1 -> {
                (value as QuranAudioPlayerService?)?.let { service ->
                    if (fragment.isFragmentStarted()) {
                        fragment.audioService = service
                        // The service takes the loop choice the user made before it was bound.
                        service.isLooping = fragment.isLoopEnabled
                    }
                }
            }
            2 -> {
                (value as ExoPlayer?)?.let { player ->
                    fragment.exoPlayer = player
                    val service = fragment.audioService
                    if (service != null && service.isSpiritualMode) {
                        fragment.currentPosition = player.currentPosition
                        fragment.duration = fragment.exoPlayer?.duration ?: 0L
                        if (fragment.audioService?.isPrepared == true) {
                            // If the service holds an item with a different title, its playback is
                            // paused and this screen's progress is not started.
                            if (fragment.currentItem?.title != fragment.audioService?.currentSpiritualItem?.title) {
                                fragment.audioService?.pausePlayback()
                                return@let
                            }
                            fragment.isPrepared = false
                            // Set so the position handler skips its next update, since the
                            // position was just read from the player above.
                            fragment.isActive = true
                            // Every handler that starts progress updates stops them first, so they
                            // restart from the fields just written.
                            fragment.stopProgressUpdates()
                            fragment.startProgressUpdates()
                            Log.d(
                                "spiritualAudio",
                                "initViewModels: CurrentTime = ${fragment.currentPosition}\ntotalTimeDuration = ${fragment.duration}"
                            )
                        }
                    }
                }
            }
            3 -> {
                (value as PlayingSuraModel?)?.let { data ->
                    val state = data.audioState
                    Log.d("audioService", "initViewModels: updatePlayingData = $state")
                    when (state) {
                        QuranPlayingEnums.STATE_READY -> {
                            // READY changes the controls only while isBuffering is set, and then
                            // clears it.
                            if (fragment.isBuffering) {
                                fragment.isPlaying = false
                                fragment.updatePlayerControls(false, false)
                                fragment.isBuffering = false
                            }
                        }
                        QuranPlayingEnums.STATE_PLAYING -> {
                            Log.d("audioService", "updatePlayUIStates: FragSura STATE_PLAYING")
                            fragment.isPlaying = true
                            fragment.updatePlayerControls(false, false)
                            fragment.stopProgressUpdates()
                            fragment.startProgressUpdates()
                        }
                        QuranPlayingEnums.STATE_PAUSE -> {
                            Log.d("audioService", "updatePlayUIStates: FragSura STATE_PAUSE")
                            fragment.isPlaying = false
                            fragment.updatePlayerControls(false, false)
                            fragment.stopProgressUpdates()
                        }
                        // Buffering keeps isPlaying true and passes true to both control
                        // arguments; progress stays stopped until PLAYING restarts it.
                        QuranPlayingEnums.STATE_BUFFERING -> {
                            fragment.stopProgressUpdates()
                            fragment.isPlaying = true
                            fragment.updatePlayerControls(true, true)
                        }
                        // ENDED and IDLE stop and reset progress but leave isPlaying and the
                        // controls unchanged.
                        QuranPlayingEnums.STATE_ENDED -> {
                            Log.d("audioService", "updatePlayUIStates: FragSura STATE_ENDED")
                            fragment.stopProgressUpdates()
                            fragment.resetProgress()
                        }
                        QuranPlayingEnums.STATE_IDLE -> {
                            Log.d("audioService", "updatePlayUIStates: FragSura STATE_IDLE")
                            fragment.stopProgressUpdates()
                            fragment.resetProgress()
                        }
                        // All listed network, HTTP and file errors are handled alike: playback
                        // marked stopped, controls reset and progress cleared.
                        QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                        QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                        QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                        QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                        QuranPlayingEnums.ERROR_UNKNOWN -> {
                            fragment.isPlaying = false
                            fragment.updatePlayerControls(false, false)
                            fragment.stopProgressUpdates()
                            fragment.resetProgress()
                        }
                    }
                }
            }
            else -> {
                (value as AudioResult?)?.let { audio ->
                    if (!fragment.isFragmentStarted()) return@let
                    // Position updates are taken only from a bound service that is prepared and in
                    // spiritual mode.
                    if (!fragment.isFragmentStarted() || fragment.audioService == null || fragment.audioService?.isPrepared != true || !fragment.audioService!!.isSpiritualMode) return@let
                    // When the service's title differs from the screen's item, any position is
                    // taken; the position filter below applies only to the same title.
                    if (fragment.currentItem?.title == fragment.audioService?.currentSpiritualItem?.title) {
                        // Same audio: only a reset to the start is taken over
                        if (audio.currentPlayTime != 0L) return@let
                    }
                    // The first update after the player handler set isActive is consumed without
                    // changing the position.
                    if (fragment.isActive) {
                        fragment.isActive = false
                    } else {
                        // Example: an update with currentPlayTime 0 and duration 180000 sets these
                        // fields to 0 and 180000, and progress restarts from there.
                        fragment.currentPosition = audio.currentPlayTime
                        fragment.duration = audio.duration
                        Log.d(
                            "spiritualAudio",
                            "initViewModels: CurrentTime 111 = ${fragment.currentPosition}\ntotalTimeDuration = ${fragment.duration}"
                        )
                        fragment.isPrepared = false
                        fragment.stopProgressUpdates()
                        fragment.startProgressUpdates()
                    }
                }
            }
        }
        return Unit
    }
}
