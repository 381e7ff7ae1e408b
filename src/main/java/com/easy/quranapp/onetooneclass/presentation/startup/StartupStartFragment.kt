/*
 * Runs the first startup screen. It fetches remote config and only then preloads a native language
 * ad and a splash interstitial, while a consent form is gathered. Load and consent callbacks set
 * public flags that sit alongside navigateRunnable, a task built from this fragment. The fragment
 * posts that task to a main-thread handler on resume and removes it on pause. It also marks the
 * first_time_experiment preference and logs an event.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import android.os.Handler
import android.os.Looper
import android.util.Log
import ads.interstitial.InterstitialAds
import analytics.AnalyticsLogger
import app.ui.fragment.ViewBindingFragment
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupStartBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import app.consent.ConsentFormHost

class StartupStartFragment : ViewBindingFragment<FragmentStartupStartBinding>(FragmentStartupStartBinding::inflate) {
    @JvmField var isPaused: Boolean = false
    @JvmField var isNavigated: Boolean = false
    /**
     * Main-looper handler, so navigateRunnable runs on the UI thread.
     */
    @JvmField var handler: Handler? = Handler(Looper.getMainLooper())

    // Polls until the ads and consent are in or the wait runs out
    @JvmField val navigateRunnable = StartupStartTask(this, 0)

    @JvmField var counter = 0

    /**
     * Set to true only by the consent callback in initContent.
     */
    @JvmField var isTimerStarted: Boolean = false
    /**
     * Set to true only by the native preload callback in loadAds.
     */
    @JvmField var isLanguageAdLoaded: Boolean = false
    /**
     * Set to true only by the interstitial load callback in loadAds.
     */
    @JvmField var isAdShown: Boolean = false
    private val appManagerLazy by lazy {
        DIComponent()
    }
    /**
     * Held as a plain Lazy rather than a delegate, so it is read through .value.
     */
    private val nativeAdManagerLazy = lazy {
        NativeAdDisplayer()
    }
    @JvmField
    val interAdManagerLazy = lazy {
        InterstitialAds()
    }

    override fun onDestroy() {
        // Once the handler is null, the safe calls in onPause and onResume do nothing.
        if (handler != null) handler = null
        super.onDestroy()
    }

    override fun onPause() {
        binding.animation.run {
            pauseAnimation()
        }
        // Removing the task on pause means the next onResume posts it once more, without stacking
        // a duplicate.
        handler?.removeCallbacks(navigateRunnable)

        super<ViewBindingFragment>.onPause()
    }

    override fun onResume() {
        binding.animation.run {
            resumeAnimation()
        }
        handler?.post(navigateRunnable)

        super<ViewBindingFragment>.onResume()
    }

    override fun initContent() {
        appManagerLazy.downloadManager.value.fetchRemoteConfig {
            // Ads load only inside the fetch callback, so the getAdsControl lookups happen after
            // the remote config fetch has finished.
            loadAds()
        }
        activity?.let {
            // Skipped when the fragment has no activity, in which case isTimerStarted stays false.
            ConsentFormHost(it).gatherConsent { isTimerStarted = true }
        }

        // Written on every initContent; apply saves in the background without blocking.
        val editor = appManagerLazy.getDataStore().preferences.edit()
        editor.putBoolean("first_time_experiment", true)
        editor.apply()
        AnalyticsLogger.logEvent("splash_first_time_screen")
    }

    private fun loadAds() {
        Log.d("AdsInformation", "Call Language Native")
        // activity can be null here and is passed through unchanged to both loaders.
        nativeAdManagerLazy.value.preloadNativeAds(
            activity,
            appManagerLazy.adsViewModel.getAdsControl("native_splash_language"),
            NativeLayoutType.SPLASH_LANGUAGE
        ) { isLanguageAdLoaded = true }
        Log.d("AdsInformation", "Call Splash Inter")
        interAdManagerLazy.value.load(
            activity,
            appManagerLazy.adsViewModel.getAdsControl("inter_splash_ft"),
            InterType.SPLASH_FT
        ) { isAdShown = true }
    }
}
