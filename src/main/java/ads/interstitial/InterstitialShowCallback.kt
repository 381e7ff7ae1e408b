/*
 * Follows one shown interstitial through its full-screen events, logging each one and emptying the
 * InterType's AdCache slot when the ad is shown, dismissed or fails to show.
 */
package ads.interstitial

import listeners.AdShowListener
import android.util.Log
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class InterstitialShowCallback(
    private val interType: InterType,
    private val callback: AdShowListener?
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdDismissedFullScreenContent")
        callback?.onAdDismissed()
        AdCache.adMap[interType.name] = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e(
            "AdsInformation",
            "inter ${interType.name} onAdFailedToShowFullScreenContent: ${adError.message}"
        )
        // The listener hears onAdNotShown and the ad is dropped, so the caller must load again
        // before retrying.
        callback?.onAdNotShown()
        AdCache.adMap[interType.name] = null
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdShowedFullScreenContent")
        // The slot is cleared on show, not only on dismiss, so isLoaded turns false while the ad
        // is still on screen and a second show call in that window does nothing.
        AdCache.adMap[interType.name] = null
    }

    override fun onAdImpression() {
        Log.d("AdsInformation", "inter ${interType.name} onAdImpression")
    }

    override fun onAdClicked() {
        Log.d("AdsInformation", "inter ${interType.name} onAdClicked")
    }
}
