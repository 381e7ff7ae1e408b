// Stand-in for the Google Mobile Ads SDK: a banner view; it asks AdStandIn and shows nothing.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String = ""
    var adSize: AdSize? = null
    var adListener: AdListener? = null

    fun loadAd(adRequest: AdRequest) {
        AdStandIn.request(adUnitId, { adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })
    }

    fun destroy() {}
}
