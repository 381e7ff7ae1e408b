/*
 * Observes the Dhikr screen: index 0 receives lists keyed by type and keeps only the Dhikr entry,
 * and other indexes receive the selected item, ignoring it unless it is a Dhikr item. Matches are
 * by title alone, and both paths are skipped while the fragment is not started.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class SpiritualDhikrListObserver(
    val value: SpiritualDhikrFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val self = value
        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (arg as Map<SpiritualType, List<SpiritualAudiosItem>>?)?.takeIf { self.isFragmentStarted() }?.let { data ->
                    self.items = data[SpiritualType.SPIRITUAL_DHIKR]
                    val selectedItem = self.viewModel.extraEventLiveData.value
                    val adapter = self.adapter

                    if (selectedItem != null && selectedItem.type == SpiritualType.SPIRITUAL_DHIKR) {
                        // Cleared so that the next selection callback marks the list again.
                        self.isReady = false
                        // Mark the currently selected item in the list.
                        adapter.submitList(self.items?.map {
                            // For a selection titled X, every item titled X is marked playing and
                            // all others are unmarked, even ones marked before.
                            it.copy(isAudioPlaying = it.title == selectedItem.title)
                        })
                    } else {
                        adapter.submitList(self.items)
                    }
                }
            }
            else -> {
                (arg as SpiritualAudiosItem?)
                    ?.takeIf { self.isFragmentStarted() && it.type == SpiritualType.SPIRITUAL_DHIKR }
                    ?.let { selectedItem ->
                        if (!self.isReady) {
                            self.adapter.submitList(self.items?.map {
                                it.copy(isAudioPlaying = it.title == selectedItem.title)
                            })
                        }
                        // Cleared after each accepted selection, whether or not the list was
                        // resubmitted.
                        self.isReady = false
                    }
            }
        }
    }
}
