/*
 * Turns untyped payloads into updates of SpiritualAudiosFragment: its adapter list, its progress
 * view, its bound audio service and its playback controls. The service branch stores the service
 * on the fragment, where SpiritualAudiosActionHandler reads it, and refreshes now-playing only
 * when the service is in spiritual mode. The playing-state branch reduces each audio state of
 * PlayingSuraModel to a loading, buffering and playing triple for updatePlaybackControls.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import android.util.Log
import androidx.core.view.isVisible
import androidx.media3.exoplayer.ExoPlayer
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem
import com.easy.quranapp.onetooneclass.utils.enums.QuranPlayingEnums
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import quran.model.PlayingSuraModel

/**
 * Handles the observed updates of [SpiritualAudiosFragment]; [id] selects which update this instance handles.
 */
class SpiritualAudiosCallback(
    val fragment: SpiritualAudiosFragment,
    val id: Int,
) :
    ((Any?) -> Unit) {
    /**
     * Dispatch by id: 0 adapter list, 1 progress visibility, 2 service, 3 ExoPlayer, any other value
     * playing state. The casts are unchecked, so a payload of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(data: Any?) {
        when (id) {
            // When the fragment's adapter is null the list is dropped; a null payload is passed on
            // to submitList as a null list.
            0 -> fragment.adapter?.submitList(data as List<SpiritualParentItem>?)

            // The cast is to a non-null Boolean, so a null payload fails here.
            1 -> fragment.binding.progress.isVisible = data as Boolean

            2 -> {
                val service = data as QuranAudioPlayerService?

                if (service != null && isFragmentStarted(fragment)) {
                    // The service is only adopted when it is non-null and isFragmentStarted
                    // reports the fragment started; otherwise the previous audioService stays in
                    // place.
                    fragment.audioService = service
                    val serviceSpiritual = service.isSpiritualMode

                    if (serviceSpiritual) {
                        fragment.updateNowPlaying(false)
                    }
                }
            }

            3 -> (data as ExoPlayer?)?.let {
                fragment.apply {
                }
            }

            else -> data.let {
                // A null model or a null audioState ends the update before anything is logged or
                // changed.
                val model = it as PlayingSuraModel?
                val state = model?.audioState ?: return@let

                Log.d("audioService", "initViewModels: updatePlayingData = $state")

                fragment.run {
                    // READY, ENDED and IDLE leave the controls as they are. BUFFERING shows
                    // loading while still counting as playing. Every error code shows the same
                    // controls as PAUSE.
                    when (state) {
                        QuranPlayingEnums.STATE_READY,
                        QuranPlayingEnums.STATE_ENDED,
                        QuranPlayingEnums.STATE_IDLE -> Unit

                        QuranPlayingEnums.STATE_PLAYING -> updatePlaybackControls(
                            isLoading = false,
                            isBuffering = false,
                            isPlaying = true,
                        )

                        QuranPlayingEnums.STATE_BUFFERING -> updatePlaybackControls(
                            isLoading = true,
                            isBuffering = true,
                            isPlaying = true,
                        )

                        QuranPlayingEnums.ERROR_CODE_IO_BAD_HTTP_STATUS,
                        QuranPlayingEnums.ERROR_CODE_IO_FILE_NOT_FOUND,
                        QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                        QuranPlayingEnums.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
                        QuranPlayingEnums.ERROR_UNKNOWN,
                        QuranPlayingEnums.STATE_PAUSE -> updatePlaybackControls(
                            isLoading = false,
                            isBuffering = false,
                            isPlaying = false,
                        )
                    }
                }
            }
        }
    }
}
