// Stand-in for the Google Mobile Ads SDK: loads native ads through AdStandIn.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {
    /**
     * Unlike the SDK, nothing is fetched: AdStandIn decides the fill, and a fill yields a fixed
     * test NativeAd.
     */
    fun loadAd(adRequest: AdRequest) {
        AdStandIn.request(adUnitId, {
            onNativeAd?.onNativeAdLoaded(NativeAd.Filled())
            adListener?.onAdLoaded()
        }, { adListener?.onAdFailedToLoad(it) })
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(adUnitId, onNativeAd, adListener)
    }
}
