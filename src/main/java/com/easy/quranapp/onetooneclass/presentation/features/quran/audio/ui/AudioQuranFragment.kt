/*
 * Runs the audio Quran screen: a tabbed pager of child fragments, a player header that controls
 * the activity's Quran audio service, and a native ad. initContent builds everything each time the
 * view is created. It reads the service once, routes emissions from the shared StateViewModel and
 * from the queue view model's navigateTrigger into AudioQuranViewUpdater, and shows or hides the
 * header from isAudioDisplayable. onDestroyView tears down the pager wiring. The ad is cleared
 * only in onDestroy.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import adapters.AudioPagerAdapter
import analytics.sendFirebaseEvent
import app.ui.fragment.ViewBindingFragment
import debounce.ClickDebouncer
import viewmodels.AudioQuranViewModel
import audioqueue.AudioQueueViewModel
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.easy.quranapp.onetooneclass.presentation.MainActivity

class AudioQuranFragment :
    ViewBindingFragment<FragmentAudioQuranBinding>(FragmentAudioQuranBinding::inflate) {

    private val koinDependencies by lazy {
        DIComponent()
    }
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Set in initContent from MainActivity.playerService. It stays null when the host is not a
     * MainActivity or has no service, so every control checks it first.
     */
    var audioPlayerService: QuranAudioPlayerService? = null
    var serviceBound = false

    private val audioViewModel: AudioQuranViewModel by viewModels()
    private val sharedViewModel: StateViewModel by activityViewModels()
    val viewModel: AudioQueueViewModel by viewModels()
    /**
     * Returns null once the view is gone, so teardown code can reach the pager without touching a
     * binding that no longer exists.
     */
    val _binding get() = if (view != null) binding else null

    // The sura and juz tabs take their shared view models from here, favourites and URL requests
    // included.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AudioViewModelFactory(requireActivity().application, super.defaultViewModelProviderFactory)

    /**
     * Lazy, so onDestroy creates it just to clear the ad if initContent never ran.
     */
    private val nativeAdsManager by lazy {
        NativeAdDisplayer()
    }

    /**
     * Kept as a field so the exact instance registered in initContent is the one unregistered in
     * onDestroyView.
     */
    private val pageChangeCallback = AlnotixPageChangeCallback(0)

    override fun onDestroy() {
        // Release the Quran screen's native ad
        nativeAdsManager.clearNativeAd(NativeLayoutType.QURAN)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The mediator is detached before the adapter is removed, so it stops listening to a pager
        // that is being emptied.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        _binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        // The adapter was built with this view's lifecycle, so it is dropped with the view;
        // initContent makes a new one.
        _binding?.pager?.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        Log.d("checkPR", "onPause: AudioQuranFragment = onPause")
    }

    override fun initContent() {

        Log.d("checkCycle", "onViewCreated: AudioQuranFragment")

        binding.content.subtitle.text =
            getStringOrEmpty(context, R.string.surahs)

        // This is read once per view creation, so a service that appears later is not picked up
        // until the view is rebuilt.
        audioPlayerService = (activity as? MainActivity)?.playerService
        // The bound service and the sura or juz shown as playing.
        sharedViewModel.primaryData.observe(viewLifecycleOwner, Observer { AudioQuranViewUpdater(this, 0)(it) })
        viewModel.navigateTrigger.observe(viewLifecycleOwner, Observer { AudioQuranViewUpdater(this, 1)(it) })

        audioViewModel.isAudioDisplayable.observe(viewLifecycleOwner) { displayable ->
            binding.header.root.visibility = if (displayable) View.VISIBLE else View.GONE
        }

        val adapter = AudioPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )

        binding.pager.apply {
            // Keeps two pages on each side of the current one alive instead of recreating them on
            // swipe.
            offscreenPageLimit = 2
            this.adapter = adapter

        }
        // TabLayoutMediator.attach throws if the pager has no adapter, so this must come after the
        // adapter is set.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs,
            binding.pager,
            AudioMenuCallback(this)
        )
        tabLayoutMediator?.attach()

        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        ClickDebouncer.onDebouncedClick(binding.content.btnBack, 500L) {
            sendFirebaseEvent("top_bar_back_click")
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        ClickDebouncer.onDebouncedClick(binding.header.audioPlayerMainConstraint, 500L) {
            // Without a service, the header is hidden and a toast explains why, instead of the
            // click doing nothing.
            val service = audioPlayerService ?: run {
                audioViewModel.setIsAudioDisplayable(false)
                showToastShort(R.string.service_not_connected)
                return@onDebouncedClick null
            }

            if (service.isPaused()) {
                service.start()
            } else {
                service.pause()
            }
        }

        ClickDebouncer.onDebouncedClick(binding.header.audioFooterClose, 500L) {
            sendFirebaseEvent("footer_close_top_bar_back_click")
            // Playback is paused and the service is stopped only while it is playing; a paused
            // service keeps running. The header is hidden in both cases.
            audioPlayerService?.let {
                if (it.isPlaying()) {
                    it.pause()

                    val newIntent =
                        Intent(requireContext(), QuranAudioPlayerService::class.java)
                    requireContext().stopService(newIntent)
                }
            }

            audioViewModel.setIsAudioDisplayable(false)
        }

        ClickDebouncer.onDebouncedClick(binding.header.audioPrev, 500L) {
            audioPlayerService?.previous()
        }

        ClickDebouncer.onDebouncedClick(binding.header.audioNext, 500L) {
            audioPlayerService?.next()
        }

        // This control tests isPlaying, while the header body tests isPaused. For a service that
        // is neither playing nor paused, this button calls start and the header body calls pause.
        ClickDebouncer.onDebouncedClick(binding.header.audioPlay, 500L) {
            audioPlayerService?.let {
                if (it.isPlaying()) it.pause()
                else it.start()
            }
        }

        // The ad unit id is looked up under the "native_quran" key from the DI component's ads
        // view model.
        nativeAdsManager.loadShowNativeAds(
            activity,
            binding.adsPlaceHolder,
            koinDependencies.getAdsViewModel().getAdId("native_quran"),
            NativeLayoutType.QURAN
        )

        sendFirebaseEvent("quran_audio_screen")
    }

}
