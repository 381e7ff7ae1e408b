package ads.appopen

import android.util.Log
import cache.AdCache
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * type records which constructor ran: 0 means target is the AppOpenAdManager. Type 1 was the ads
 * SDK's own mediation adapter, which the SDK stand-in does not have.
 */
internal class AppOpenCallback private constructor(val type: Int, val target: Any) : FullScreenContentCallback() {

    constructor(manager: AppOpenAdManager) : this(0, manager)

    override fun onAdDismissedFullScreenContent() {
        // The cache is cleared before reloading because loadAd only requests a new ad while none
        // is cached.
        if (type == 0) {
            Log.d("AdsInformation", "AppOpenAd dismissed")
            // Dont forget to set the ad reference to null so you
            // don't show the ad a second time.
            AdCache.appOpenAd = null
            (target as AppOpenAdManager).loadAd()
        }
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Only type 0 logs a show failure.
        if (type == 0) {
            Log.e("AdsInformation", "Failed to show AppOpenAd: $adError")
        }
    }

    override fun onAdShowedFullScreenContent() {
        if (type == 0) {
            Log.d("AdsInformation", "AppOpenAd displayed")
        }
    }
}
