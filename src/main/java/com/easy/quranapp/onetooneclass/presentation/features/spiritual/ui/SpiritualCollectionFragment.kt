/*
 * Hosts a four-tab pager of spiritual audio collections beneath a header that acts as an audio
 * player bar. initContent picks the starting tab from the navigation argument's type and links the
 * tabs to the pager. It also registers observers on the activity-scoped state view model and the
 * injected observable, each handing values to a SpiritualCollectionCallback built with its own
 * index. Header buttons get 500 ms debounced SpiritualCollectionFragmentAction handlers.
 * updatePlayerControls and showCurrentAudio redraw the header from player state and from
 * audioService, and both do nothing once the view is gone. onDestroyView removes the mediator,
 * page callback and shared observers before the base teardown runs.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import adapter.SpiritualPagerAdapter
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.fragment.ViewBindingFragment
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualCollectionBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import debounce.setDebouncedClickListener
import org.koin.android.ext.android.inject

class SpiritualCollectionFragment :
    ViewBindingFragment<FragmentSpiritualCollectionBinding>(FragmentSpiritualCollectionBinding::inflate) {

    /* ---------------------------------------------------- */
    /* -------------------- VARIABLES --------------------- */

    val args by navArgs<ComponentArgs>()

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance.
     */
    val spiritualViewModel: SpiritualsViewModel by activityViewModels()
    val lazyAdapter = lazy { DIComponent() }

    var tabMediator: TabLayoutMediator? = null

    // View pager callbacks
    private val pageChangeListener = AlnotixPageChangeCallback()

    // The view's binding, or null once the view is gone.
    private val _binding get() = if (view != null) binding else null

    // The state callback's name for updatePlayerControls.
    fun updatePlayerState(buffering: Boolean, converting: Boolean, playing: Boolean) =
        updatePlayerControls(buffering, converting, playing)

    /**
     * Activity-scoped as well; its two LiveData streams feed the observers set up in initContent.
     */
    private val stateViewModel: StateViewModel by activityViewModels()
    private val sharedViewModel: ObservableValue by inject()

    // Audio service
    @JvmField
    var audioService: QuranAudioPlayerService? = null
    /**
     * Read and cleared only in showCurrentAudio, which resets it when the player is no longer
     * prepared.
     */
    var wasPlaying = false

    override fun onDestroyView() {
        tabMediator?.detach()
        // The listener is a field that outlives the view, so it is unregistered here to keep it
        // from stacking on the pager if initContent registers it again.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        sharedViewModel.value.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    /* ---------------------------------------------------- */
    /* ----------------- HELPER FUNCTIONS ----------------- */

    override fun initContent() {
        // Set action bar view
        binding.title.text = getStringOrEmpty(
            context,
            R.string.fragment_spiritual_title
        )

        // Set view pager
        binding.pager.adapter = SpiritualPagerAdapter(childFragmentManager, lifecycle)

        // Set tab position
        val position = SpiritualParentType.entries.find { it.type == args.type }
            ?: SpiritualParentType.QURAN_RECITATION

        // Page indices follow the tab title order below. An unknown args.type falls back to
        // QURAN_RECITATION, which gives page 0. The mediator is attached afterwards and selects
        // the tab that matches this page.
        binding.pager.setCurrentItem(
            when (position) {
                SpiritualParentType.QURAN_RECITATION -> 0
                SpiritualParentType.SPIRITUAL_DHIKR -> 1
                SpiritualParentType.SPIRITUAL_DARS -> 2
                SpiritualParentType.FAVORITE -> 3
            },
            false
        )

        // Link view pager and tab
        tabMediator = TabLayoutMediator(
            binding.tabs,
            binding.pager
        ) { tab, position ->
            tab.text = when (position) {
                // Any position past 3 throws, so the pager adapter must supply no more than four
                // pages.
                0 -> getString(R.string.tab_title_recitation)
                1 -> getString(R.string.tab_title_dhikr)
                2 -> getString(R.string.tab_title_dars)
                3 -> getString(R.string.tab_title_favorite)
                else -> throw IllegalArgumentException("Unexpected tab position: $position")
            }
        }
        // Attached only after the tab text callback is set, and detached in onDestroyView so it
        // lets go of the old views.
        tabMediator?.attach()

        // Add callback
        binding.pager.registerOnPageChangeCallback(pageChangeListener)

        // Set object observers
        stateViewModel.primaryData.observe(viewLifecycleOwner) { SpiritualCollectionCallback(this, 0).invoke(it) }

        // These observers use viewLifecycleOwner, so they stop with the view. Each emission builds
        // a fresh callback that carries this fragment and its own index.
        stateViewModel.secondaryData.observe(viewLifecycleOwner) { SpiritualCollectionCallback(this, 1).invoke(it) }

        sharedViewModel.value.observe(viewLifecycleOwner) { SpiritualCollectionCallback(this, 2).invoke(it) }

        // Set click listeners
        binding.btnBack.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 0))

        // Open the player screen
        binding.header.audioPlayerMainConstraint.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 1))
        binding.header.audioFooterClose.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 2))

        // Player action listeners
        binding.header.audioPrev.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 3))
        binding.header.audioNext.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 4))
        // updatePlayerControls toggles the enabled state of prev, next and play.
        binding.header.audioPlay.setDebouncedClickListener(500L, SpiritualCollectionFragmentAction(this, 5))
    }

    /* ----------------------------------------------------------------- */
    /* ---------------------- AUDIO PLAYER SERVICE --------------------- */

    fun updatePlayerControls(
        buffering: Boolean,
        converting: Boolean,
        playing: Boolean
    ) {
        // _binding is null after the view is destroyed, so calls that arrive late from the player
        // are ignored.
        _binding?.run {
            // Change play pause button accordingly
            header.audioPlay.setImageResource(if (playing) R.drawable.ic_pause_white else R.drawable.ic_play_white)

            // The spinner shows for both buffering and converting, but the buttons are disabled
            // only while buffering. For example, buffering=false and converting=true gives a
            // visible progress spinner with all three buttons enabled.
            if (buffering || converting) {
                header.progress.isVisible = true
                header.audioPlay.isEnabled = !buffering
                header.audioPrev.isEnabled = !buffering
                header.audioNext.isEnabled = !buffering
            } else {
                header.progress.isVisible = false
                header.audioPlay.isEnabled = true
                header.audioPrev.isEnabled = true
                header.audioNext.isEnabled = true
            }
        }
    }

    // Show current audio and update sheet accordingly
    fun showCurrentAudio(updateObserver: Boolean) {
        _binding?.let {
            // With no service or no current item the header is left unchanged.
            val item = audioService?.currentSpiritualItem ?: return@let

            if (updateObserver) {
                spiritualViewModel.errorState.setValue(item)
            }

            // A null service or a null isPrepared counts as not prepared. For example,
            // wasPlaying=true and isPrepared=null only clears the flag and leaves the details
            // visibility as it was.
            if (wasPlaying && audioService?.isPrepared != true) {
                // Player is no longer prepared, only reset the flag
                wasPlaying = false
            } else {
                binding.header.details.isVisible = true
            }

            // Prev and next are shown every time an item is displayed, whatever the branch above
            // did.
            binding.header.audioNext.isVisible = true

            binding.header.audioPrev.isVisible = true

            // The thumbnail comes from the app's assets folder, named after item.thumbnail with a
            // .webp extension. Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this)
                .load("file:///android_asset/thumbnails/${item.thumbnail}.webp")
                .into(binding.header.avatar)

            binding.header.title.text = item.title
            // The subtitle text is a literal rather than a resource, and any type other than these
            // three shows "Spiritual Audio".
            binding.header.subtitle.text = when (item.type) {
                SpiritualType.QURAN_RECITATION
                    -> "Quran Recitation"
                SpiritualType.SPIRITUAL_DHIKR
                    -> "Spiritual Dhikr"
                SpiritualType.SPIRITUAL_DARS
                    -> "Spiritual Dars"
                else
                    -> "Spiritual Audio"
            }
        }
    }
}
