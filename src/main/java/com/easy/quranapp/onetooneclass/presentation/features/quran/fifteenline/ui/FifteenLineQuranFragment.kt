/*
 * Hosts the fifteen-line Quran screen, made of a tabbed ViewPager2, a debounced back button, a
 * native ad and an analytics event. initContent wires these up once the view binding exists.
 * onDestroyView undoes the parts tied to the view: the tab mediator, the page callback and the
 * adapter. onDestroy clears the native ad. The ad displayer and the DI component come lazily from
 * AudioDependencyFactory with codes 11 and 12.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.fifteenline.ui

import adapters.FifteenLinePagerAdapter
import analytics.AnalyticsLogger
import android.util.Log
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import app.binding.FragmentFifteenlineQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import app.dispatch2.HostActivity
import listeners.DebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class FifteenLineQuranFragment :
    ViewBindingFragment<FragmentFifteenlineQuranBinding>(FragmentFifteenlineQuranBinding::inflate) {

    private val downAudioViewModel: DownAudioViewModel by viewModel()
    /**
     * Kept as a field so onDestroyView can detach it and drop the reference.
     */
    var tabMediator: TabLayoutMediator? = null

    /**
     * Debounce window in milliseconds for the back button.
     */
    private val delayTime = 500L

    /**
     * Held as one instance so onDestroyView can unregister the exact object registered here.
     */
    private val pageCallback = AlnotixPageChangeCallback(3)

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: FifteenLineQuranFragment")
        binding.toolbar.tvTitle.text = context.getStringOrEmpty(R.string.display_fifteen_line)

        initViewPager()
        initCallbacks()

        loadNativeAds()

        AnalyticsLogger.logEvent("quran_fifteen_line_screen")
    }

    private fun initViewPager() {
        // The adapter uses childFragmentManager and the view's lifecycle, so the pages follow the
        // view rather than the fragment.
        val adapter = FifteenLinePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 1)
        binding.pager.apply {
            // Keeps two pages on each side of the current one alive offscreen.
            offscreenPageLimit = 2
            this.adapter = adapter
        }

        tabMediator =
            TabLayoutMediator(binding.tabLayout, binding.pager, FifteenLineTabStrategy(this, 2))
        // Attach must come after the adapter is set, because TabLayoutMediator throws if the pager
        // has no adapter at attach time.
        tabMediator?.attach()

        binding.pager.registerOnPageChangeCallback(pageCallback)
    }

    private fun initCallbacks() {
        binding.toolbar.btnBack.setOnClickListener(
            DebouncedClickListener(
                delayTime,
                FifteenLineFragmentCallback(this, 2)
            )
        )
    }

    /**
     * Resolved on first use in loadNativeAds, and the same instance is reused in onDestroy to
     * clear the ad.
     */
    private val nativeAdsManager by lazy(AudioDependencyFactory(11))
    private val koinManager by lazy(AudioDependencyFactory(12))

    private fun loadNativeAds() {
        (nativeAdsManager as NativeAdDisplayer).loadShowNativeAds(
            activity = activity as HostActivity?,
            nativeAdsPlaceHolder = binding.adsPlaceHolder,
            adUnit = (koinManager as DIComponent).getAdsViewModel()
                .getAdUnit("native_quran"),
            layoutType = NativeLayoutType.QURAN
        )
    }

    override fun onDestroy() {
        (nativeAdsManager as NativeAdDisplayer).clearNativeAd(NativeLayoutType.QURAN)
        super.onDestroy()
    }

    override fun onDestroyView() {
        tabMediator?.detach()
        tabMediator = null

        // _binding is read with safe calls because it may already be null. Nulling the adapter
        // stops the pager from keeping the adapter, which is tied to the child fragment manager,
        // after this view is gone.
        _binding?.pager?.unregisterOnPageChangeCallback(pageCallback)
        _binding?.pager?.adapter = null

        super.onDestroyView()
    }
}
