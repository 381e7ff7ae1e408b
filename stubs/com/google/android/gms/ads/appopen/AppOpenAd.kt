// Stand-in for the Google Mobile Ads SDK: an app-open ad loaded through AdStandIn.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenContentCallback

open class AppOpenAd internal constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Unlike the SDK, nothing is shown: the showed and dismissed callbacks fire at once, back to
     * back.
     */
    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: AppOpenAdLoadCallback) {
            AdStandIn.request(adUnitId, { loadCallback.onAdLoaded(AppOpenAd()) }, { loadCallback.onAdFailedToLoad(it) })
        }
    }
}
