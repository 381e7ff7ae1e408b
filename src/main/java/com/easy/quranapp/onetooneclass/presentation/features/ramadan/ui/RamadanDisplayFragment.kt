/*
 * Shows one Ramadan entry as a local HTML asset in a WebView, finding the entry by the id passed
 * in the navigation arguments. A zoom button cycles a stored level from 0 to 4. applyTextZoom and
 * updateZoomIcon both read that level from the data store, so the text size and the icon stay in
 * step. The screen also loads a banner ad and logs the screen view. onDestroyView detaches and
 * destroys the WebView.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.navArgs
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.managers.ads.BannerAdLoader
import app.binding.FragmentRamadanDisplayBinding
import com.easy.quranapp.onetooneclass.managers.analytics.AnalyticsLogger
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui.AlnotixWebViewClient
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import com.easy.quranapp.onetooneclass.data.offline.ramadan.viewmodel.RamadanViewModel
import com.easy.quranapp.onetooneclass.utils.listeners.DebouncedClickListener

class RamadanDisplayFragment :
    ViewBindingFragment<FragmentRamadanDisplayBinding>(FragmentRamadanDisplayBinding::inflate) {

    /**
     * Kept as a nullable field so onDestroyView can tear the view down and drop the reference.
     */
    private var webView: WebView? = null
    private val navArgs: RamadanDisplayFragmentArgs by navArgs()
    val koinManager: DIComponent by lazy { ComponentFactory(11).invoke() as DIComponent }
    private val adManager: BannerAdLoader by lazy { BannerAdLoader() }

    override fun initContent() {
        webView = binding.webView

        binding.run {
            btnBack.setOnClickListener(DebouncedClickListener(500L, RamadanDisplayAction(this@RamadanDisplayFragment, 0)))
            btnZoom.setOnClickListener(DebouncedClickListener(500L) {
                // The level wraps around, so from 4 the next level is (4 + 1) % 5 = 0, which is
                // back to 100%.
                val newLevel = (koinManager.getDataStore().getZoomLevel() + 1) % 5
                koinManager.getDataStore().setZoomLevel(newLevel)

                // The level is saved before these calls because both of them read it back from the
                // data store.
                applyTextZoom()
                updateZoomIcon()
            })
        }

        webView?.apply {
            settings.javaScriptEnabled = true

            // Set before loadUrl, so the page first renders at the stored zoom.
            applyTextZoom()

            webViewClient = AlnotixWebViewClient(this@RamadanDisplayFragment, this, 1)

            val viewModel: RamadanViewModel = koinManager.ramadanViewModel
            // Takes the list's current value only. If the list is not loaded yet, item is null.
            val list = viewModel.ramadanList.value
            val item = list?.firstOrNull { it.id == navArgs.ramadanId }

            // A missing item still builds the path, ending in "null.html"
            loadUrl("file:///android_asset/ramadan/${item?.content}.html")
        }

        updateZoomIcon()

        adManager.loadBanner(
            activity,
            binding.adsPlaceHolder,
            koinManager.getAdsViewModel().getAdsControl("banner_ramadan_display")
        )

        AnalyticsLogger.logScreen("ramadan_display_screen")
    }

    fun applyTextZoom() {
        // Level 0, and any value outside 1 to 4, falls back to 100%.
        val zoom = when (koinManager.getDataStore().getZoomLevel()) {
            1 -> 120
            2 -> 140
            3 -> 160
            4 -> 180
            else -> 100
        }

        binding.webView.settings.textZoom = zoom
    }

    fun updateZoomIcon() {
        val level = koinManager.getDataStore().getZoomLevel()

        // Uses the same level-to-percent mapping as applyTextZoom, so the icon matches the applied
        // zoom.
        val iconRes = when (level) {
            1 -> R.drawable.ic_zoom_120
            2 -> R.drawable.ic_zoom_140
            3 -> R.drawable.ic_zoom_160
            4 -> R.drawable.ic_zoom_180
            else -> R.drawable.ic_zoom_100
        }

        binding.btnZoom.setImageResource(iconRes)
    }

    override fun onDestroyView() {
        webView?.let { wv ->
            (wv.parent as? ViewGroup)?.removeView(wv)
            wv.apply {
                stopLoading()
                clearHistory()
                clearCache(true)
                destroy()
            }
        }

        // Cleared so this fragment no longer holds the destroyed WebView.
        webView = null

        super.onDestroyView()
    }
}
