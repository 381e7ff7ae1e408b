/*
 * Observes the Dars screen in two roles chosen by index: 0 takes a map of audio lists keyed by
 * type, and any other index takes the selected audio item. Both keep the Dars list in the
 * fragment's items and resubmit copies whose isAudioPlaying marks the entries titled like the
 * selected item. Both clear the shared isReady flag and this class never sets it, so the selection
 * path skips its redraw only when isReady was set true elsewhere.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class SpiritualDarsListObserver(
    val value: SpiritualDarsFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val self = value
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (arg as Map<SpiritualType, List<SpiritualAudiosItem>>?)?.takeIf { self.isFragmentStarted() }?.let { data ->
                    self.items = data[SpiritualType.SPIRITUAL_DARS]
                    val selectedItem = self.viewModel.extraEventLiveData.value
                    val adapter = self.adapter

                    if (selectedItem != null && selectedItem.type == SpiritualType.SPIRITUAL_DARS) {
                        // isReady is cleared so the next selected-item callback marks the list
                        // again.
                        self.isReady = false
                        // Mark the currently selected item in the list.
                        adapter.submitList(self.items?.map {
                            // With items titled A and B and selection B, A gets false and B gets
                            // true; several entries sharing a title are all marked.
                            it.copy(isAudioPlaying = with(it) { title == selectedItem.title })
                        })
                    } else {
                        adapter.submitList(self.items)
                    }
                }
            }
            else -> {
                (arg as SpiritualAudiosItem?)
                    ?.takeIf { self.isFragmentStarted() && it.type == SpiritualType.SPIRITUAL_DARS }
                    ?.let { selectedItem ->
                        if (!self.isReady) {
                            // Works on the stored list, so a selection arriving before any list
                            // marks nothing.
                            self.adapter.submitList(self.items?.map {
                                it.copy(isAudioPlaying = with(it) { title == selectedItem.title })
                            })
                        }
                        self.isReady = false
                    }
            }
        }
    }
}
