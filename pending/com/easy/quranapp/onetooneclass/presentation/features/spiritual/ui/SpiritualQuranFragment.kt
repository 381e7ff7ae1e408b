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

    /**
     * Scoped to the activity, so the list written to pendingState stays in the same view model
     * after navigating away from this fragment.
     */
    private val viewModel: SpiritualsViewModel by activityViewModels()

    private var loaded = false

    private var items: List<SpiritualAudiosItem>? = null

    private val adapter by lazy {
        SpiritualAudiosAdapter(this)
    }

    override fun initContent() {
        loaded = false
        binding.list.adapter = adapter

        // Observers are tied to the view lifecycle, so a new view calling initContent again does
        // not leave the old observers running.
        viewModel.audiosByTypeLiveData.observe(viewLifecycleOwner) {
                audios ->

            adapter.submitList(audios)
        }

        viewModel.errorState.observe(viewLifecycleOwner) {
            error ->

            error?.let {
                // Only a non-null error opens a dialog.
                showErrorDialog(it)
            }
        }
    }

    override fun onItemSelected(item: SpiritualAudiosItem, list: List<SpiritualAudiosItem>) {
        val action = SpiritualCollectionToPlayerAction(
            item = item,
            parentType = SpiritualParentType.QURAN_RECITATION,
        )

        // Stored before navigating, so the whole list is already in place when launchWhenCreated
        // runs.
        viewModel.pendingState.value = list
        launchWhenCreated(R.id.spiritualCollectionFragment, action)
    }
}
