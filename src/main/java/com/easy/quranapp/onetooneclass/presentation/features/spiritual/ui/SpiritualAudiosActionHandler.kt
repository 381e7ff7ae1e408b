/*
 * Maps a numeric id to one of the player actions of SpiritualAudiosFragment, so each instance can
 * be passed wherever a no-argument function is expected. Ids 0, 2 and 4 and every id above 4 need
 * the fragment's bound audioService and do nothing without it. Id 1 only hands the fragment to
 * launchWhenCreatedAt. Ids 0 and 4 and the remaining ids also check the network through the
 * settings repository of playerLazy, and show a toast instead of acting when it is unavailable. Id
 * 0 pauses or resumes, 2 opens the player for the current item, 3 resets playback, 4 steps back
 * and every other id steps forward.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.view.View
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreatedAt
import com.easy.quranapp.onetooneclass.utils.extentions.showToast

/**
 * Handles the player actions of [SpiritualAudiosFragment]; [id] selects which action this instance runs.
 */
class SpiritualAudiosActionHandler(
    val fragment: SpiritualAudiosFragment,
    val id: Int
) : (() -> Unit) {

    override fun invoke() {
        when (id) {
            0 -> {
                // With no bound service the toggle has nothing to act on, so it returns silently.
                val service = fragment.audioService ?: return

                // The toggle only works while the service is in spiritual mode; any other playback
                // in the service is left alone.
                if (!service.isSpiritualMode)
                    return

                // A prepared service is paused; otherwise a resume is attempted, but only when the
                // network is available.
                if (service.isPrepared) {
                    service.pausePlayback()
                } else {
                    val hasNetwork =
                        fragment.playerLazy.value.settingsRepository.isNetworkAvailable()

                    if (hasNetwork) {
                        fragment.audioService?.resumeMedia()
                    } else {
                        fragment.context?.showToast(fragment.getString(R.string.turn_on_wifi_for_full_experience))
                    }
                }
            }

            1 -> launchWhenCreatedAt(R.id.spiritualAudiosFragment, fragment)
            2 -> {
                val currentItem = fragment.audioService?.currentSpiritualItem ?: return

                // Three item types map to the parent type of the same name, and any other type
                // falls back to FAVORITE; for example, SPIRITUAL_DHIKR becomes
                // SpiritualParentType.SPIRITUAL_DHIKR.
                val parentType = when (currentItem.type) {
                    SpiritualType.QURAN_RECITATION -> SpiritualParentType.QURAN_RECITATION
                    SpiritualType.SPIRITUAL_DHIKR -> SpiritualParentType.SPIRITUAL_DHIKR
                    SpiritualType.SPIRITUAL_DARS -> SpiritualParentType.SPIRITUAL_DARS
                    else -> SpiritualParentType.FAVORITE
                }

                fragment.launchWhenCreated(
                    R.id.spiritualPlayerFragment,
                    SpiritualPlayerNavAction(currentItem, parentType)
                )
            }

            3 -> {
                // The pending flag is set and the loading view hidden even when no service is
                // bound; resetPlayback(false) only runs when a service exists.
                fragment.resumePending = true
                fragment.binding.header.loadingView.visibility = View.GONE

                fragment.audioService?.apply {
                    resetPlayback(false)
                }
            }

            4 -> {
                if (fragment.audioService != null) {
                    // While the header progress bar is visible the press is a no-op, so a skip
                    // cannot start on top of one still loading.
                    if (fragment.binding.header.progressBar.visibility == View.VISIBLE) {
                        return
                    }

                    val hasNetwork =
                        fragment.playerLazy.value.settingsRepository.isNetworkAvailable()

                    if (hasNetwork) {
                        // item is null when the service has no current item or when playPrevious
                        // returns null, and only a non-null result refreshes now-playing.
                        val item = fragment.audioService?.let {
                            it.currentSpiritualItem?.let { current -> it.playPrevious(current, it.pendingItems) }
                        }

                        if (item != null) {
                            fragment.updateNowPlaying(true)
                        }
                    } else {
                        fragment.context?.showToast(fragment.getString(R.string.turn_on_wifi_for_full_experience))
                    }
                }
            }

            else -> {
                // Every id not matched above, such as 5 or -1, falls through to this skip-forward
                // branch, which mirrors id 4 but uses playNext.
                if (fragment.audioService != null) {
                    if (fragment.binding.header.progressBar.visibility == View.VISIBLE) {
                        return
                    }

                    val hasNetwork =
                        fragment.playerLazy.value.settingsRepository.isNetworkAvailable()

                    if (hasNetwork) {
                        val item = fragment.audioService?.let {
                            it.currentSpiritualItem?.let { current -> it.playNext(current, it.pendingItems) }
                        }

                        if (item != null) {
                            fragment.updateNowPlaying(true)
                        }
                    } else {
                        fragment.context?.showToast(fragment.getString(R.string.turn_on_wifi_for_full_experience))
                    }
                }
            }
        }
    }
}
