/*
 * Shows the spiritual audio list with a mini player header and turns taps into navigation.
 * initContent binds the list adapter, asks the activity-scoped SpiritualsViewModel to fetch data,
 * and attaches five view-lifecycle observers and six click handlers, each built from this fragment
 * and an index. An item tap goes through openPlaylist, which publishes a list on the shared view
 * model before navigating to the player, while a see-all tap navigates to a collection by type
 * name. updatePlaybackControls and updateNowPlaying redraw the header from the loading flags and
 * the audio service's current item, and both return early once the view is gone.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import app.spiritual.adapter.SpiritualAdapter
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.fragment.ViewBindingFragment
import callbacks.PlaybackCallbacks
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualAudiosBinding
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ObserverFunctionAdapter
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualParentType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualParentItem
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.launchWhenCreated
import org.koin.android.ext.android.inject
import views.onClick

class SpiritualAudiosFragment :
    ViewBindingFragment<FragmentSpiritualAudiosBinding>(FragmentSpiritualAudiosBinding::inflate),
    PlaybackCallbacks {

    /**
     * Read by updateNowPlaying; while it is null, no now-playing details are drawn.
     */
    var audioService: QuranAudioPlayerService? = null
    var adapter: SpiritualAdapter? = null
    /**
     * When true, updateNowPlaying shows the details panel only if the service is prepared, and
     * clears this flag otherwise.
     */
    var resumePending = false

    private val spiritualViewModel by activityViewModels<SpiritualsViewModel>()
    /**
     * The DIComponent is created only on the first read of value.
     */
    val playerLazy = lazy { DIComponent() }

    // The view's binding, or null once the view is gone.
    private val _binding get() = if (view != null) binding else null
    private val commonViewModel: StateViewModel by activityViewModels()
    private val observable by inject<ObservableValue>()

    override fun onPause() {
        // Passes true to resetPlayback each time the fragment leaves the foreground.
        audioService?.resetPlayback(true)
        super.onPause()
    }

    override fun onDestroyView() {
        // Runs before super so the view lifecycle owner used to register these observers is still
        // reachable.
        observable.value.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun initContent() {
        binding.content.label.text = getStringOrEmpty(context, R.string.spiritualAudios)

        adapter = SpiritualAdapter(this)
        binding.list.adapter = adapter

        // Fetch items via ParentView Model
        binding.apply {
            // The fetch can start before the observers attach, because LiveData hands its latest
            // value to each new active observer.
            spiritualViewModel.fetchSpiritualData(context)

            // Bound to viewLifecycleOwner, so these registrations end with the view rather than
            // the fragment.
            spiritualViewModel.parentItemsLiveData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(3, SpiritualAudiosObserver(this@SpiritualAudiosFragment, 0))
            )

            spiritualViewModel.isLoadingLiveData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(3, SpiritualAudiosObserver(this@SpiritualAudiosFragment, 1))
            )

            commonViewModel.primaryData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(3, SpiritualAudiosObserver(this@SpiritualAudiosFragment, 2))
            )

            commonViewModel.secondaryData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(3, SpiritualAudiosObserver(this@SpiritualAudiosFragment, 3))
            )

            observable.transformed.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(3, SpiritualAudiosObserver(this@SpiritualAudiosFragment, 4))
            )

            content.btnBack.onClick(500, SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 1))

            header.audioPlayerMainConstraint.onClick(500, SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 2))

            header.audioFooterClose.onClick(500, SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 3))

            header.audioPrev.onClick(500, SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 4))

            header.audioNext.onClick(500, SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 5))

            // Pause / Resume button
            header.audioPlay.onClick(
                500,
                SpiritualAudiosClickAction(this@SpiritualAudiosFragment, 0)
            )
        }
    }

    fun openPlaylist(item: SpiritualAudiosItem?, list: List<SpiritualAudiosItem>) {
        // A null item does nothing: no list is published and no navigation happens.
        item?.let {
            // Any type other than the three listed, such as a favourite, maps to the FAVORITE
            // parent type.
            val parentType = when (it.type) {
                SpiritualType.SPIRITUAL_DHIKR -> SpiritualParentType.SPIRITUAL_DHIKR
                SpiritualType.SPIRITUAL_DARS -> SpiritualParentType.SPIRITUAL_DARS
                SpiritualType.QURAN_RECITATION -> SpiritualParentType.QURAN_RECITATION
                else -> SpiritualParentType.FAVORITE
            }

            // Set before navigating, on the activity-scoped view model, so the list outlives this
            // fragment's view.
            spiritualViewModel.extraStateLiveData.value = list

            launchWhenCreated(R.id.spiritualAudiosFragment, SpiritualPlayerNavAction(item, parentType))
        }
    }

    override fun onSeeAllClick(type: SpiritualParentType) = showCategory(type)

    // The tapped item plays through the list of its own section
    override fun onSpiritualClick(parent: SpiritualParentItem, item: SpiritualAudiosItem) {
        // Takes the first non-null list in a fixed order. For example, a parent with both
        // quranList and favoriteList plays quranList, and a parent with no lists plays an empty
        // list.
        openPlaylist(item, parent.quranList ?: parent.dhikrList ?: parent.darsList ?: parent.favoriteList ?: emptyList())
    }

    fun showCategory(type: SpiritualParentType) {
        when (type) {
            SpiritualParentType.QURAN_RECITATION,
            SpiritualParentType.SPIRITUAL_DHIKR,
            SpiritualParentType.SPIRITUAL_DARS,
            SpiritualParentType.FAVORITE -> {
                // The destination receives the enum constant's name as a string, for example
                // "SPIRITUAL_DARS". Any other value falls through without navigating.
                val action = SpiritualCollectionNavAction(type.name)
                launchWhenCreated(R.id.spiritualAudiosFragment, action)
            }
        }
    }

    fun updatePlaybackControls(isLoading: Boolean, isBuffering: Boolean, isPlaying: Boolean) {
        // Returns early when the view is gone, so a late playback callback never touches a
        // destroyed binding.
        val currentBinding = _binding ?: return

        currentBinding.header.apply {
            // The icon depends only on isPlaying. For example, isLoading=false, isBuffering=true,
            // isPlaying=true gives a pause icon, a visible spinner and enabled buttons.
            audioPlay.setImageResource(
                if (isPlaying) R.drawable.ic_pause_button else R.drawable.ic_play_button
            )

            if (!isLoading && !isBuffering) {
                progress.visibility = View.GONE
                audioPlay.isEnabled = true
                audioPrev.isEnabled = true
                audioNext.isEnabled = true
            } else {
                // Controls stay usable while buffering, but not while loading
                progress.visibility = View.VISIBLE
                audioPlay.isEnabled = !isLoading
                audioPrev.isEnabled = !isLoading
                audioNext.isEnabled = !isLoading
            }
        }
    }

    fun updateNowPlaying(updateErrorState: Boolean) {
        val currentBinding = _binding ?: return
        // Nothing is redrawn when the service is missing or has no current item.
        val item = audioService?.currentSpiritualItem ?: return

        // The item is published to extraEventLiveData only when the caller passes true.
        if (updateErrorState) spiritualViewModel.extraEventLiveData.value = item

        // If the service is absent or not prepared, the pending flag is dropped and the details
        // panel keeps its current visibility.
        if (resumePending) binding.apply {
            audioService.let {
                if (it == null || !it.isPrepared) {
                    resumePending = false
                } else header.details.visibility = View.VISIBLE
            }
        } else binding.header.details.visibility = View.VISIBLE

        currentBinding.header.apply {
            audioNext.visibility = View.VISIBLE
            audioPrev.visibility = View.VISIBLE

            // Load thumbnail from assets
            val thumbnailPath = "file:///android_asset/thumbnails/${item.thumbnail}.webp"

            // Glide.with(fragment) ties the load to this fragment's lifecycle, so the request is
            // dropped when the fragment stops.
            Glide.with(this@SpiritualAudiosFragment).load(thumbnailPath).into(avatar)

            // Set item title
            title.text = item.title

            // The subtitle text is fixed English text chosen by type, not loaded from resources,
            // and any other type gets "Spiritual Audio".
            val subtitleText = when (item.type) {
                SpiritualType.SPIRITUAL_DHIKR -> "Spiritual Dhikr"
                SpiritualType.SPIRITUAL_DARS -> "Spiritual Dars"
                SpiritualType.QURAN_RECITATION -> "Quran Recitation"
                else -> "Spiritual Audio"
            }

            subtitle.text = subtitleText
        }
    }
}
