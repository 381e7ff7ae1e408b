/*
 * Receives AdMob load, failure and impression callbacks for one native ad slot and sends each to
 * whichever object owns the ad. The owner, chosen by which constructor is used, is either an
 * AdmobNativeManager that holds the ad itself or a NativeAdDisplayer fed from the shared AdCache.
 * On every callback the optional AdLoadListener is told first, then the slot's FrameLayout is
 * filled or hidden. The owner's ad is cleared, or its cache entry set to null, so a later request
 * can tell the slot is empty.
 */
package com.easy.quranapp.onetooneclass.ads.natives

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import callbacks.AdLoadListener
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Each instance is bound to one layout, layout type and activity, so one listener is needed per ad
 * request.
 */
class AdmobNativeAdListener : AdListener {
    // 0: the ad belongs to an AdmobNativeManager, 1: the ad is kept in AdCache and shown by a NativeAdDisplayer
    val mode: Int
    val adsControl: AdsControl
    val listener: AdLoadListener?
    val layout: FrameLayout
    val layoutType: NativeLayoutType
    val owner: Any
    val activity: Activity

    /**
     * Sets mode 1, which makes every callback treat owner as a NativeAdDisplayer; the casts below
     * rely on this pairing.
     */
    constructor(adControl: AdsControl, listener: AdLoadListener?, layout: FrameLayout, layoutType: NativeLayoutType, adDisplayer: NativeAdDisplayer, activity: Activity) : super() {
        this.mode = 1
        this.adsControl = adControl
        this.listener = listener
        this.layout = layout
        this.layoutType = layoutType
        this.owner = adDisplayer
        this.activity = activity
    }

    /**
     * Sets mode 0, pairing owner with an AdmobNativeManager so the mode 0 casts hold.
     */
    constructor(adControl: AdsControl, adLoadListener: AdLoadListener?, adsManager: AdmobNativeManager, layout: FrameLayout, activity: Activity, layoutType: NativeLayoutType) : super() {
        this.mode = 0
        this.adsControl = adControl
        this.listener = adLoadListener
        this.owner = adsManager
        this.layout = layout
        this.activity = activity
        this.layoutType = layoutType
    }

    /**
     * Both branches log, tell the listener and hide the slot, so a failed ad leaves no empty space
     * in the screen.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (this.mode) {
            0 -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdFailedToLoad: " + loadAdError.message
                Log.e("AdsInformation", message)
                val adLoadListener = this.listener
                if (adLoadListener != null) {
                    adLoadListener.onFailed(loadAdError.message)
                }

                this.layout.visibility = View.GONE
                (this.owner as AdmobNativeManager).nativeAd = null
            }
            else -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdFailedToLoad: " + loadAdError.message
                Log.e("AdsInformation", message)
                val adLoadListener = this.listener
                if (adLoadListener != null) {
                    adLoadListener.onFailed(loadAdError.message)
                }

                // The cache key for each layout type matches that type's enum name, for example
                // HOME gives "HOME". This is the same key onAdLoaded reads with layoutType.name.
                this.layout.visibility = View.GONE
                val cache: HashMap<String, NativeAd?>
                val key: String
                when (this.layoutType) {
                    NativeLayoutType.SPLASH_LANGUAGE -> {
                        cache = AdCache.nativeAds
                        key = "SPLASH_LANGUAGE"
                    }
                    NativeLayoutType.SPLASH_MENU -> {
                        cache = AdCache.nativeAds
                        key = "SPLASH_MENU"
                    }
                    NativeLayoutType.HOME -> {
                        cache = AdCache.nativeAds
                        key = "HOME"
                    }
                    NativeLayoutType.QURAN_HOME -> {
                        cache = AdCache.nativeAds
                        key = "QURAN_HOME"
                    }
                    NativeLayoutType.QURAN -> {
                        cache = AdCache.nativeAds
                        key = "QURAN"
                    }
                    NativeLayoutType.PRAYER -> {
                        cache = AdCache.nativeAds
                        key = "PRAYER"
                    }
                    NativeLayoutType.CALENDAR -> {
                        cache = AdCache.nativeAds
                        key = "CALENDAR"
                    }
                    NativeLayoutType.ALNOTIX -> {
                        cache = AdCache.nativeAds
                        key = "ALNOTIX"
                    }
                    NativeLayoutType.RAMADAN -> {
                        cache = AdCache.nativeAds
                        key = "RAMADAN"
                    }
                    NativeLayoutType.SYVORIX -> {
                        cache = AdCache.nativeAds
                        key = "SYVORIX"
                    }
                    NativeLayoutType.EXIT -> {
                        cache = AdCache.nativeAds
                        key = "EXIT"
                    }
                    else -> return
                }

                // Storing null keeps the key in the map while marking that no ad is held for the
                // slot.
                cache.put(key, null)
            }
        }
    }

    /**
     * After an impression the manager drops its reference in mode 0, so that ad is not treated as
     * still available. In mode 1 the cached ad stays in AdCache.
     */
    override fun onAdImpression() {
        when (this.mode) {
            0 -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdImpression"
                Log.d("AdsInformation", message)
                (this.owner as AdmobNativeManager).nativeAd = null
            }
            else -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdImpression"
                Log.d("AdsInformation", message)
            }
        }
    }

    /**
     * The listener is notified before the view is filled in both modes.
     */
    override fun onAdLoaded() {
        when (this.mode) {
            0 -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdLoaded"
                Log.i("AdsInformation", message)
                val adLoadListener = this.listener
                if (adLoadListener != null) {
                    adLoadListener.onLoaded()
                }

                val adsManager = this.owner as AdmobNativeManager
                // The manager fills the layout from its own stored ad, so nothing is passed here.
                adsManager.populateNativeAdView(this.activity, this.layout, this.layoutType)
            }
            else -> {
                val message = "admob " + this.adsControl.ads?.type + " onAdLoaded"
                Log.i("AdsInformation", message)
                val adLoadListener = this.listener
                if (adLoadListener != null) {
                    adLoadListener.onLoaded()
                }

                // The lookup may return null if nothing is stored under this name. That null is
                // passed on to displayNativeAd unchanged.
                val ad = AdCache.nativeAds.get(this.layoutType.name)
                (this.owner as NativeAdDisplayer).displayNativeAd(this.activity, this.layout, this.layoutType, ad)
            }
        }
    }
}
