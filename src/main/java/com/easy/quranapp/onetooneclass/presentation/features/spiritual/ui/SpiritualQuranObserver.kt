package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted

/** Observers of [SpiritualQuranFragment]: index 0 for the item map, others for the selected item. */
class SpiritualQuranObserver(
    val fragment: SpiritualQuranFragment,
    val kind: Int,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            // The map cast is unchecked. A wrong key or value type only fails when an entry is
            // used.
            0 -> (value as Map<*, *>?)?.let { mapValue ->
                val segregated = mapValue as Map<SpiritualType, List<SpiritualAudiosItem>>
                if (!fragment.isFragmentStarted()) return@let
                // items becomes null when the map has no QURAN_RECITATION entry, and the adapter
                // is then given null.
                fragment.items = segregated[SpiritualType.QURAN_RECITATION]
                val lastSelected = fragment.viewModel.extraEventLiveData.value
                // The previous selection is re-marked by title. isLoaded is cleared so the
                // selection observer marks the list for the next selection.
                if (lastSelected != null && lastSelected.type == SpiritualType.QURAN_RECITATION) {
                    fragment.isLoaded = false
                    val currentList = fragment.items?.map { it.copy(isAudioPlaying = it.title == lastSelected.title) }
                    fragment.adapter.submitList(currentList)
                } else {
                    fragment.adapter.submitList(fragment.items)
                }
            }
            else -> (value as SpiritualAudiosItem?)?.let { itemValue ->
                if (!fragment.isFragmentStarted() || itemValue.type != SpiritualType.QURAN_RECITATION) return@let
                // Skips re-marking once while isLoaded is set. Clearing
                // isLoaded makes later selections re-mark.
                if (!fragment.isLoaded) {
                    val newList = fragment.items?.map { it.copy(isAudioPlaying = it.title == itemValue.title) }
                    fragment.adapter.submitList(newList)
                }
                fragment.isLoaded = false
            }
        }
        return Unit
    }
}
