/*
 * Forwards ads SDK listener events into app behaviour according to kind. Kind 1 logs events for a
 * banner and places the loaded banner view in a FrameLayout or hides that layout. Any other kind
 * logs events, notifies an optional load listener, and on failure clears the cached native ad for
 * the layout type. The untyped fields are cast to different types depending on kind, so they must
 * be filled to match it.
 */
package app.ads

import ads.AdLoadListener
import ads.BannerAdLoader
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * `kind` selects the behaviour. 1 manages a banner in a FrameLayout, and any other value reports
 * to a native ad callback. Kind 0 was the ads SDK's own listener proxy, which the SDK stand-in
 * does not have.
 */
class AdListenerAdapter : AdListener {

    @JvmField
    val kind: Int

    /**
     * Holds the FrameLayout for kind 1, and otherwise a NativeLayoutType.
     */
    @JvmField
    val layoutType: Any?

    @JvmField
    val control: Any?

    @JvmField
    var callBackNative: Any? = null

    /**
     * The callBack and target arguments must match the kind, or the later casts fail.
     */
    constructor(control: AdsControl, callBack: Any?, target: Any?, kind: Int) : super() {
        this.kind = kind
        this.control = control
        this.callBackNative = callBack
        this.layoutType = target
    }

    override fun onAdClosed() {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdClosed")
            }
            else -> {}
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                Log.e("AdsInformation", "admob " + ads?.type + " onAdFailedToLoad: " + loadAdError.message)
                (layoutType as FrameLayout).visibility = View.GONE
            }
            else -> {
                val ads = (control as AdsControl).ads
                val builder = StringBuilder("admob ").append(ads?.type).append(" onAdFailedToLoad: ")
                val message = loadAdError.message
                Log.e("AdsInformation", builder.append(message).toString())
                val callBack = callBackNative as AdLoadListener?
                callBack?.onFailed(message)
                // Sets the cache entry named after the layout type to null, so a failed ad leaves
                // no stale entry for that screen. Types not listed leave the cache unchanged.
                when (layoutType as NativeLayoutType) {
                    NativeLayoutType.SPLASH_LANGUAGE -> AdCache.nativeAds["SPLASH_LANGUAGE"] = null
                    NativeLayoutType.SPLASH_MENU -> AdCache.nativeAds["SPLASH_MENU"] = null
                    NativeLayoutType.HOME -> AdCache.nativeAds["HOME"] = null
                    NativeLayoutType.QURAN_HOME -> AdCache.nativeAds["QURAN_HOME"] = null
                    NativeLayoutType.QURAN -> AdCache.nativeAds["QURAN"] = null
                    NativeLayoutType.PRAYER -> AdCache.nativeAds["PRAYER"] = null
                    NativeLayoutType.CALENDAR -> AdCache.nativeAds["CALENDAR"] = null
                    NativeLayoutType.ALNOTIX -> AdCache.nativeAds["ALNOTIX"] = null
                    NativeLayoutType.RAMADAN -> AdCache.nativeAds["RAMADAN"] = null
                    NativeLayoutType.SYVORIX -> AdCache.nativeAds["SYVORIX"] = null
                    NativeLayoutType.EXIT -> AdCache.nativeAds["EXIT"] = null
                    else -> {}
                }
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdImpression")
            }
            else -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdImpression")
            }
        }
    }

    override fun onAdLoaded() {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                var group: ViewGroup? = null
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                val banner = callBackNative as BannerAdLoader
                val adView = banner.adView
                val layout = layoutType as FrameLayout
                try {
                    // The banner view is first removed from any parent it already has, because a
                    // View can only have one parent and addView() would throw otherwise.
                    if (adView != null) {
                        val parent = adView.parent
                        if (parent is ViewGroup) {
                            group = parent
                        }
                        group?.removeView(banner.adView)
                        layout.removeAllViews()
                        layout.addView(banner.adView)
                        layout.visibility = View.VISIBLE
                        return
                    }
                    // If no banner view exists, the empty layout is hidden instead.
                    layout.removeAllViews()
                    layout.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e("AdsInformation", "inflateBannerAd: " + e.message)
                }
            }
            else -> {
                val ads = (control as AdsControl).ads
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                val callBack = callBackNative as AdLoadListener?
                callBack?.onLoaded()
            }
        }
    }

    override fun onAdOpened() {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdOpened")
            }
            else -> {}
        }
    }

    override fun onAdClicked() {
        when (kind) {
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdClicked")
            }
            else -> {}
        }
    }
}
