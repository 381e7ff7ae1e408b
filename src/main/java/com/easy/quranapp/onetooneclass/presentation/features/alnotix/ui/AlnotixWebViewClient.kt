/*
 * Drives the loading spinner and the error page for a WebView shown inside one of two fragments.
 * The kind given at construction picks the host: 0 means a PowerOfDuaFragment and any other value
 * means a RamadanDisplayFragment. The host is cast to that type on every page event, so a
 * mismatched pair throws ClassCastException. Page start shows the host's progress view, page
 * finish hides it, and a failed main-frame request loads a bundled error page.
 */
package com.easy.quranapp.onetooneclass.presentation.features.alnotix.ui

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.FragmentPowerOfDuaBinding
import app.binding.FragmentRamadanDisplayBinding
import com.easy.quranapp.onetooneclass.presentation.features.ramadan.ui.RamadanDisplayFragment
import app.ui.fragment.ViewBindingFragment

/**
 * webView is the view the error page is loaded into, held apart from the nullable view argument
 * that each callback receives.
 */
class AlnotixWebViewClient(
    private val host: ViewBindingFragment<*>,
    private val webView: WebView,
    private val kind: Int
) : WebViewClient() {

    override fun onPageStarted(
        view: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(view, url, favicon)

        when (kind) {
            0 -> {
                val binding =
                    (host as PowerOfDuaFragment).binding as FragmentPowerOfDuaBinding
                binding.progress.visibility = View.VISIBLE
            }

            else -> {
                val binding =
                    (host as RamadanDisplayFragment).binding as FragmentRamadanDisplayBinding
                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    override fun onPageFinished(
        view: WebView?,
        url: String?
    ) {
        super.onPageFinished(view, url)

        // Hides the progress view that onPageStarted showed, using the same kind-to-host mapping
        // so both callbacks touch the same binding.
        when (kind) {
            0 -> {
                val binding =
                    (host as PowerOfDuaFragment).binding as FragmentPowerOfDuaBinding
                binding.progress.visibility = View.GONE
            }

            else -> {
                val binding =
                    (host as RamadanDisplayFragment).binding as FragmentRamadanDisplayBinding
                binding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * This overload also fires for failed subresources, so only a failed main-frame request
     * replaces the whole page with the local error page.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)

        if (request?.isForMainFrame == true) {
            webView.loadUrl("file:///android_asset/web/weberror.html")
        }
    }
}
