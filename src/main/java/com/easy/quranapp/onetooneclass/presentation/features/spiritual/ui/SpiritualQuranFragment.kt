/*
 * Fragment that lists audios from the activity-scoped SpiritualsViewModel and forwards a selected
 * audio to navigation. initContent clears isLoaded, attaches the lazily created adapter, which
 * gets this fragment as its listener, and passes two LiveData streams to SpiritualQuranObserver
 * instances with ids 0 and 1. On selection the whole list goes into the shared view model's
 * pendingState before navigation starts.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import app.spiritual.adapter.SpiritualAudiosAdapter
import androidx.fragment.app.activityViewModels
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualQuranBinding
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import listeners.SpiritualAudioListListener

class SpiritualQuranFragment :
    ViewBindingFragment<FragmentSpiritualQuranBinding>(FragmentSpiritualQuranBinding::inflate),
    SpiritualAudioListListener {

    val viewModel: SpiritualsViewModel by activityViewModels()

    var isLoaded = false

    var items: List<SpiritualAudiosItem>? = null

    val adapter by lazy {
        SpiritualAudiosAdapter(this)
    }

    override fun initContent() {
        isLoaded = false
        binding.list.adapter = adapter

        // A new observer object is constructed for every emitted value.
        viewModel.audiosByTypeLiveData.observe(viewLifecycleOwner) { SpiritualQuranObserver(this, 0)(it) }

        viewModel.extraEventLiveData.observe(viewLifecycleOwner) { SpiritualQuranObserver(this, 1)(it) }
    }

    override fun onAudioSelected(item: SpiritualAudiosItem, list: List<SpiritualAudiosItem>) {
        // The parent type is always QURAN_RECITATION here, whatever the selected item's own type
        // is.
        val action = SpiritualCollectionToPlayerAction(
            item = item,
            parentType = SpiritualParentType.QURAN_RECITATION,
        )

        // pendingState is set before launchWhenCreated is called.
        viewModel.pendingState.value = list
        launchWhenCreated(R.id.spiritualCollectionFragment, action)
    }
}
