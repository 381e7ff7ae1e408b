/*
 * Runs one of the player screen's click actions, picked by the action index given at construction:
 * 0 navigates, 1 toggles looping, 2 toggles play and pause, 3 and 4 step to the next or previous
 * item, and any other value toggles the favorite. Each branch reads and writes state held on the
 * fragment, such as currentItem, isPlaying and isLoopEnabled, and drives the audio service and
 * player through it. The fragment's flags and the service must therefore be kept in step by every
 * branch that touches both.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.utils.extentions.navigateTo
import com.easy.quranapp.onetooneclass.utils.extentions.showToast

/** Click actions of [SpiritualPlayerFragment], chosen by [action]. */
class SpiritualPlayerActionHandler(
    val fragment: SpiritualPlayerFragment,
    val action: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> navigateTo(2131297296, fragment)
            1 -> {
                // The icon, the fragment flag and the service flag change together. If
                // audioService is still null, only the flag and icon change, and the service takes
                // the flag when the service observer binds it.
                if (fragment.isLoopEnabled) {
                    Glide.with(fragment).load(R.drawable.ic_off)
                        .into(fragment._binding!!.ivLoop)
                    fragment.isLoopEnabled = false
                    fragment.audioService?.isLooping = false
                } else {
                    Glide.with(fragment).load(R.drawable.ic_on)
                        .into(fragment._binding!!.ivLoop)
                    fragment.isLoopEnabled = true
                    fragment.audioService?.isLooping = true
                }
            }
            2 -> {
                // Nothing happens without a current item. The network is checked before the sound
                // URL, so an offline tap shows the network toast even for an item that has no
                // audio.
                fragment.currentItem?.let { item ->
                    if (fragment.appPreferences.getSettingsRepository().isNetworkAvailable()) {
                        if (item.soundURL.isEmpty()) {
                            fragment.context?.showToast(fragment.getString(R.string.txt_spiritual_no_audio_for_lang))
                        } else {
                            // Items are matched by title only, so two items with the same title
                            // count as the same audio.
                            val isSameItem = fragment.audioService?.currentSpiritualItem?.title == fragment.currentItem?.title
                            if (isSameItem) {
                                if (!fragment.isPlaying) {
                                    fragment.isPlaying = true
                                    // Resume path: for the same title with a player position above
                                    // 0 in spiritual mode, playback continues from that position
                                    // and the control update and startPlayback below are skipped.
                                    // At position 0, or with no player, it falls through and
                                    // starts the URL again.
                                    val currentPos = fragment.exoPlayer?.currentPosition
                                    // Resume the already loaded audio instead of restarting it
                                    if (currentPos != null && fragment.audioService?.currentSpiritualItem?.title == fragment.currentItem?.title && fragment.audioService != null && fragment.audioService!!.isSpiritualMode && currentPos > 0) {
                                        fragment.audioService?.resumeMedia()
                                        return@let
                                    }
                                } else {
                                    fragment.audioService?.pausePlayback()
                                    fragment.isPlaying = false
                                }
                            } else if (fragment.isPlaying) {
                                fragment.isPlaying = false
                                fragment.audioService?.pausePlayback()
                            } else {
                                fragment.isPlaying = true
                            }
                            // updatePlayerControls gets true as its first argument only when
                            // playback is about to start.
                            if (fragment.isPlaying) {
                                fragment.updatePlayerControls(true, false)
                            } else {
                                fragment.updatePlayerControls(false, false)
                            }
                            if (fragment.isPlaying) {
                                fragment.startPlayback(listOf(item.soundURL))
                            }
                        }
                    } else {
                        fragment.context?.showToast(fragment.getString(2131886497))
                    }
                }
            }
            3 -> {
                fragment.currentItem?.let { current ->
                    val nextItem = fragment.spiritualViewModel.getAdjacentItem(fragment.navArgs.parentType, current, isNext = true)
                    fragment.currentItem = nextItem
                    nextItem?.soundURL?.let { url ->
                        if (fragment.isPlaying) {
                            if (fragment.appPreferences.getSettingsRepository().isNetworkAvailable()) {
                                fragment.startPlayback(listOf(url))
                            } else {
                                fragment.context?.showToast(fragment.getString(2131886497))
                            }
                        }
                    }
                }
                fragment.updateItemInfo()
            }

            4 -> {
                fragment.currentItem?.let { current ->
                    val prevItem = fragment.spiritualViewModel.getAdjacentItem(fragment.navArgs.parentType, current, isNext = false)
                    fragment.currentItem = prevItem
                    // Unlike next, previous starts the new item's audio whether or not anything
                    // was playing.
                    prevItem?.soundURL?.let { url ->
                        if (fragment.appPreferences.getSettingsRepository().isNetworkAvailable()) {
                            fragment.startPlayback(listOf(url))
                        } else {
                            fragment.context?.showToast(fragment.getString(2131886497))
                        }
                    }
                }
                fragment.updateItemInfo()
            }

            else -> {
                fragment.currentItem?.let { item ->
                    // Toggle favorite state
                    item.isFavorite = !item.isFavorite
                    fragment.updateFavoriteIcon(item.isFavorite)
                }
                // Because the item was already flipped, this copy carries the value from before
                // the click, e.g. true after a false-to-true tap becomes false in the copy.
                fragment.currentItem?.let { current ->
                    fragment.spiritualViewModel.toggleFavorite(fragment.context, current.copy(isFavorite = !current.isFavorite))
                }
            }
        }
        return Unit
    }
}
