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
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType.*
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import app.ads.AdListenerAdapter
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import listener.AdLoadListener
import cache.AdCache
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Stateless. Loaded ads live in AdCache.nativeAds, keyed by the NativeLayoutType name, so each
 * layout type holds at most one cached ad.
 */
class NativeAdDisplayer {


    /**
     * Starts a load for this layout type unless one is already cached. Each rejected guard calls
     * onAdFailedToLoad once with its reason and returns without loading.
     */
    fun preloadNativeAds(
        activity: Activity?,
        adControl: AdsControl,
        nativeLayoutType: NativeLayoutType,
        adLoadListener: AdLoadListener?
    ) {
        val exceptionHandler = AdsInformationErrorHandler(adLoadListener, 1)
        if (adControl.isAppPurchased) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Premium user"
            )
            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> Premium user")
            return
        }
        if (adControl.ads == null || !adControl.ads.isEnabled) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Remote config is off"
            )
            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> Remote config is off")
            return
        }
        if (!adControl.isInternetConnected) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Internet is not connected"
            )
            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> Internet is not connected")
            return
        }
        if (activity == null) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Context is null"
            )

            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> Context is null")
            return
        }
        // A finishing or destroyed activity is rejected so no ad is loaded against a context that
        // is going away.
        if (activity.isFinishing || activity.isDestroyed) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> activity is finishing or destroyed"
            )

            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> activity is finishing or destroyed")
            return
        }
        // A null adID passes this check. Only a non-null id that is blank after trimming stops
        // here.
        if (adControl.ads != null && adControl.ads.adID != null && adControl.ads.adID.trim()
                .isEmpty()
        ) {

            Log.i(
                "AdsInformation",
                "${adControl.ads.type} onAdFailedToLoad -> Ad id is empty"
            )
            adLoadListener?.onAdFailedToLoad("onAdFailedToLoad -> Ad id is empty")
            return
        }

        try {
            // A null value counts as an empty slot, so a type emptied by clearNativeAd is loaded
            // again on the next call.
            if (AdCache.preloadedNativeAds[nativeLayoutType.name] == null) {
                // The launched block runs asynchronously, so anything it throws does not reach the
                // catch below. That catch only sees failures from starting the coroutine.
                CoroutineScope(exceptionHandler + Dispatchers.Main).launch {

                    loadNativeAds(
                        activity, adControl, nativeLayoutType,adLoadListener
                    )
                }
            } else {
                Log.i("AdsInformation", "${adControl.ads?.type} is already onPreloaded")
            }

        } catch (e: Exception) {
            Log.e("AdsInformation", e.message.toString())
            adLoadListener?.onAdFailedToLoad(e.message.toString())
        }

    }

    /**
     * Binds the given ad into a freshly inflated view. A null activity leaves the container
     * untouched, and a null ad hides it.
     */
    fun displayNativeAd(
        activity: Activity?,
        displayedAdView:FrameLayout,
        nativeLayoutType: NativeLayoutType,
        nativeAd: NativeAd? = AdCache.nativeAds[nativeLayoutType.name]
    ) {
        if (activity != null) {
            try {
                var adView: NativeAdView? = null

                if (nativeAd != null) {
                    val inflater = LayoutInflater.from(activity)
                    // This when is an expression, so it must cover every NativeLayoutType. The
                    // same type-to-layout mapping is repeated in showNativeAd and both need the
                    // same change.
                    adView = when (nativeLayoutType) {
                        SMALL_NATIVE_WITH_MEDIA -> {
                            // Inflated with no root, so the layout's own root layout_ attributes
                            // are not applied. addView below gives it the container's default
                            // params.
                            inflater.inflate(
                                R.layout.native_ad_view_small_with_media,
                                null
                            ) as NativeAdView
                        }

                        MEDIUM_NATIVE_WITH_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_medium_with_media,
                                null
                            ) as NativeAdView
                        }

                        SMALL_NATIVE -> {
                            inflater.inflate(
                                R.layout.native_ad_view_small,
                                null
                            ) as NativeAdView
                        }

                        LARGE_NATIVE -> {
                            inflater.inflate(
                                R.layout.native_ad_view_large,
                                null
                            ) as NativeAdView
                        }

                        LARGE_NATIVE_SMALL_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_large_small_media,
                                null
                            ) as NativeAdView
                        }

                        HALF_SCREEN_NATIVE_WITH_LARGE_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_half_screen_large_media,
                                null
                            ) as NativeAdView
                        }

                        HALF_SCREEN_NATIVE_WITH_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_half_screen_with_media,
                                null
                            ) as NativeAdView
                        }

                        SMALL_NATIVE_WITHOUT_BACKGROUND -> {
                            inflater.inflate(
                                R.layout.native_ad_view_small_without_background,
                                null
                            ) as NativeAdView
                        }

                        MEDIUM_NATIVE -> {
                            inflater.inflate(
                                R.layout.native_ad_view_medium,
                                null
                            ) as NativeAdView
                        }

                        LANGUAGE_SELECTION_SMALL_NATIVE_WITH_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_language_selection_small_with_media,
                                null
                            ) as NativeAdView
                        }

                        LANGUAGE_SELECTION_MEDIUM_NATIVE_WITH_MEDIA -> {
                            inflater.inflate(
                                R.layout.native_ad_view_language_medium_with_media,
                                null
                            ) as NativeAdView
                        }

                        LANGUAGE_SELECTION_LARGE_NATIVE -> {
                            inflater.inflate(
                                R.layout.native_ad_view_language_large,
                                null
                            ) as NativeAdView
                        }

                        // The slot types take the default native layout, as in AdmobNativeManager.
                        else -> inflater.inflate(2131493126, null) as NativeAdView
                    }

                    val adParentView = adView.parent
                    (adParentView as? ViewGroup)?.removeView(adView)
                    // Clearing first keeps only one ad view in the container. addView would throw
                    // if adView still had a parent, which the detach above prevents.
                    displayedAdView.removeAllViews()
                    displayedAdView.addView(adView)

                    // Only these three layouts get a MediaView registered. Every other type,
                    // including the other *_WITH_MEDIA layouts, binds without one.
                    when (nativeLayoutType) {
                        SMALL_NATIVE_WITH_MEDIA,
                        MEDIUM_NATIVE_WITH_MEDIA,
                        LARGE_NATIVE -> {
                            val adMediaView = adView.findViewById<MediaView>(R.id.ad_media)
                            adView.mediaView = adMediaView
                        }

                        else -> {}
                    }

                    // findViewById returns null when a layout lacks an id, and the ?.let blocks
                    // below then skip that asset.
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView =
                        adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    (adView.headlineView as TextView?)?.let {
                        it.text = nativeAd.headline
                        // A TextView must be selected for marquee ellipsizing to scroll.
                        it.isSelected = true
                    }
                    adView.bodyView?.let { bodyView ->
                        if (nativeAd.body == null) {
                            // INVISIBLE keeps the body's space so the layout does not shift. The
                            // call to action and icon use GONE and collapse instead.
                            bodyView.visibility = View.INVISIBLE
                        } else {
                            // The casts here and below require the layout to use a TextView,
                            // Button or ImageView for these ids. Otherwise the ClassCastException
                            // lands in the catch and the view stays half bound.
                            bodyView.visibility = View.VISIBLE
                            (bodyView as TextView).text = nativeAd.body
                        }
                    }

                    adView.callToActionView?.let { callToActionView ->
                            if (nativeAd.callToAction == null) {
                                callToActionView.visibility = View.GONE
                            } else {
                                callToActionView.visibility = View.VISIBLE
                                (callToActionView as Button).text = nativeAd.callToAction
                            }
                        }

                    adView.iconView?.let {
                        if (nativeAd.icon == null) {
                            it.visibility = View.GONE
                        } else {
                            (it as ImageView).setImageDrawable(
                                nativeAd.icon?.drawable
                            )
                            it.visibility = View.VISIBLE
                        }
                    }


                    adView.advertiserView?.let {
                        if (nativeAd.advertiser != null) {
                            (it as TextView).text = nativeAd.advertiser
                        }
                        it.visibility = View.GONE
                    }

                    // Registering the ad after all asset views are assigned lets the SDK attach
                    // its click and impression handling to those views.
                    adView.setNativeAd(nativeAd)

                } else {
                    displayedAdView.visibility = View.GONE
                }

            } catch (e: Exception) {
                // Failures are only logged. The container keeps whatever was added before the
                // throw.
                Log.e("AdsInformation", "displayNativeAd: ${e.message}")
            }
        }

    }


    /**
     * Loads the native ad for the layout type if none is cached, otherwise displays the cached one.
     */
    fun loadShowNativeAds(
        activity: Activity?,
        displayedAdView:FrameLayout,
        adControl: AdsControl,
        nativeLayoutType: NativeLayoutType
    ) {
        // No listener is passed, so every guard below only logs and returns without any callback.
        val exceptionHandler = AdsInformationErrorHandler(null, 2)
        if (adControl.isAppPurchased) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Premium user"
            )
            return
        }
        if (adControl.ads == null || !adControl.ads.isEnabled) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Remote config is off"
            )

            return
        }
        if (!adControl.isInternetConnected) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Internet is not connected"
            )
            return
        }
        if (activity == null) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> Context is null"
            )
            return
        }
        if (activity.isFinishing || activity.isDestroyed) {
            Log.i(
                "AdsInformation",
                "${adControl.ads?.type} onAdFailedToLoad -> activity is finishing or destroyed"
            )
            return
        }
        if (adControl.ads != null && adControl.ads.adID != null && adControl.ads.adID.trim()
                .isEmpty()
        ) {

            Log.i(
                "AdsInformation",
                "${adControl.ads.type} onAdFailedToLoad -> Ad id is empty"
            )
            return
        }
        try {

            // The container is made visible before either branch, whether the ad comes from the
            // cache or a new load.
            displayedAdView.visibility = View.VISIBLE

            if (AdCache.preloadedNativeAds[nativeLayoutType.name] == null) {
                CoroutineScope(exceptionHandler + Dispatchers.Main).launch {

                    // This six-argument call is a different overload from the enclosing
                    // four-parameter function, so it does not recurse. Inside launch, this is the
                    // CoroutineScope, hence this@NativeAdDisplayer.
                    loadShowNativeAds(
                        activity, adControl, nativeLayoutType,null,displayedAdView,this@NativeAdDisplayer
                    )
                }
            } else {
                Log.i("AdsInformation", "${adControl.ads?.type} is already onPreloaded")
                // The cached ad stays in AdCache after being shown. Only clearNativeAd removes it,
                // so later calls show the same NativeAd again.
                displayNativeAd(
                    activity,
                    displayedAdView,
                    nativeLayoutType,
                    AdCache.preloadedNativeAds[nativeLayoutType.name]
                )
            }

        } catch (e: Exception) {
            Log.e("AdsInformation", e.message.toString())
        }

    }

    /**
     * Shows only what is already cached for this type and never starts a load. The container is
     * hidden when nothing is cached.
     */
    fun showNativeAd(
        activity: Activity?,
        displayedAdView:FrameLayout,
        nativeLayoutType: NativeLayoutType
    ) {
        if (activity != null) {
            try {
                var adView: NativeAdView? = null
                // The cache is read once, so the ad bound below is the one present at this moment
                // even if the slot changes later.
                val nativeAd = AdCache.preloadedNativeAds[nativeLayoutType.name]


                if (nativeAd != null) {
                    displayedAdView.visibility = View.VISIBLE
                    val inflater = LayoutInflater.from(activity)
                    adView =
                        when (nativeLayoutType) {

                            SMALL_NATIVE_WITH_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_small_with_media,
                                    null
                                ) as NativeAdView
                            }

                            MEDIUM_NATIVE_WITH_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_medium_with_media,
                                    null
                                ) as NativeAdView
                            }

                            SMALL_NATIVE -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_small,
                                    null
                                ) as NativeAdView
                            }

                            LARGE_NATIVE -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_large,
                                    null
                                ) as NativeAdView
                            }

                            LARGE_NATIVE_SMALL_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_large_small_media,
                                    null
                                ) as NativeAdView
                            }

                            HALF_SCREEN_NATIVE_WITH_LARGE_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_half_screen_large_media,
                                    null
                                ) as NativeAdView
                            }

                            HALF_SCREEN_NATIVE_WITH_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_half_screen_with_media,
                                    null
                                ) as NativeAdView
                            }

                            SMALL_NATIVE_WITHOUT_BACKGROUND -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_small_without_background,
                                    null
                                ) as NativeAdView
                            }

                            MEDIUM_NATIVE -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_medium,
                                    null
                                ) as NativeAdView
                            }
                            LANGUAGE_SELECTION_SMALL_NATIVE_WITH_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_language_selection_small_with_media,
                                    null
                                ) as NativeAdView
                            }
                            LANGUAGE_SELECTION_MEDIUM_NATIVE_WITH_MEDIA -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_language_medium_with_media,
                                    null
                                ) as NativeAdView
                            }
                            LANGUAGE_SELECTION_LARGE_NATIVE -> {
                                inflater.inflate(
                                    R.layout.native_ad_view_language_large,
                                    null
                                ) as NativeAdView
                            }

                            else -> inflater.inflate(2131493126, null) as NativeAdView
                        }


                    val adParentView = adView.parent
                    (adParentView as? ViewGroup)?.removeView(adView)
                    displayedAdView.removeAllViews()
                    displayedAdView.addView(adView)

                    when (nativeLayoutType) {
                        SMALL_NATIVE_WITH_MEDIA, MEDIUM_NATIVE_WITH_MEDIA, LARGE_NATIVE -> {
                            val adMediaView = adView.findViewById<MediaView>(R.id.ad_media)
                            adView.mediaView = adMediaView
                        }

                        else -> {}
                    }

                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView =
                        adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)

                    (adView.headlineView as TextView?)?.let {
                        it.text = nativeAd.headline
                        it.isSelected = true
                    }
                    adView.bodyView?.let { bodyView ->
                        if (nativeAd.body == null) {
                            bodyView.visibility = View.INVISIBLE
                        } else {
                            bodyView.visibility = View.VISIBLE
                            (bodyView as TextView).text = nativeAd.body
                        }
                    }

                    adView.callToActionView?.let { callToActionView ->
                        if (nativeAd.callToAction == null) {
                            callToActionView.visibility = View.GONE
                        } else {
                            callToActionView.visibility = View.VISIBLE
                            (callToActionView as Button).text = nativeAd.callToAction
                        }
                    }

                    adView.iconView?.let {
                        if (nativeAd.icon == null) {
                            it.visibility = View.GONE
                        } else {
                            (it as ImageView).setImageDrawable(
                                nativeAd.icon?.drawable
                            )
                            it.visibility = View.VISIBLE
                        }
                    }

                    adView.advertiserView?.let {
                        if (nativeAd.advertiser != null) {
                            (it as TextView).text = nativeAd.advertiser
                        }
                        it.visibility = View.GONE
                    }

                    adView.setNativeAd(nativeAd)


                } else {
                    displayedAdView.visibility = View.GONE
                }

            } catch (e: Exception) {
                Log.e("AdsInformation", "displayNativeAd: ${e.message}")
            }
        }

    }

    /**
     * Requests a native ad for the layout type; the loaded ad is kept in AdCache and the listener
     * hears the result.
     */
    fun loadNativeAds(
        activity: Activity,
        adControl: AdsControl,
        nativeLayoutType: NativeLayoutType,
        adLoadListener: AdLoadListener?
    ) {
        AdLoader.Builder(activity, adControl.ads!!.adID)
            .forNativeAd(NativeAdLoaderCallback(nativeLayoutType, 0))
            .withAdListener(AdListenerAdapter(adControl, adLoadListener, nativeLayoutType, 2))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Requests a native ad for the layout type and shows it in displayedAdView once loaded.
     */
    fun loadShowNativeAds(
        activity: Activity,
        adControl: AdsControl,
        nativeLayoutType: NativeLayoutType,
        adLoadListener: AdLoadListener?,
        displayedAdView: FrameLayout,
        adDisplayer: NativeAdDisplayer
    ) {
        AdLoader.Builder(activity, adControl.ads!!.adID)
            .forNativeAd(NativeAdLoaderCallback(nativeLayoutType, 1))
            .withAdListener(
                AdmobNativeAdListener(adControl, adLoadListener, displayedAdView, nativeLayoutType, adDisplayer, activity)
            )
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Stores null rather than removing the key. Both the preload and load paths treat null as not
     * cached.
     */
    fun clearNativeAd(nativeLayoutType: NativeLayoutType) {
        AdCache.preloadedNativeAds[nativeLayoutType.name] = null
    }


}
