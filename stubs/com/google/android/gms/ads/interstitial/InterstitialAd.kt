// Stand-in for the Google Mobile Ads SDK: an interstitial ad loaded through AdStandIn.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenContentCallback

open class InterstitialAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Nothing is displayed, unlike the SDK: showed and then dismissed fire immediately, with no
     * user action.
     */
    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            AdStandIn.request(adUnitId, { loadCallback.onAdLoaded(InterstitialAd()) }, { loadCallback.onAdFailedToLoad(it) })
        }
    }
}
