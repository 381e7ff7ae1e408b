package cache

import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

// Loaded ads shared by every ad manager, keyed by the slot's enum name.
object AdCache {
    @JvmField val adMap = HashMap<String, InterstitialAd?>()
    @JvmField val loading = HashMap<String, Boolean>()
    @JvmField val nativeAds = HashMap<String, NativeAd?>()
    val loadedNativeAds get() = nativeAds
    val preloadedNativeAds get() = nativeAds
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var isLoadingAd = false
}
