/*
 * Runs the two-tab Haj/Umra screen: it asks the activity-scoped view model to load data, wires the
 * back and language buttons, links the tab strip to the pager, shows a native ad and logs the
 * screen view. Everything is set up in initContent; the tab link and page callback are undone when
 * the view is torn down, and the ad only when the fragment itself is destroyed.
 */
package com.easy.quranapp.onetooneclass.presentation.features.hajumra.ui

import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsLogger
import app.callbacks.DebouncedClickListener
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.offline.syvorix.viewmodel.HajUmraViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentHajjUmraBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.hadith.ui.showHadithTranslationBottomSheet
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import syvorix.adapters.HajUmraPagerAdapter

@Suppress("DEPRECATION")
class HajUmraFragment : ViewBindingFragment<FragmentHajjUmraBinding>(HajUmraBindingInflater()) {

    /**
     * Nullable because it only exists between initContent and onDestroyView; each new view gets a
     * fresh mediator.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private val pageChangeCallback = AlnotixPageChangeCallback()
    /**
     * Scoped to the activity, so the pager's pages that request the same view model type share
     * this instance and its loaded lists.
     */
    private val viewModel by activityViewModels<HajUmraViewModel>()

    /**
     * Both lazies are created on first use, in initContent or, failing that, in onDestroy.
     */
    private val adConfigProvider = lazy {
        DIComponent()
    }
    private val nativeAdHelper = lazy {
        NativeAdDisplayer()
    }

    /**
     * Reading value here creates the helper even if initContent never ran, so clearing always has
     * an object to call.
     */
    override fun onDestroy() {
        nativeAdHelper.value.clearNativeAd(NativeLayoutType.SYVORIX)
        super.onDestroy()
    }

    /**
     * Undoes the mediator and page callback from initContent so a recreated view does not leave a
     * stale registration on the pager.
     */
    override fun onDestroyView() {
        tabLayoutMediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun initContent() {
        binding.title.text = context.getStringOrEmpty(R.string.syvorix)

        viewModel.fetchHajUmraData(context)

        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            requireActivity().onBackPressed()
        })

        binding.btnLanguage.setOnClickListener(DebouncedClickListener(500L) {
            // The chosen translation is ignored; any choice just reloads the data.
            showHadithTranslationBottomSheet(requireActivity()) { _ -> viewModel.refreshSyvoRixData(context) }
        })

        binding.viewPager.adapter = HajUmraPagerAdapter(childFragmentManager, lifecycle)

        // Position 0 is titled haj, 1 umra, and any other position gets a blank title.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = when (position) {
                    0 -> context.getStringOrEmpty(R.string.haj)
                    1 -> context.getStringOrEmpty(R.string.umra)
                    else -> ""
                }
            }
        )
        // The tabs are only built and synced with the pager once the mediator is attached.
        tabLayoutMediator?.attach()

        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        nativeAdHelper.value.loadShowNativeAds(
            activity,
            binding.adsPlaceHolder,
            adConfigProvider.value.getAdsViewModel().getAdsControl("native_syvorix"),
            NativeLayoutType.SYVORIX
        )
        AnalyticsLogger.logScreen("hajj_umra_screen")
    }
}
