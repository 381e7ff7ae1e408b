/*
 * Lists the dars audios and opens the player when one is picked. initContent attaches the adapter
 * and subscribes to two streams of the activity-scoped SpiritualsViewModel, passing each value to
 * SpiritualDarsListObserver with 0 for audiosByTypeLiveData and 1 for extraEventLiveData. A pick
 * comes back through onAudioSelected, which stores the playlist in that view model before
 * launching the player action.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.spiritual.adapter.SpiritualAudiosAdapter
import app.ui.fragment.ViewBindingFragment
import listeners.SpiritualAudioListListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualDarsBinding
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

/**
 * This fragment displays the spiritual dars audios.
 */
class SpiritualDarsFragment : ViewBindingFragment<FragmentSpiritualDarsBinding>(
    FragmentSpiritualDarsBinding::inflate
), SpiritualAudioListListener {

    var isReady = false
    /**
     * Scoped to the host activity, so pendingPlaylist and the observed streams are shared with the
     * other spiritual fragments.
     */
    val viewModel: SpiritualsViewModel by activityViewModels()
    var items: List<SpiritualAudiosItem>? = null

    /**
     * Held lazily by the fragment rather than the view, so one adapter outlives view recreation
     * and is reattached in initContent.
     */
    val adapter: SpiritualAudiosAdapter by lazy {
        SpiritualAudiosAdapter(this)
    }

    override fun onAudioSelected(audioItem: SpiritualAudiosItem, playables: List<SpiritualAudiosItem>) {

        // Set the parent type of the spiritual item
        val spiritualParentType = SpiritualParentType.SPIRITUAL_DARS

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


        // Bound to viewLifecycleOwner, so these observers are dropped with the view and a repeat
        // initContent does not stack duplicates; a fresh observer object is built on every
        // emission.
        viewModel.audiosByTypeLiveData.observe(viewLifecycleOwner) { SpiritualDarsListObserver(this, 0)(it) }

        viewModel.extraEventLiveData.observe(viewLifecycleOwner) { SpiritualDarsListObserver(this, 1)(it) }
    }
}
