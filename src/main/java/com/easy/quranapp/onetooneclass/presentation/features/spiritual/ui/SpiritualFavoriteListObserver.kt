/*
 * Observes the favourites screen: index 0 receives the favourite list, and other indexes receive
 * the selected item. Favourites hold items of several types, so an entry is marked playing only
 * when both its title and its type equal the selection. The list path also toggles the title view,
 * showing it for an empty list and hiding it otherwise.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import androidx.core.view.isVisible
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

class SpiritualFavoriteListObserver(
    val value: SpiritualFavoriteFragment,
    val index: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        val self = value

        when (index) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (arg as List<SpiritualAudiosItem>?).let { items ->
                    if (items.isNullOrEmpty()) {
                        self.binding.title.isVisible = true
                        // A null or empty list shows the title view and clears items.
                        self.items = items.orEmpty()
                        self.adapter.submitList(items)
                    } else {
                        self.binding.title.isVisible = false
                        self.items = items
                        val currentSelectedItem = self.viewModel.extraEventLiveData.value
                        // Mark the currently selected item, matching both title and type.
                        val newItems = self.items?.map {
                            // With selection (X, DHIKR), an entry (X, DARS) stays unmarked and (X,
                            // DHIKR) is marked; with no selection, entries with non-null titles
                            // are unmarked.
                            it.copy(isAudioPlaying = it.title == currentSelectedItem?.title && it.type == currentSelectedItem?.type)
                        }
                        if (newItems.orEmpty().isNotEmpty()) {
                            // Cleared so the next selection callback marks the list again.
                            self.isReady = false
                            self.adapter.submitList(newItems)
                        }
                    }
                }
            }
            else -> {
                (arg as SpiritualAudiosItem?)
                    ?.takeIf { self.isFragmentStarted() }
                    ?.let { selectedItem ->
                        if (!self.isReady) {
                            // Uses the last list kept in items.
                            self.adapter.submitList(self.items?.map {
                                // The same title-and-type rule as the list path, applied to
                                // whatever list was stored last.
                                it.copy(isAudioPlaying = it.title == selectedItem.title && it.type == selectedItem.type)
                            })
                        }
                        self.isReady = false
                    }
            }
        }
    }
}
