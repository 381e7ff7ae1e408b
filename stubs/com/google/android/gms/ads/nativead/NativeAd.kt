// Stand-in for the Google Mobile Ads SDK: a native ad; a filled one (see AdStandIn) has plain texts.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

abstract class NativeAd {
    abstract val headline: String?
    abstract val body: String?
    abstract val callToAction: String?
    abstract val advertiser: String?
    abstract val icon: Image?

    open fun destroy() {}

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    internal class Filled : NativeAd() {
        override val headline = "Test ad"
        override val body = "Test ad body"
        override val callToAction = "Open"
        override val advertiser: String? = null
        override val icon: Image? = null
    }
}
