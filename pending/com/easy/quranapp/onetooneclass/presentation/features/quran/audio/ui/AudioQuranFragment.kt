package com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.databinding.FragmentAudioQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import adapters.AudioPagerAdapter
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import com.easy.quranapp.onetooneclass.utils.extentions.showToast
import com.easy.quranapp.onetooneclass.utils.listeners.setDebouncedClickListener
import viewmodels.AudioQuranViewModel
import audioqueue.AudioQueueViewModel
import com.easy.quranapp.onetooneclass.common.viewmodel.StateViewModel
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer

class AudioQuranFragment :
    ViewBindingFragment<FragmentAudioQuranBinding>(FragmentAudioQuranBinding::inflate) {

    private val koinDependencies by lazy {
        DIComponent()
    }
    private var tabLayoutMediator: TabLayoutMediator? = null
    var audioPlayerService: QuranAudioPlayerService? = null
    var serviceBound = false

    private val audioViewModel: AudioQuranViewModel by viewModels()
    val viewModel: AudioQueueViewModel by viewModels()
    private val sharedViewModel: StateViewModel by activityViewModels()

    private val nativeAdsManager by lazy {
        NativeAdDisplayer()
    }

    private val pageChangeCallback = AlnotixPageChangeCallback(0)

    override fun onDestroy() {
        // Release the Quran screen's native ad
        nativeAdsManager.clearNativeAd(NativeLayoutType.QURAN)
        super.onDestroy()
    }

    /**
     * Detach the mediator before nulling the adapter, so it drops its observers on the pager and
     * adapter while both still exist.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        tabLayoutMediator = null

        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        // Clearing the adapter releases the child page fragments tied to this view's lifecycle.
        binding.pager.adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        Log.d("checkPR", "onPause: AudioQuranFragment = onPause")
    }

    override fun initContent() {

        Log.d("checkCycle", "onViewCreated: AudioQuranFragment")

        binding.content.subtitle.text =
            context.getStringOrEmpty(R.string.surahs)
        audioPlayerService = (activity as? MainActivity)?.playerService

        // The bound service and the sura or juz shown as playing.
        sharedViewModel.primaryData.observe(viewLifecycleOwner, Observer { AudioQuranViewUpdater(this, 0)(it) })
        viewModel.navigateTrigger.observe(viewLifecycleOwner, Observer { AudioQuranViewUpdater(this, 1)(it) })

        audioViewModel.isAudioDisplayable.observe(viewLifecycleOwner) { displayable ->
            binding.header.root.visibility = if (displayable) View.VISIBLE else View.GONE
        }

        // Pages use childFragmentManager and the view lifecycle, so they live only as long as this
        // view.
        val adapter = AudioPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle
        )

        binding.pager.apply {
            // Keeps two pages on each side of the current one created.
            offscreenPageLimit = 2
            this.adapter = adapter

        }
        tabLayoutMediator = TabLayoutMediator(
            binding.tabs,
            binding.pager,
            AudioMenuCallback(this)
        )
        tabLayoutMediator?.attach()

        // pageChangeCallback is one instance per fragment, so it must be unregistered in
        // onDestroyView or each recreated view adds another registration.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The old value is stored before the back event is posted.
        binding.content.btnBack.setDebouncedClickListener(500L) {
            AnalyticsLogger.logEvent("top_bar_back_click")
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        binding.header.audioPlayerMainConstraint.setDebouncedClickListener(500L) {
            // With no service bound, the header is hidden and a toast shown instead of toggling.
            val service = audioPlayerService ?: run {
                audioViewModel.setIsAudioDisplayable(false)
                showToast(context, getString(R.string.service_not_connected))
                return@setDebouncedClickListener null
            }

            if (service.players?.isPlaying != true) {
                service.resumeMedia()
            } else {
                service.pausePlayback()
            }
        }

        // The service is stopped only when it is playing; a paused service keeps running, but the
        // header is hidden either way.
        binding.header.audioFooterClose.setDebouncedClickListener(500L) {
            AnalyticsLogger.logEvent("footer_close_top_bar_back_click")
            audioPlayerService?.let {
                if (it.players?.isPlaying == true) {
                    it.pausePlayback()

                    val newIntent =
                        Intent(requireContext(), QuranAudioPlayerService::class.java)
                    requireContext().stopService(newIntent)
                }
            }

            audioViewModel.setIsAudioDisplayable(false)
        }

        binding.header.audioPrev.setDebouncedClickListener(500L) {
            audioPlayerService?.players?.seekToPreviousMediaItem()
        }

        binding.header.audioNext.setDebouncedClickListener(500L) {
            audioPlayerService?.players?.seekToNextMediaItem()
        }

        // Unlike the header tap, this toggles on isPlaying rather than isPaused.
        binding.header.audioPlay.setDebouncedClickListener(500L) {
            audioPlayerService?.let {
                if (it.players?.isPlaying == true) it.pausePlayback()
                else it.resumeMedia()
            }
        }

        nativeAdsManager.loadShowNativeAds(
            activity,
            binding.adsPlaceHolder,
            koinDependencies.getAdsViewModel().getAdsControl("native_quran"),
            NativeLayoutType.QURAN
        )

        AnalyticsLogger.logEvent("quran_audio_screen")
    }

}
