package app.ads

import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import banner.BannerAd
import cache.NativeAdCache
import callbacks.NativeAdCallback
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.internal.ads.gB

/**
 * `kind` selects the behaviour. 0 forwards events to another listener, 1 manages a banner in a
 * FrameLayout, and any other value reports to a native ad callback.
 */
class AdListenerAdapter : D5.b_2 {

    @JvmField
    val kind: Int

    @JvmField
    val layoutType: Any?

    @JvmField
    val control: Any?

    @JvmField
    var callBackNative: Any? = null

    /**
     * Uses a fresh lock object. Events are dropped until callBackNative is set.
     */
    constructor(adManager: v0_2) : super() {
        kind = 0
        layoutType = adManager
        control = Any()
    }

    constructor(control: AdsControl, callBack: Any?, target: Any?, kind: Int) : super() {
        this.kind = kind
        this.control = control
        this.callBackNative = callBack
        this.layoutType = target
    }

    override fun e() {
        when (kind) {
            // callBackNative is read under the same lock it is guarded by, so forwarding sees a
            // consistent listener.
            0 -> synchronized(control!!) {
                val listener = callBackNative as D5.b_2?
                listener?.e()
            }
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdClosed")
            }
            else -> {}
        }
    }

    override fun f(loadAdError: D5.j_2) {
        when (kind) {
            0 -> {
                // Refreshes the video controller before forwarding. A RemoteException is logged
                // and null is passed instead.
                val manager = layoutType as v0_2
                val videoController = manager.c
                val remoteManager: J? = manager.i_2
                var remoteController: p0_2? = null
                if (remoteManager != null) {
                    try {
                        remoteController = remoteManager.i()
                    } catch (e: RemoteException) {
                        N5.i.k("#007 Could not call remote method.", e)
                    }
                }
                videoController.N(remoteController)
                synchronized(control!!) {
                    val listener = callBackNative as D5.b_2?
                    listener?.f(loadAdError)
                }
            }
            1 -> {
                val ads = (control as AdsControl).ads
                Log.e("AdsInformation", "admob " + ads?.type + " onAdFailedToLoad: " + loadAdError.b)
                (layoutType as FrameLayout).visibility = View.GONE
            }
            else -> {
                val ads = (control as AdsControl).ads
                val builder = gB.m("admob ", ads?.type, " onAdFailedToLoad: ")
                val message = loadAdError.b
                Log.e("AdsInformation", builder.append(message).toString())
                val callBack = callBackNative as NativeAdCallback?
                callBack?.onFailed(message)
                // Clears the cached native ad for this layout so it is not reused. Types not
                // listed keep their entry.
                when (layoutType as NativeLayoutType) {
                    NativeLayoutType.SPLASH_LANGUAGE -> NativeAdCache.nativeAds["SPLASH_LANGUAGE"] = null
                    NativeLayoutType.SPLASH_MENU -> NativeAdCache.nativeAds["SPLASH_MENU"] = null
                    NativeLayoutType.HOME -> NativeAdCache.nativeAds["HOME"] = null
                    NativeLayoutType.QURAN_HOME -> NativeAdCache.nativeAds["QURAN_HOME"] = null
                    NativeLayoutType.QURAN -> NativeAdCache.nativeAds["QURAN"] = null
                    NativeLayoutType.PRAYER -> NativeAdCache.nativeAds["PRAYER"] = null
                    NativeLayoutType.CALENDAR -> NativeAdCache.nativeAds["CALENDAR"] = null
                    NativeLayoutType.ALNOTIX -> NativeAdCache.nativeAds["ALNOTIX"] = null
                    NativeLayoutType.RAMADAN -> NativeAdCache.nativeAds["RAMADAN"] = null
                    NativeLayoutType.SYVORIX -> NativeAdCache.nativeAds["SYVORIX"] = null
                    NativeLayoutType.EXIT -> NativeAdCache.nativeAds["EXIT"] = null
                    else -> {}
                }
            }
        }
    }

    override fun i() {
        when (kind) {
            0 -> synchronized(control!!) {
                val listener = callBackNative as D5.b_2?
                listener?.i()
            }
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

    override fun j() {
        when (kind) {
            0 -> {
                val manager = layoutType as v0_2
                val videoController = manager.c
                val remoteManager: J? = manager.i_2
                var remoteController: p0_2? = null
                if (remoteManager != null) {
                    try {
                        remoteController = remoteManager.i()
                    } catch (e: RemoteException) {
                        N5.i.k("#007 Could not call remote method.", e)
                    }
                }
                videoController.N(remoteController)
                synchronized(control!!) {
                    val listener = callBackNative as D5.b_2?
                    listener?.j()
                }
            }
            1 -> {
                val ads = (control as AdsControl).ads
                var group: ViewGroup? = null
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                val banner = callBackNative as BannerAd
                val adView = banner.adView
                val layout = layoutType as FrameLayout
                try {
                    if (adView != null) {
                        // A View can have only one parent, and addView throws if the ad view is
                        // still attached elsewhere.
                        val parent = adView.parent
                        if (parent is ViewGroup) {
                            group = parent
                        }
                        group?.removeView(banner.adView)
                        layout.removeAllViews()
                        layout.addView(banner.adView)
                        // Returning here skips hiding the layout below.
                        return
                    }
                    // Without an ad view the container is emptied and hidden.
                    layout.removeAllViews()
                    layout.visibility = View.GONE
                } catch (e: Exception) {
                    Log.e("AdsInformation", "inflateBannerAd: " + e.message)
                }
            }
            else -> {
                val ads = (control as AdsControl).ads
                Log.i("AdsInformation", "admob " + ads?.type + " onAdLoaded")
                val callBack = callBackNative as NativeAdCallback?
                callBack?.onLoaded()
            }
        }
    }

    override fun m() {
        when (kind) {
            0 -> synchronized(control!!) {
                val listener = callBackNative as D5.b_2?
                listener?.m()
            }
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdOpened")
            }
            else -> {}
        }
    }

    override fun z() {
        when (kind) {
            0 -> synchronized(control!!) {
                val listener = callBackNative as D5.b_2?
                listener?.z()
            }
            1 -> {
                val ads = (control as AdsControl).ads
                Log.d("AdsInformation", "admob " + ads?.type + " onAdClicked")
            }
            else -> {}
        }
    }
}
