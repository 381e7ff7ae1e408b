/*
 * Each instance carries one fixed behaviour for the spiritual collection screen, chosen by index:
 * 0 goes back, 1 opens the player, 2 stops playback, 3 and 4 step backward and forward, and any
 * other value toggles pause and resume. Every branch works on state held by the fragment: its
 * audioService, its header views in binding, and the settings repository reached through
 * lazyAdapter. The stepping and resume branches need the network; when it is off they show a
 * connectivity toast and leave the player alone.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import androidx.core.view.isVisible
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.utils.extentions.navigateBack
import com.easy.quranapp.onetooneclass.utils.extentions.safeNavigate
import com.easy.quranapp.onetooneclass.utils.extentions.showToast

/** Click actions of the spiritual collection screen, selected by [index]. */
class SpiritualCollectionFragmentAction(
    val fragment: SpiritualCollectionFragment,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        val self = fragment
        when (index) {
            0 -> navigateBack(R.id.spiritualCollectionFragment, self)
            1 -> {
                // Both the service and its current item must exist; otherwise the click does
                // nothing.
                val player = self.audioService ?: return
                val item = player.currentSpiritualItem ?: return
                // Only three item types have a matching parent type; every other type falls back
                // to FAVORITE, so the player always receives a parent type.
                val parentType = when (item.type) {
                    SpiritualType.QURAN_RECITATION -> SpiritualParentType.QURAN_RECITATION
                    SpiritualType.SPIRITUAL_DHIKR -> SpiritualParentType.SPIRITUAL_DHIKR
                    SpiritualType.SPIRITUAL_DARS -> SpiritualParentType.SPIRITUAL_DARS
                    else -> SpiritualParentType.FAVORITE
                }
                self.safeNavigate(R.id.spiritualCollectionFragment, SpiritualCollectionToPlayerAction(item, parentType))
            }
            2 -> {
                // The flag is set and the details are hidden even when audioService is null,
                // because only the reset uses a safe call.
                self.wasPlaying = true
                self.binding.header.details.isVisible = false
                self.audioService?.resetPlayback(false)
            }
            3 -> {
                if (self.audioService == null) return
                // Ignore while the player is still loading.
                if (self.binding.header.progress.isVisible) return
                if (self.lazyAdapter.value.settingsRepository.isNetworkEnable()) {
                    val player = self.audioService ?: return
                    // The header is refreshed only when a current item exists and playPrevious
                    // returns non-null; otherwise nothing on screen changes.
                    if (player.currentSpiritualItem?.let { player.playPrevious(it, player.pendingItems) } != null) {
                        self.showCurrentAudio(true)
                    }
                } else {
                    self.context?.showToast(self.getString(R.string.err_internet_connectivity))
                }
            }
            4 -> {
                if (self.audioService == null) return
                // Ignore while the player is still loading.
                if (self.binding.header.progress.isVisible) return
                if (self.lazyAdapter.value.settingsRepository.isNetworkEnable()) {
                    val player = self.audioService ?: return
                    // Same rule as the previous-track branch, using playNext.
                    if (player.currentSpiritualItem?.let { player.playNext(it, player.pendingItems) } != null) {
                        self.showCurrentAudio(true)
                    }
                } else {
                    self.context?.showToast(self.getString(R.string.err_internet_connectivity))
                }
            }
            else -> {
                val player = self.audioService
                // Nothing happens outside spiritual mode; a prepared player is paused without a
                // network check, while resuming needs the network.
                if (player == null || !player.isSpiritualMode) return
                if (player.isPrepared) {
                    player.pausePlayback()
                } else if (self.lazyAdapter.value.settingsRepository.isNetworkEnable()) {
                    self.audioService?.resumeMedia()
                } else {
                    self.context?.showToast(self.getString(R.string.err_internet_connectivity))
                }
            }
        }
    }
}
