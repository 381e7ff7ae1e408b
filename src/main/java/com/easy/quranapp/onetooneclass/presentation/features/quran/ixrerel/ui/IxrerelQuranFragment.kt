/*
 * Hub screen for the page reader. It shows the surah, juz and page for the last saved page, offers
 * a resume button into the display screen, and hosts a tabbed pager labelled juz and favourite.
 * The saved page is read once when the view is built, from the same preference key that the
 * display screen writes. The tab mediator and page callback are attached in initContent and
 * released in onDestroyView, and the native ad loaded there is cleared in onPause.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.ixrerel.ui

import analytics.AnalyticsLogger
import android.util.Log
import androidx.navigation.fragment.findNavController
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import app.binding.FragmentIxrerelQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.presentation.features.quran.audio.ui.AudioDependencyFactory
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import listeners.DebouncedClickListener
import pager.SixteenlineQuranPagerAdapter
import app.quran.QuranPages

class IxrerelQuranFragment :
    ViewBindingFragment<FragmentIxrerelQuranBinding>(FragmentIxrerelQuranBinding::inflate) {

    var tabMediator: TabLayoutMediator? = null

    private val pageRanges: QuranPages by lazy(AudioDependencyFactory(19))
    val koinManager: DIComponent by lazy(AudioDependencyFactory(20))

    private val nativeAdLoader: NativeAdDisplayer by lazy(AudioDependencyFactory(21))

    private val pageChangeCallback = AlnotixPageChangeCallback(4)

    override fun onPause() {
        // Clears the native ad in the QURAN layout slot whenever the screen pauses.
        nativeAdLoader.clearNativeAd(NativeLayoutType.QURAN)
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaching the mediator and removing the callback drop this view's links to its pager
        // before the view goes away.
        tabMediator?.detach()
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: IxrerelQuranFragment")
        binding.player.label.text = context.getStringOrEmpty(R.string.sixteen_line_quran)


        // Defaults to page 2 when nothing was saved. The display screen rewrites this key on every
        // page it shows.
        val pageNumber = koinManager.translationRepository.preferences.getInt("sixteen_line_current_page", 2)

        // getSurahForPage returns a pair, destructured here as the surah name and the juz.
        pageRanges.getSurahForPage(pageNumber).let { (surah, juz) ->
            binding.surahTitle.text = surah
            binding.juzText.text = "Juz: $juz | Page: $pageNumber"
        }

        binding.player.btnBack.setOnClickListener(
            DebouncedClickListener(500L) {
                findNavController().navigateUp()
            }
        )

        // Opens the display screen at the saved page, which it saves again as the current page.
        binding.btnResume.setOnClickListener(
            DebouncedClickListener(500L) {
                // Uses the pageNumber captured when this view was built, even if the saved page
                // changes later.
                findNavController().navigate(IxrerelToDisplayAction(pageNumber))
            }
        )

        val pagerAdapter =
            SixteenlineQuranPagerAdapter(childFragmentManager, lifecycle, 2)

        binding.pager.adapter = pagerAdapter

        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = when (position) {
                    // Position 0 is the juz tab; every other position is labelled favourite.
                    0 -> requireContext().getStringOrEmpty(R.string.juz)
                    else -> requireContext().getStringOrEmpty(R.string.favorite)
                }
            }
        tabMediator = TabLayoutMediator(binding.tabs, binding.pager, tabConfigurationStrategy)
        // attach needs the pager adapter to be set already, so the adapter assignment above must
        // stay first.
        tabMediator?.attach()
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
        nativeAdLoader.loadShowNativeAds(
            activity,
            binding.adsPlaceHolder,
            koinManager.getAdsViewModel().getAdsControl("native_quran"),
            NativeLayoutType.QURAN
        )
        AnalyticsLogger.logEvent("quran_sixteen_line_screen")
    }
}
