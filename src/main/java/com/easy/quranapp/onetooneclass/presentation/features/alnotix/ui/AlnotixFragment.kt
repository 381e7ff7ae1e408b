/*
 * Hosts the azkar screen: a ViewPager2 of child tab fragments with a TabLayout, a back button, a
 * language button and a native ad slot. initContent builds everything for each new view, and tab
 * titles are looked up by page position. The tab mediator and page callback are tied to the view
 * and released in onDestroyView, while the native ad is cleared only in onDestroy, once per
 * fragment instance. Picking a language reloads data through the activity-scoped view model, so
 * the tabs observing it refresh without being recreated.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import app.dispatch2.HostActivity
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsLogger
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.offline.alnotix.viewmodel.AlnotixViewModel
import app.binding.FragmentAlnotixBinding
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.showHadithTranslationBottomSheet
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import listeners.DebouncedClickListener
import pager.AzkaarPagerAdapter

class AlnotixFragment : ViewBindingFragment<FragmentAlnotixBinding>(FragmentAlnotixBinding::inflate) {

    /**
     * Kept only so onDestroyView can detach it; initContent replaces it with a new mediator
     * whenever the view is recreated.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Lazy, so the singleton is fetched on first use in initContent, not at construction.
     */
    private val koinManager: DIComponent by lazy { AlnotixFragmentSingletons.getKoinManager() }
    /**
     * Activity-scoped, so this is the same AlnotixViewModel instance the child tab fragments use.
     */
    private val alnotixViewModelDelegate: AlnotixViewModel by activityViewModels()
    private val nativeAdLoader: NativeAdDisplayer by lazy { AlnotixFragmentSingletons.getNativeAdLoader() }

    /**
     * The same instance is registered in initContent and unregistered in onDestroyView, so a
     * recreated view never holds it twice.
     */
    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
        }

    /**
     * Runs after the last onDestroyView, so view recreation alone keeps the ad state.
     */
    override fun onDestroy() {
        nativeAdLoader.clearNativeAd(NativeLayoutType.ALNOTIX)
        super.onDestroy()
    }

    /**
     * Both are bound to this view's pager, so they must be released with it.
     */
    override fun onDestroyView() {
        tabMediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun initContent() {
        binding.titleText.text = context.getStringOrEmpty(R.string.azkar_title)
        // DebouncedClickListener gets a 500 ms interval here and on the language button.
        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) { findNavController().navigateUp() })

        binding.btnLanguage.setOnClickListener(DebouncedClickListener(500L) {
            // The chosen value is ignored; any selection triggers a reload of the shared data.
            showHadithTranslationBottomSheet(requireActivity()) { _ ->
                alnotixViewModelDelegate.refreshAlnotixData(requireContext())
            }
        })

        // Pages are child fragments tied to this fragment's lifecycle rather than its view's.
        binding.viewPager.adapter = AzkaarPagerAdapter(
            childFragmentManager, lifecycle
        )
        // Tab titles come from AlnotixPagerItem at the same index, so its order must match the
        // adapter's page order.
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position -> tab.setText(AlnotixPagerItem[position].displayTitleRes) }.apply { attach() }
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // The ad settings come from the "native_alnotix" control, and the ad is drawn into
        // adsPlaceHolder.
        nativeAdLoader.loadShowNativeAds(
            activity as FragmentActivity?,
            binding.adsPlaceHolder,
            koinManager.getAdsViewModel().getAdsControl("native_alnotix"),
            NativeLayoutType.ALNOTIX
        )
        // Logged on every initContent, so once per view creation.
        AnalyticsLogger.logEvent("alnotix_screen")
    }
}
