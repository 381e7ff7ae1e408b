/*
 * Shows a five-page slider with a page indicator, a next button and the SPLASH_MENU native ad.
 * initContent sets up the pager adapter, the page transformer, the indicator and a page-change
 * callback. onDestroyView unregisters that callback before the view is torn down, and onDestroy
 * clears the ad slot when the fragment itself is destroyed.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import analytics.AnalyticsLogger
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupMenuBinding
import com.easy.quranapp.onetooneclass.utils.extentions.PagerPositionListener
import app.ui.fragment.ViewBindingFragment
import app.ui.callbacks.PageChangeDispatcher
import sliders.SliderPagerAdapter

class StartupMenuFragment : ViewBindingFragment<FragmentStartupMenuBinding>(FragmentStartupMenuBinding::inflate) {
    val nativeAdLoaderLazy = lazy(StartupDependencyFactory(1))
    @JvmField
    val sliderLazy         = lazy(StartupDependencyFactory(2))
    /**
     * This reference is kept so the exact same instance can be unregistered in onDestroyView; it
     * is null whenever no view is set up.
     */
    var pageChangeCallback: PageChangeDispatcher? = null

    override fun onDestroy() {
        (nativeAdLoaderLazy.value as NativeAdDisplayer).clearNativeAd(NativeLayoutType.SPLASH_MENU)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Unregistering before super.onDestroyView stops the pager from keeping a callback that
        // refers to this fragment after its view is gone.
        pageChangeCallback?.let { binding!!.sliderViewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        super.onDestroyView()
    }

    override fun initContent() {
        binding!!.btnNext.setOnClickListener(DebouncedClickListener(500L, StartupMenuAction(this, 0)))

        val hostActivity = requireActivity()
        // The adapter is tied to this fragment's child fragment manager and view lifecycle, and it has a
        // fixed count of 5 pages.
        val pagerAdapter = SliderPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 5)
        binding!!.sliderViewPager.adapter = pagerAdapter
        val sliderViewPager = binding!!.sliderViewPager
        // Both dimensions are read as pixel offsets, and PagerPositionListener receives the margin
        // first and the offset second.
        val offsetPx = sliderViewPager.resources.getDimensionPixelOffset(2131101223)
        val marginPx = sliderViewPager.resources.getDimensionPixelOffset(2131101222)
        sliderViewPager.setPageTransformer(PagerPositionListener(marginPx, offsetPx, sliderViewPager))
        // Up to three pages on each side of the current one stay alive, so from the middle page
        // all five pages are kept.
        binding!!.sliderViewPager.offscreenPageLimit = 3
        binding!!.indicator.setPageSize(3)
        binding!!.indicator.setupWithViewPager(binding!!.sliderViewPager)

        // The callback is given this fragment, and it must be unregistered in onDestroyView.
        pageChangeCallback = PageChangeDispatcher(this, 3)
        binding!!.sliderViewPager.registerOnPageChangeCallback(pageChangeCallback!!)

        (nativeAdLoaderLazy.value as NativeAdDisplayer).displayNativeAd(activity, binding!!.adsPlaceHolder, NativeLayoutType.SPLASH_MENU)
        AnalyticsLogger.logScreen("splash_menu_screen")
    }
}
