package ads.appopen

import android.util.Log
import app.ads.loader.AdCallback
import cache.AdCache
import callbacks.AdLoadCallback
import com.google.android.gms.internal.ads.f5_2
import java.util.Date

internal class AppOpenLoadCallback(val manager: AppOpenAdManager) : AdLoadCallback<Any>() {

    override fun onAdFailedToLoad(loadAdError: AdCallback) {
        // Clearing the flag on failure lets the next loadAd call try again.
        AdCache.isLoadingAd = false
        AdCache.appOpenAd = null
        Log.e("AdsInformation", "Failed to load AppOpenAd: $loadAdError")
    }


    override fun onAdLoaded(p0: Any) {
        val appOpenAd = p0 as f5_2
        AdCache.isLoadingAd = false
        AdCache.appOpenAd = appOpenAd
        Log.i("AdsInformation", "AppOpenAd loaded successfully")
        val ad = AdCache.appOpenAd
        if (ad != null) {
            // The callback lets dismissal clear the cache and trigger a reload.
            ad.b.a = AppOpenCallback(manager)
        }
        // Set only on success; loadAd compares it against its four-hour window.
        manager.lastLoadTime = Date().time
    }

}
