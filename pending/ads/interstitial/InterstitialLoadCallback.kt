package ads.interstitial

import app.ads.loader.AdCallback
import android.util.Log
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.internal.ads.Bl
import fullscreen.InterstitialAd
import listeners.AdLoadListener
import loadcallback.AdLoadCallbackBase

/**
 * Mode 0 caches interstitials per [InterType]; mode 1 forwards the results to a [Bl] loader.
 */
class InterstitialLoadCallback private constructor(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?
) : AdLoadCallbackBase<InterstitialAd>() {

    /**
     * Mode 0 stores the AdsControl first, the InterType whose cache slot this load fills second,
     * and the optional listener third.
     */
    constructor(
        control: AdsControl,
        interType: InterType,
        callback: AdLoadListener?
    ) : this(0, control, interType, callback)

    /**
     * Mode 1 stores the loader last, so both result methods read the two keys from first and
     * second and the loader from third.
     */
    constructor(loader: Bl, adKey: String, requestKey: String) : this(1, adKey, requestKey, loader)

    override fun onAdLoaded(ad: InterstitialAd) {
        when (mode) {
            0 -> {
                val control = first as AdsControl
                val interType = second as InterType
                Log.i("AdsInformation", "admob ${control.ads?.type} onAdLoaded")
                // The loading flag is cleared before the ad is stored and the listener runs. A
                // load call made from onLoaded is therefore not rejected as still loading.
                AdCache.loading[interType.name] = false
                AdCache.adMap[interType.name] = ad
                (third as AdLoadListener?)?.onLoaded()
            }
            else -> {
                (third as Bl).I3(ad, first as String, second as String)
            }
        }
    }

    override fun onAdFailedToLoad(error: AdCallback) {
        when (mode) {
            0 -> {
                val control = first as AdsControl
                val interType = second as InterType
                Log.e("AdsInformation", "admob ${control.ads?.type} onAdFailedToLoad: ${error.message}")
                // On failure the slot is emptied too, so isLoaded reports false and the next load
                // can start a fresh request.
                AdCache.loading[interType.name] = false
                AdCache.adMap[interType.name] = null
                (third as AdLoadListener?)?.onFailed(error.toString())
            }
            else -> {
                val message = Bl.L3(error)
                (third as Bl).M3(message, second as String)
            }
        }
    }
}
