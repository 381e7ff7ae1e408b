/*
 * Shows translated Quran pages in a swipeable pager linked to a tab strip, with a native ad slot
 * and a screen analytics event. initContent builds the pager adapter, attaches the
 * TabLayoutMediator and registers pageChangeCallback. onDestroyView undoes those steps, so the
 * mediator field and the callback instance are the state the two methods share.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui

import adapter.LineByLinePagerAdapter
import analytics.AnalyticsLogger
import android.util.Log
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.data.database.quran.viewmodel.DownAudioViewModel
import com.easy.quranapp.onetooneclass.databinding.FragmentLinebylineQuranBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixPageChangeCallback
import com.easy.quranapp.onetooneclass.utils.extentions.getStringOrEmpty
import com.google.android.material.tabs.TabLayoutMediator
import androidx.fragment.app.FragmentActivity
import listener.DebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class LineByLineQuranFragment :
    ViewBindingFragment<FragmentLinebylineQuranBinding>(FragmentLinebylineQuranBinding::inflate) {

    /**
     * Kept as a field so onDestroyView can detach the same mediator; it is null before initContent
     * and after the view is destroyed.
     */
    var tabLayoutMediator: TabLayoutMediator? = null

    private val downAudioViewModel: DownAudioViewModel by viewModel()

    private val nativeAdsManager by lazy { NativeAdDisplayer() }
    private val adConfigProvider by lazy { DIComponent() }

    override fun onResume() { super.onResume()
        nativeAdsManager.clearNativeAd(NativeLayoutType.QURAN); }

    override fun onDestroyView() {
        // Detaching the tabs before clearing the adapter stops the mediator from reacting to the
        // adapter reset.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        // This must be the same instance that initContent registered, or the callback stays
        // attached to the pager.
        binding?.pager?.unregisterOnPageChangeCallback(pageChangeCallback)
        binding?.pager?.setAdapter(null)
        super.onDestroyView()
    }

    private val pageChangeCallback = AlnotixPageChangeCallback(5)

    override fun initContent() {
        Log.d("checkCycle", "onViewCreated: LineByLineQuranFragment")
        binding.toolbar.tvTitle.text = context.getStringOrEmpty(R.string.translated)
        // The adapter uses childFragmentManager and the view lifecycle, so page fragments are tied
        // to this fragment's view, not to the activity.
        val adapter =
            LineByLinePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // Keeps two pages on each side of the current one built.
        binding!!.pager.setOffscreenPageLimit(2)
        binding!!.pager.setAdapter(adapter)
        tabLayoutMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.pager,
            DisplayFragmentCallbacks(this)
        )
        tabLayoutMediator?.attach()
        binding!!.pager.registerOnPageChangeCallback(pageChangeCallback)

        // The back button ignores repeat clicks within 500 ms.
        binding.toolbar.btnBack.setOnClickListener(DebouncedClickListener(500, LineByLineProvider(this, 2)))
        //Native ad
        nativeAdsManager.loadShowNativeAds(
            requireActivity() as FragmentActivity,
            binding!!.adsPlaceHolder,
            adConfigProvider.getAdsViewModel().getAdsControl("native_quran"),
            NativeLayoutType.QURAN
        )
        //Analytics
        AnalyticsLogger.logEvent("quran_translation_screen")
    }

}
