/*
 * Loads and shows full-screen interstitial ads, one per InterType, using the shared AdCache maps
 * keyed by the type's name to hold loaded ads and in-flight flags. load runs a chain of guards,
 * and each guard reports one failure to the listener and returns. If every guard passes, load
 * starts an SDK request whose InterstitialLoadCallback later fills or clears the cache entry. show
 * attaches an InterstitialShowCallback to the cached ad and displays it. That callback empties the
 * slot once the ad is shown, dismissed or fails to show, so a new load is needed before that type
 * can show again.
 */
package ads.interstitial

import listeners.AdLoadListener
import listeners.AdShowListener
import android.app.Activity
import android.util.Log
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.AdRequest
import fullscreen.InterstitialAd

class InterstitialAds {

    fun isAdLoaded(interType: InterType) = isLoaded(interType)

    fun isLoaded(interType: InterType): Boolean {
        // True only when an ad object is cached; the loading flag is not checked, so a type whose
        // load is still running reports false.
        return AdCache.adMap[interType.name] != null
    }

    fun load(
        activity: Activity?,
        control: AdsControl,
        interType: InterType,
        callback: AdLoadListener?
    ) {
        // The guards run in a fixed order and the first match wins: purchase, remote switch,
        // connectivity, activity state, ad id, then a load already in flight. None of them touches
        // the cache.
        if (control.isAppPurchased) {
            Log.e(
                "AdsInformation",
                "admob ${control.ads?.type} onAdFailedToLoad -> Premium user"
            )
            callback?.onFailed("onAdFailedToLoad -> Premium user")
            return
        }

        // A null ads config counts as disabled, which is what lets the later control.ads!! hold.
        if (control.ads?.isEnabled != true) {
            Log.e(
                "AdsInformation",
                "admob ${control.ads?.type} onAdFailedToLoad -> Remote config is off"
            )
            callback?.onFailed("onAdFailedToLoad -> Remote config is off")
            return
        }

        if (!control.isInternetConnected) {
            Log.e(
                "AdsInformation",
                "admob ${control.ads?.type} onAdFailedToLoad -> Internet is not connected"
            )
            callback?.onFailed("onAdFailedToLoad -> Internet is not connected")
            return
        }

        if (activity == null) {
            Log.e("AdsInformation", "admob ${control.ads?.type} onAdFailedToLoad -> Context is null")
            callback?.onFailed("onAdFailedToLoad -> Context is null")
            return
        }

        if (activity.isFinishing || activity.isDestroyed) {
            Log.e(
                "AdsInformation",
                "admob ${control.ads?.type} onAdFailedToLoad -> activity is finishing or destroyed"
            )
            callback?.onFailed("onAdFailedToLoad -> activity is finishing or destroyed")
            return
        }

        // A whitespace-only id such as "  " trims to empty and is rejected here.
        if (control.ads?.adID?.trim()?.isEmpty() == true) {
            Log.e("AdsInformation", "admob ${control.ads?.type} onAdFailedToLoad -> Ad id is empty")
            callback?.onFailed("onAdFailedToLoad -> Ad id is empty")
            return
        }

        // Refuses a second concurrent load for the same type; the caller gets onFailed instead of
        // waiting for the load that is running.
        if (AdCache.loading[interType.name] == true) {
            Log.e(
                "AdsInformation",
                "admob ${control.ads?.type} onAdFailedToLoad -> interstitial is loading..."
            )
            callback?.onFailed("onAdFailedToLoad -> interstitial is loading...")
            return
        }

        try {
            // When an ad is already cached, no request is made and neither onLoaded nor onFailed
            // is called.
            if (AdCache.adMap[interType.name] == null) {
                // The flag is set before the request so that repeat calls are refused meanwhile;
                // InterstitialLoadCallback resets it on success and on failure.
                AdCache.loading[interType.name] = true

                InterstitialAd.load(
                    activity,
                    control.ads!!.adID,
                    AdRequest.Builder().build(),
                    InterstitialLoadCallback(control, interType, callback)
                )
            } else {
                Log.i("AdsInformation", "admob ${control.ads?.type} onPreloaded")
            }
        } catch (e: Exception) {
            Log.e("AdsInformation", e.message.toString())
            // The flag is cleared here because no load callback arrives when the request call
            // itself throws.
            AdCache.loading[interType.name] = false
            callback?.onFailed("onAdFailedToLoad -> ${e.message}")
        }
    }

    fun show(activity: Activity?, interType: InterType, callback: AdShowListener?) {
        if (activity == null) return

        // A null activity or an empty slot makes show return silently without calling the
        // listener. Otherwise the show callback is attached before show, so that dismissal and
        // failure events reach the listener and clear the slot.
        if (AdCache.adMap[interType.name] == null) return

        (AdCache.adMap[interType.name])?.let { ad ->
            ad.fullScreenContentCallback = InterstitialShowCallback(interType, callback)
        }
        (AdCache.adMap[interType.name])?.show(activity)
    }
}
