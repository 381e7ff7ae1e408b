/*
 * Shows one spiritual audio item taken from the navigation arguments and drives its playback
 * controls through an audio service. initContent fills in the item's details and routes five
 * LiveData sources into SpiritualPlayerObserver instances, each tagged with a number. It also
 * builds two main-looper Handler and SpiritualPlayerTicker pairs, which startProgressUpdates posts
 * and stopProgressUpdates removes. Button clicks reach debounced SpiritualPlayerActionHandler
 * instances that receive this fragment. onDestroyView cancels both tickers and drops the player
 * reference, and the playback flags stay public fields so those helpers can reach them.
 */
package com.easy.quranapp.onetooneclass.presentation.features.spiritual.ui

import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ObserverFunctionAdapter
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ui.fragment.ViewBindingFragment
import com.bumptech.glide.Glide
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.common.viewmodel.ObservableValue
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.data.offline.spirituals.viewmodel.SpiritualsViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentSpiritualPlayerBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioSeekBarListener
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.enums.SpiritualType
import com.easy.quranapp.onetooneclass.presentation.features.spiritual.models.SpiritualAudiosItem
import com.easy.quranapp.onetooneclass.presentation.startup.StartupDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.easy.quranapp.onetooneclass.utils.extentions.isFragmentStarted
import androidx.media3.exoplayer.ExoPlayer
import debounce.ClickDebouncer
import download.SuraDownloadViewModel
import org.koin.android.ext.android.inject

class SpiritualPlayerFragment : ViewBindingFragment<FragmentSpiritualPlayerBinding>(FragmentSpiritualPlayerBinding::inflate) {

    /**
     * startPlayback reaches the service only through safe calls, so while this is null its service
     * steps are skipped without error.
     */
    var audioService: QuranAudioPlayerService? = null
    val navArgs by navArgs<SpiritualPlayerFragmentArgs>()
    val spiritualViewModel: SpiritualsViewModel by activityViewModels()
    val commonViewModel: StateViewModel by activityViewModels()
    val appViewModel: SuraDownloadViewModel by activityViewModels()
    /**
     * Built on first access, not when the fragment is created.
     */
    val appPreferences: DIComponent by lazy { DIComponent() }

    @JvmField
    var isPlaying = false
    @JvmField
    var isBuffering = false
    @JvmField
    var isPrepared = false
    /**
     * Cleared first in onDestroyView, before any teardown step runs.
     */
    var isActive = false
    var isLoopEnabled = false

    // The view's binding, or null once the view is gone.
    val _binding get() = if (view != null) binding else null
    // The same, as the ticker reads its views.
    val playerBinding get() = _binding?.let { app.binding.PlayerFragmentBinding(it) }
    /**
     * onDestroyView sets this to null, so no reference to the player outlives the view.
     */
    @JvmField
    var exoPlayer: ExoPlayer? = null

    /**
     * Playlist and metadata
     */
    var playlist: List<SpiritualAudiosItem>? = null
    /**
     * initContent sets this from navArgs; updateItemInfo and startPlayback both read it.
     */
    var currentItem: SpiritualAudiosItem? = null

    /**
     * resetProgress sets this and duration back to 0, but only while the view exists and the
     * fragment is started.
     */
    @JvmField
    var currentPosition = 0L
    @JvmField
    var duration = 0L

    /**
     * Created in initContent and set to null in onDestroyView, after which startProgressUpdates
     * and stopProgressUpdates do nothing.
     */
    @JvmField
    var progressHandler: Handler? = null
    var progressRunnable: Runnable? = null
    @JvmField
    var syncHandler: Handler? = null
    var syncRunnable: Runnable? = null
    val observableValue: ObservableValue by inject()

    override fun onDestroyView() {
        isActive = false
        // Removes the observers explicitly before super.onDestroyView, so no emission reaches this
        // view while it is torn down.
        observableValue.value.removeObservers(viewLifecycleOwner)
        // Stop progress updates
        progressRunnable?.let {
            // The handler is only set to null inside this block, so if the runnable is already
            // null the handler reference stays.
            progressHandler?.removeCallbacks(it)
            progressHandler = null
        }
        syncRunnable?.let {
            syncHandler?.removeCallbacks(it)
            syncHandler = null
        }

        exoPlayer = null
        super.onDestroyView()
    }

    override fun initContent() {
        // Reset every time the view is built, so a recreated view starts unprepared.
        isPrepared = false

        binding.headerTitle.text = requireActivity().getStringOrEmpty(R.string.spirituals)
        // Get arguments from navArgs
        currentItem = navArgs.item
        // Must run after currentItem is assigned, because updateItemInfo does nothing while
        // currentItem is null.
        updateItemInfo()

        Glide.with(this).load(R.drawable.muslim_profile_icon).into(binding.btnRepeat)

        // A new SpiritualPlayerObserver is built for every emission, and the number passed with
        // the fragment tells its source apart.
        commonViewModel.primaryData.observe(viewLifecycleOwner) { SpiritualPlayerObserver(this, 1)(it) }

        commonViewModel.secondaryData.observe(viewLifecycleOwner) { SpiritualPlayerObserver(this, 2)(it) }

        observableValue.value.observe(viewLifecycleOwner) { SpiritualPlayerObserver(this, 3)(it) }

        appViewModel.downloadState.observe(viewLifecycleOwner) { SpiritualPlayerObserver(this, 4)(it) }

        spiritualViewModel.extraStateLiveData.observe(viewLifecycleOwner) { SpiritualPlayerObserver(this, 0)(it) }

        // The tickers exist only from this point, so an earlier startProgressUpdates call posts
        // nothing.
        progressHandler = Handler(Looper.getMainLooper())
        progressRunnable = SpiritualPlayerTicker(this, 0)

        syncHandler = Handler(Looper.getMainLooper())
        syncRunnable = SpiritualPlayerTicker(this, 1)


        // Setup seekbar
        binding.seekBar.setOnSeekBarChangeListener(AudioSeekBarListener(this, 1))

        ClickDebouncer.setOnDebouncedClickListener(binding.btnBack, 500L, SpiritualPlayerActionHandler(this, 0))
        // The extra button is hidden before its listener is attached.
        ClickDebouncer.setOnDebouncedClickListener(binding.btnExtra.also { it.isVisible = false }, 500L, StartupDependencyFactory(16))
        ClickDebouncer.setOnDebouncedClickListener(binding.btnRepeat, 500L, SpiritualPlayerActionHandler(this, 1))
        ClickDebouncer.setOnDebouncedClickListener(binding.audioPlay, 500L, SpiritualPlayerActionHandler(this, 2))
        ClickDebouncer.setOnDebouncedClickListener(binding.btnNext, 500L, SpiritualPlayerActionHandler(this, 3))
        ClickDebouncer.setOnDebouncedClickListener(binding.btnPrev, 500L, SpiritualPlayerActionHandler(this, 4))
        ClickDebouncer.setOnDebouncedClickListener(binding.btnFav, 500L, SpiritualPlayerActionHandler(this, 5))
    }

    /**
     * Update player control buttons based on playback state
     */
    fun updatePlayerControls(isLoading: Boolean, isBuffering: Boolean) {
        binding.audioPlay.setImageResource(if (isPlaying) R.drawable.pause_icon else R.drawable.play_icon)

        // If isLoading is false and isBuffering is true, the spinner shows but the buttons stay
        // enabled. If isLoading is true, the spinner shows and the play, previous, next and
        // favourite buttons are disabled.
        if (isLoading || isBuffering) {
            binding.loadingIndicator.isVisible = true
            binding.audioPlay.isEnabled = !isLoading
            binding.btnPrev.isEnabled = !isLoading
            binding.btnNext.isEnabled = !isLoading
            binding.btnFav.isEnabled = !isLoading
        } else {
            binding.loadingIndicator.isVisible = false
            binding.audioPlay.isEnabled = true
            binding.btnPrev.isEnabled = true
            binding.btnNext.isEnabled = true
            binding.btnFav.isEnabled = true
        }
    }

    /**
     * Start playback of the given items
     */
    fun startPlayback(
        reciters: List<String>,
    ) {
        // The service is switched into spiritual mode and given the item before playUrls is
        // called.
        audioService?.isSpiritualMode = true
        audioService?.currentSpiritualItem = currentItem
        // This event is published even when audioService is null.
        spiritualViewModel.extraEventLiveData.value = currentItem

        // The pending items are only replaced when the playlist has entries, so a null or empty
        // playlist leaves whatever the service already holds.
        if (!playlist.isNullOrEmpty()) {
            audioService?.pendingItems = playlist
        }

        // If the fragment is detached, context is null and null is passed as the context.
        audioService?.playUrls(reciters, context?.applicationContext, 0, false)
    }

    /**
     * Reset progress bar
     */
    fun resetProgress() {
        // When the view is gone or the fragment is not started, nothing is reset, including the
        // fields.
        binding.takeIf { view != null && isFragmentStarted() }?.let {
            currentPosition = 0
            duration = 0
            it.seekBar.progress = 0
            it.currentTimeText.text = "00:00:00"
            it.durationText.text = "00:00:00"
        }
    }

    /**
     * Update favorite button icon
     */
    fun updateFavoriteIcon(isFavorite: Boolean) {
        binding.btnFav.setImageResource(if (isFavorite) R.drawable.favorite_icon else R.drawable.favorite_border_icon)
    }

    /**
     * Start progress update loop
     */
    fun startProgressUpdates() {
        // Each call posts each runnable once more. stopProgressUpdates removes every pending post
        // of both runnables.
        progressRunnable?.let { progressHandler?.post(it) }
        syncRunnable?.let { syncHandler?.post(it) }
    }

    /**
     * Stop progress update loop
     */
    fun stopProgressUpdates() {
        progressRunnable?.let { progressHandler?.removeCallbacks(it) }
        syncRunnable?.let { syncHandler?.removeCallbacks(it) }
    }

    /**
     * Update UI with item info
     */
    fun updateItemInfo() {
        currentItem?.let { item ->
            val extension = "webp"
            val thumbnailUrl = "file:///android_asset/thumbnails/${item.thumbnail}.$extension"
            Glide.with(binding.root.context)
                .load(Uri.parse(thumbnailUrl))
                .into(binding.thumbnail)

            binding.titleText.text = item.title

            // The when covers all three types with no else branch, so a new SpiritualType constant
            // must be added here. For instance, SPIRITUAL_DHIKR gives the quran string, a space,
            // then the dhikr string.
            val subtitle = when (item.type) {
                SpiritualType.QURAN_RECITATION -> "${getString(R.string.quran)} ${getString(R.string.recitation)}"
                SpiritualType.SPIRITUAL_DHIKR -> "${getString(R.string.quran)} ${getString(R.string.dhikr)}"
                SpiritualType.SPIRITUAL_DARS -> "${getString(R.string.quran)} ${getString(R.string.dars)}"
            }
            binding.subtitleText.text = subtitle
            // The favourite icon follows the item's stored flag each time the item info is
            // redrawn.
            updateFavoriteIcon(item.isFavorite)
        }
    }
}
