/*
 * Receives the result of one interstitial load request, records it in AdCache under the
 * InterType's name and then relays it to the optional AdLoadListener. The public constructor fixes
 * mode to 0 and stores the control, the type and the listener in the untyped first, second and
 * third fields. Each override casts them back in that same order.
 */
package ads.interstitial

import listeners.AdLoadListener
import android.util.Log
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.LoadAdError
import fullscreen.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Mode 0 caches interstitials per [InterType]. Mode 1 was the ads SDK's own loader, which the SDK
 * stand-in does not have.
 */
class InterstitialLoadCallback private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : InterstitialAdLoadCallback() {

    constructor(
        control: AdsControl,
        interType: InterType,
        callback: AdLoadListener?
    ) : this(0, control, interType, callback)

    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            0 -> {
                val control = first as AdsControl
                val interType = second as InterType
                Log.i("AdsInformation", "admob ${control.ads?.type} onAdLoaded")
                // The loading flag is cleared before the ad is stored, and the listener hears
                // onLoaded only after the ad is in the cache, so a listener can call show straight
                // away.
                AdCache.loading[interType.name] = false
                AdCache.adMap[interType.name] = ad
                (third as AdLoadListener?)?.onLoaded()
            }
            else -> {}
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        when (mode) {
            0 -> {
                val control = first as AdsControl
                val interType = second as InterType
                Log.e("AdsInformation", "admob ${control.ads?.type} onAdFailedToLoad: ${error.message}")
                AdCache.loading[interType.name] = false
                // Failure also clears any cached ad for this type, and the listener receives the
                // full error string rather than just its message.
                AdCache.adMap[interType.name] = null
                (third as AdLoadListener?)?.onFailed(error.toString())
            }
            else -> {}
        }
    }
}
