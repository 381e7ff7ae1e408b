/*
 * Receives the result of the request started by AppOpenAdManager.loadAd and updates AdCache. Both
 * outcomes clear isLoadingAd so another load can start. Success stores the ad, binds an
 * AppOpenCallback to the same manager and stamps lastLoadTime for the four-hour age check.
 */
package ads.appopen

import android.util.Log
import cache.AdCache
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

internal class AppOpenLoadCallback(val manager: AppOpenAdManager) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        AdCache.isLoadingAd = false
        // With no ad cached, onStart shows nothing until loadAd runs again.
        AdCache.appOpenAd = null
        Log.e("AdsInformation", "Failed to load AppOpenAd: $loadAdError")
    }


    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdCache.isLoadingAd = false
        AdCache.appOpenAd = appOpenAd
        Log.i("AdsInformation", "AppOpenAd loaded successfully")
        val ad = AdCache.appOpenAd
        if (ad != null) {
            ad.fullScreenContentCallback = AppOpenCallback(manager)
        }
        manager.lastLoadTime = Date().time
    }

}
