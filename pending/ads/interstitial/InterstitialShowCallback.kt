package ads.interstitial

import app.ads.loader.AdError
import android.util.Log
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import content.ParagraphFactory
import listeners.AdShowListener

/**
 * Every outcome except impression and click clears the cached ad for its InterType, so each shown
 * ad needs a new load before the next show.
 */
class InterstitialShowCallback(
    private val interType: InterType,
    private val callback: AdShowListener?
) : ParagraphFactory() {

    override fun onAdDismissedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdDismissedFullScreenContent")
        callback?.onDismissed()
        AdCache.adMap[interType.name] = null
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e(
            "AdsInformation",
            "inter ${interType.name} onAdFailedToShowFullScreenContent: ${adError.message}"
        )
        callback?.onShowFailed()
        AdCache.adMap[interType.name] = null
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("AdsInformation", "inter ${interType.name} onAdShowedFullScreenContent")
        // Clearing at show time frees the slot while the ad is still on screen, so a new load can
        // run before dismissal.
        AdCache.adMap[interType.name] = null
    }

    override fun onAdImpression() {
        Log.d("AdsInformation", "inter ${interType.name} onAdImpression")
    }

    override fun onAdClicked() {
        Log.d("AdsInformation", "inter ${interType.name} onAdClicked")
    }
}
