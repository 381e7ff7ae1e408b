package com.easy.quranapp.onetooneclass.ads.natives

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.easy.quranapp.onetooneclass.R
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity

/**
 * Holds at most one loaded ad. While it is non-null, loadNativeAds draws it again instead of
 * sending a new request.
 */
class AdmobNativeManager {
    var nativeAd: NativeAd? = null

    companion object {
        /**
         * Guards run in a fixed order: premium, remote switch, connectivity, host present, host
         * alive, ad ID. The first that fails logs its reason and returns with the layout
         * untouched.
         */
        fun loadNativeAds(adsManager: AdmobNativeManager, host: FragmentActivity?, layout: FrameLayout, adsControl: AdsControl, layoutType: NativeLayoutType) {
            // Failures inside the loading coroutine are swallowed
            val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
            val purchased = adsControl.isAppPurchased

            if (purchased) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Premium user")
                return
            }

            val ads = adsControl.ads

            // A missing ads entry counts the same as the remote switch being off.
            if (ads == null || !ads.isEnabled) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Remote config is off")
                return
            }

            if (!adsControl.isInternetConnected) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Internet is not connected")
                return
            }

            if (host == null) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Context is null")
                return
            }

            // Stops before any view or loader work on an activity that is finishing or destroyed.
            if (host.isFinishing || host.isDestroyed) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> activity is finishing or destroyed")
                return
            }

            // An ID made only of whitespace counts as empty.
            if (adsControl.ads?.adID?.trim()?.isEmpty() == true) {
                Log.e("AdsInformation", "${adsControl.ads?.type} onAdFailedToLoad -> Ad id is empty")
                return
            }

            try {
                // Shown before the result is known. AdmobNativeAdListener sets it back to GONE if
                // the load fails.
                layout.visibility = View.VISIBLE

                // A request goes out only while no ad is held. An ad kept from an earlier load is
                // drawn straight away.
                if (adsManager.nativeAd == null) {
                    // The Mobile Ads SDK expects loads on the main thread. Exceptions thrown
                    // inside the coroutine are dropped by exceptionHandler, not by the surrounding
                    // try.
                    CoroutineScope(exceptionHandler + Dispatchers.Main).launch {
                        val adLoader = AdLoader
                            .Builder(host, adsControl.ads?.adID!!)
                            .forNativeAd { nativeAd: NativeAd ->
                                adsManager.nativeAd = nativeAd
                            }
                            .withAdListener(
                                AdmobNativeAdListener(
                                    adsControl,
                                    null,
                                    adsManager,
                                    layout,
                                    host,
                                    layoutType
                                )
                            )
                            .build()
                        val builder = AdRequest.Builder()
                        adLoader.loadAd(builder.build())
                    }
                } else {
                    Log.i("AdsInformation", "${adsControl.ads?.type} is already onPreloaded")
                    adsManager.populateNativeAdView(host, layout, layoutType)
                }
            } catch (e: Exception) {
                Log.e("AdsInformation", "${e.message}")
            }
        }
    }

    /**
     * Does nothing when activity or nativeAd is null. Any exception, such as an inflated root that
     * is not a NativeAdView, is only logged.
     */
    fun populateNativeAdView(
        activity: Activity?,
        layout: FrameLayout,
        layoutType: NativeLayoutType
    ) {
        if (activity == null) return
        try {
            val ad = nativeAd ?: return

            val adView = when (layoutType) {
                NativeLayoutType.HOME -> LayoutInflater.from(activity).inflate(R.layout.adnative_home, null)
                NativeLayoutType.SPLASH_LANGUAGE -> LayoutInflater.from(activity).inflate(R.layout.adnative_new, null)
                NativeLayoutType.SYVORIX -> LayoutInflater.from(activity).inflate(R.layout.adnative_hajj, null)
                NativeLayoutType.QURAN -> LayoutInflater.from(activity).inflate(R.layout.adnative_quran_screen, null)
                NativeLayoutType.QURAN_HOME -> LayoutInflater.from(activity).inflate(R.layout.adnative_quran_home, null)
                NativeLayoutType.PRAYER -> LayoutInflater.from(activity).inflate(R.layout.adnative_prayer, null)
                NativeLayoutType.CALENDAR -> LayoutInflater.from(activity).inflate(R.layout.adnative_calender, null)
                NativeLayoutType.SPLASH_MENU -> LayoutInflater.from(activity).inflate(2131493136, null)
                NativeLayoutType.ALNOTIX -> LayoutInflater.from(activity).inflate(R.layout.adnative_azkar, null)
                NativeLayoutType.RAMADAN -> LayoutInflater.from(activity).inflate(R.layout.adnative_ramadan, null)
                NativeLayoutType.EXIT -> LayoutInflater.from(activity).inflate(R.layout.adnative_exit, null)
                else -> LayoutInflater.from(activity).inflate(2131493126, null)
            } as NativeAdView

            // addView throws if the view already has a parent, so any parent is detached first.
            val parent = adView.parent
            if (parent is ViewGroup) {
                parent.removeView(adView)
            }

            // Replaces an earlier ad view, so repeated calls never stack ads in the container.
            layout.removeAllViews()
            layout.addView(adView)

            // Set views
            when (layoutType) {
                // Only these three layouts register a media view. The others show no media asset.
                NativeLayoutType.HOME, NativeLayoutType.SPLASH_LANGUAGE, NativeLayoutType.QURAN -> {
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                }
                else -> Unit
            }
            // Asset views must be registered before setNativeAd at the end, which binds the ad to
            // them.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)

            // Set text
            adView.headlineView?.let {
                (it as TextView).text = ad.headline
                // Selection lets a marquee-ellipsized headline scroll.
                it.isSelected = true
            }
            adView.bodyView?.let {
                if (ad.body == null) {
                    // INVISIBLE keeps the body's space so nearby views don't shift. The button and
                    // icon use GONE and collapse.
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                    (it as TextView).text = ad.body
                }
            }
            adView.callToActionView?.let {
                if (ad.callToAction == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.VISIBLE
                    (it as Button).text = ad.callToAction
                }
            }
            adView.iconView?.let {
                if (ad.icon == null) {
                    it.visibility = View.GONE
                } else {
                    (it as ImageView).setImageDrawable(ad.icon?.drawable)
                    it.visibility = View.VISIBLE
                }
            }
            // The advertiser view is always hidden, even when its text is set
            adView.advertiserView?.let {
                if (ad.advertiser != null) (it as TextView).text = ad.advertiser
                it.visibility = View.GONE
            }

            // Assign to adView
            adView.setNativeAd(ad)
        } catch (e: Exception) {
            Log.e("AdsInformation", "displayNativeAd: ${e.message}")
        }
    }
}
