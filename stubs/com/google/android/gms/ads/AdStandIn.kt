// Stand-in for the Google Mobile Ads SDK (play-services-ads-api is not served): no ad ever fills
// unless a test sets fill. Every request is recorded in requests (its ad unit id).
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object AdStandIn {
    @JvmField
    val requests = mutableListOf<String>()

    @JvmField
    var fill = false

    internal fun request(adUnitId: String, onFill: () -> Unit, onNoFill: (LoadAdError) -> Unit) {
        requests.add(adUnitId)
        Handler(Looper.getMainLooper()).post {
            if (fill) onFill() else onNoFill(LoadAdError(3, "No fill.", "com.google.android.gms.ads"))
        }
    }
}
