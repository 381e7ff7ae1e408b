/*
 * Shows a bundled HTML page in a WebView whose text size and zoom-button icon both follow one
 * stored zoom level. initContent wires the back and zoom buttons, enables JavaScript, applies the
 * text zoom, attaches AlnotixWebViewClient with kind 0 so this fragment's progress view tracks
 * loading, and picks a page by language. onDestroyView tears the WebView down.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import click.DebouncedClickListener
import app.binding.FragmentPowerOfDuaBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import app.ui.fragment.ViewBindingFragment

class PowerOfDuaFragment :
    ViewBindingFragment<FragmentPowerOfDuaBinding>(FragmentPowerOfDuaBinding::inflate) {

    /**
     * Set in initContent and cleared in onDestroyView; the safe calls on it skip work once it is
     * null.
     */
    private var webView: WebView? = null

    val koinManager by lazy { DIComponent() }

    override fun initContent() {
        webView = binding.webView

        binding.btnBack.setOnClickListener(DebouncedClickListener(500L) {
            findNavController().popBackStack()
        })

        binding.btnZoom.setOnClickListener(DebouncedClickListener(500L) {
            showWebZoomDialog()
        })

        webView?.apply {
            settings.javaScriptEnabled = true
            applyTextZoom()

            webViewClient = AlnotixWebViewClient(this@PowerOfDuaFragment, this, 0)

            // Only the exact code "ur" selects the Urdu page; any other code loads the English
            // one.
            val languageCode = koinManager.dataStore.languageCode

            val assetPath =
                if (languageCode == "ur")
                    "file:///android_asset/alnotix/power_of_dua_urdu.html"
                else
                    "file:///android_asset/alnotix/power_of_dua_english.html"

            loadUrl(assetPath)
        }

        updateBackgroundImage()
    }

    /**
     * The WebView is detached from its parent, stopped, cleared and destroyed, and the reference
     * is dropped before super.onDestroyView runs.
     */
    override fun onDestroyView() {
        (webView?.parent as? ViewGroup)?.removeView(webView)

        webView?.apply {
            stopLoading()
            clearHistory()
            clearCache(true)
            destroy()
        }

        webView = null
        super.onDestroyView()
    }

    private fun showWebZoomDialog() = PowerOfDuaFragmentAction(this, 1).invoke()

    fun applyTextZoom() {
        // Levels 0 to 4 map to a percentage that rises by 20 from 100, so level 2 gives 140; any
        // other level falls back to 100.
        val level = koinManager.dataStore.textZoomLevel

        val textZoom = when (level) {
            0 -> 100
            1 -> 120
            2 -> 140
            3 -> 160
            4 -> 180
            else -> 100
        }

        binding.webView.settings.textZoom = textZoom
    }

    fun updateBackgroundImage() {
        // This reads the same textZoomLevel as applyTextZoom, so the icon matches the zoom in
        // effect, and unknown levels get the level 0 icon.
        val settings = koinManager.dataStore.textZoomLevel

        // Drawable resource ids of the zoom icon for each text size level
        val resource = when (settings) {
            0 -> 2131166004
            1 -> 2131166007
            2 -> 2131166002
            3 -> 2131166001
            4 -> 2131166003
            else -> 2131166004
        }

        binding.btnZoom.setImageResource(resource)
    }
}
