/*
 * Shows a notification's YouTube video in an embedded WebView player along with its title.
 * initContent reads the NotificationPayload from the activity intent's "payload" extra and wires
 * the share button to ShareClickListener and the YouTube button to a debounced
 * NotificationActionHandler. When a video id is present, it then loads an iframe embed page into
 * the WebView. onDestroyView tears the WebView down before the base class runs.
 */
package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcelable
import android.webkit.WebChromeClient
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.databinding.FragmentNotificationYoutubeBinding
import com.easy.quranapp.onetooneclass.presentation.extras.notification.models.NotificationPayload
import listeners.DebouncedClickListener
import utils.DateTimeUtils

class FragmentNotificationYoutube : ViewBindingFragment<FragmentNotificationYoutubeBinding>(
    FragmentNotificationYoutubeBinding::inflate
) {
    var payload: NotificationPayload? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun initContent() {
        payload = activity?.intent?.let {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("payload", NotificationPayload::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>("payload") as? NotificationPayload
            }
        }

        // Unlike btnYoutube, this listener is not wrapped in DebouncedClickListener.
        binding!!.btnShare.setOnClickListener(ShareClickListener(this))

        binding!!.btnYoutube.setOnClickListener(
            DebouncedClickListener(
                500L,
                NotificationActionHandler(this, 3)
            )
        )
        payload?.let { model ->
            if (!model.youtubeVideoId.isNullOrEmpty()) {
                // The id is encoded so it cannot break out of the embedded HTML
                val videoUrl =
                    "https://www.youtube.com/embed/${Uri.encode(model.youtubeVideoId)}"
                binding?.webView?.apply {
                    // The embed player needs JavaScript and DOM storage; overview mode and wide
                    // viewport fit the 100% iframe to the view width.
                    settings.javaScriptEnabled = true
                    settings.loadWithOverviewMode = true
                    settings.useWideViewPort = true
                    settings.domStorageEnabled = true
                    webChromeClient = WebChromeClient()
                    // The page holds only this iframe; the player itself comes from the src URL.
                    loadData(
                        """
                        <iframe width="100%" height="100%"
                        src="$videoUrl"
                        title="YouTube video player"
                        frameborder="0"
                        allow="accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share"
                        referrerpolicy="strict-origin-when-cross-origin"
                        allowfullscreen>
                        </iframe>
    """.trimIndent(),
                        "text/html",
                        "utf-8"
                    )
                }
            }

            binding!!.tvTitle.text = model.contentTitle
            binding!!.tvDate.text = DateTimeUtils.getCurrentDateTime()
        }
    }

    override fun onDestroyView() {
        // Destroying the WebView before super.onDestroyView keeps binding reachable; the safe
        // calls make this a no-op when there is no binding.
        binding?.webView?.destroy()
        super.onDestroyView()
    }
}
