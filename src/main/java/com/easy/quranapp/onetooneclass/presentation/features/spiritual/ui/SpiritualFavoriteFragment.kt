package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.spiritual.adapter.SpiritualAudiosAdapter
import app.ui.fragment.ViewBindingFragment
import listeners.SpiritualAudioListListener
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualFavoriteBinding
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated

/**
 * Fragment to display spiritual audio collection, listens to updates on the favorite list.
 */
class SpiritualFavoriteFragment : ViewBindingFragment<FragmentSpiritualFavoriteBinding>(
    FragmentSpiritualFavoriteBinding::inflate
), SpiritualAudioListListener {

    var isReady = false
    /**
     * Null until favoriteItemsLiveData first emits.
     */
    var items: List<SpiritualAudiosItem>? = null // List of spiritual audio items
    /**
     * Shared with the dars and dhikr fragments through the host activity, so pendingPlaylist
     * writes from any of them land in one place.
     */
    val viewModel: SpiritualsViewModel by activityViewModels() // ViewModel for spirituals data

    // Adapter for spiritual audio items
    val adapter: SpiritualAudiosAdapter by lazy {
        SpiritualAudiosAdapter(this) // Initialize adapter with the current fragment as the listener
    }

    /**
     * FAVORITE marks the selection as coming from this list rather than from dars or dhikr.
     */
    override fun onAudioSelected(audioItem: SpiritualAudiosItem, playables: List<SpiritualAudiosItem>) {

        // Set the parent type of the spiritual item
        val spiritualParentType = SpiritualParentType.FAVORITE

        // Navigate to the audio player to play the selected audio
        val action = OpenAudioPlayerAction(
            audioItem, spiritualParentType
        )

        // Keep the selected list in the shared view model
        viewModel.pendingPlaylist.value = playables

        // Must follow the pendingPlaylist assignment so the playables are in place before
        // navigating.
        launchWhenCreated(R.id.spiritualCollectionFragment, action)
    }

    /**
     * Observers are tied to viewLifecycleOwner and drop when the view is destroyed.
     */
    override fun initContent() {
        isReady = false // Initialize the ready state
        binding.list.adapter = adapter // Set the adapter for the list

        // Listen for changes in favorite items and update the adapter accordingly
        viewModel.favoriteItemsLiveData.observe(viewLifecycleOwner) { SpiritualFavoriteListObserver(this, 0)(it) }

        // The item sent to the player is marked in the list
        viewModel.extraEventLiveData.observe(viewLifecycleOwner) { SpiritualFavoriteListObserver(this, 1)(it) }
    }

}
