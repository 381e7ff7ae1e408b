/*
 * Lists the dhikr audios and opens the player when one is picked. initContent attaches the adapter
 * and subscribes to two streams of the activity-scoped SpiritualsViewModel, passing each value to
 * SpiritualDhikrListObserver with 0 for audiosByTypeLiveData and 1 for extraEventLiveData.
 * onAudioSelected puts the chosen list into pendingPlaylist, then launches the player action
 * tagged SPIRITUAL_DHIKR.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.spiritual.adapter.SpiritualAudiosAdapter
import app.ui.fragment.ViewBindingFragment
import listeners.SpiritualAudioListListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualDhikrBinding
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

/**
 * This fragment displays the spiritual dhikr audios.
 */
class SpiritualDhikrFragment : ViewBindingFragment<FragmentSpiritualDhikrBinding>(
    FragmentSpiritualDhikrBinding::inflate
), SpiritualAudioListListener {

    var isReady = false
    val viewModel: SpiritualsViewModel by activityViewModels()
    var items: List<SpiritualAudiosItem>? = null

    /**
     * Created on first access and kept for the fragment's lifetime, so the same instance is set on
     * each new list view.
     */
    val adapter: SpiritualAudiosAdapter by lazy {
        SpiritualAudiosAdapter(this)
    }

    override fun onAudioSelected(audioItem: SpiritualAudiosItem, playables: List<SpiritualAudiosItem>) {

        // Set the parent type of the spiritual item
        val spiritualParentType = SpiritualParentType.SPIRITUAL_DHIKR

        // Navigate to the audio player to play the selected audio
        val action = OpenAudioPlayerAction(
            audioItem, spiritualParentType
        )

        // Keep the selected list in the shared view model
        viewModel.pendingPlaylist.value = playables

        launchWhenCreated(R.id.spiritualCollectionFragment, action)

    }

    override fun initContent() {
        isReady = false
        binding.list.adapter = adapter

        // Observers tied to viewLifecycleOwner stop when the view is destroyed; each emission
        // builds a new SpiritualDhikrListObserver.
        viewModel.audiosByTypeLiveData.observe(viewLifecycleOwner) { SpiritualDhikrListObserver(this, 0)(it) }

        viewModel.extraEventLiveData.observe(viewLifecycleOwner) { SpiritualDhikrListObserver(this, 1)(it) }
    }
}
