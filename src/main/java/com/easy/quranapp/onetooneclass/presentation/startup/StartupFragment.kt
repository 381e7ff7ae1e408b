/*
 * Runs the splash screen for returning users: it starts the remote config fetch and consent
 * gathering, can preload the SPLASH_MENU native ad and the splash interstitial, and posts a
 * StartupCheckTask on a main-thread handler. The task is posted on every resume and removed on
 * every pause, together with starting and cancelling the animation, so it is only queued while the
 * fragment is resumed. The Boolean flags and adRetryCount start at false and 0 and are not changed
 * in this file. They are public fields, next to the callback objects that are each given this
 * fragment.
 */
package com.easy.quranapp.onetooneclass.presentation.startup

import actions.CallbackAction
import adcallbacks.NativeAdCallback
import analytics.AnalyticsLogger
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType
import com.easy.quranapp.onetooneclass.databinding.FragmentStartupBinding
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui.ComponentFactory
import actions.FragmentAction
import app.ui.fragment.ViewBindingFragment
import app.consent.ConsentFormHost
import intercallbacks.InterAdCallback
import ads.interstitial.InterstitialAds

class StartupFragment :
    ViewBindingFragment<FragmentStartupBinding>(FragmentStartupBinding::inflate) {

    @JvmField var isTimerStarted = false
    @JvmField var isSplashDone    = false
    @JvmField var isNativeLoaded  = false
    @JvmField var isInterShown    = false
    @JvmField var isAdLoaded      = false
    @JvmField var adRetryCount    = 0

    val managersLazy = lazy(ComponentFactory(24))
    val interstitialManagerLazy = lazy(ComponentFactory(25))
    val managers get() = managersLazy.value as DIComponent
    val interstitialManager get() = interstitialManagerLazy.value as InterstitialAds

    val nativeAdLoaderLazy = lazy(ComponentFactory(26))
    /**
     * Kept nullable so onDestroy can drop it; after that, the safe calls in onPause and onResume
     * do nothing.
     */
    @JvmField var handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * A single reused instance lets removeCallbacks in onPause match the exact Runnable that
     * onResume posted.
     */
    @JvmField val delayedTask = StartupCheckTask(this, 0)

    /**
     * Both loads start one after the other without waiting for each other, and their results come
     * back through callbacks holding this fragment. Each ad's control settings are looked up in
     * the ads view model by key.
     */
    fun loadMenuAds() {
        Log.d("AdsInformation", "Call Menu Native")
        (nativeAdLoaderLazy.value as NativeAdDisplayer).preloadNativeAds(
            activity,
            (managersLazy.value as DIComponent).getAdsViewModel().getAdsControl("native_splash_menu"),
            NativeLayoutType.SPLASH_MENU,
            NativeAdCallback(this, 26)
        )
        Log.d("AdsInformation", "Call Splash Inter")
        (interstitialManagerLazy.value as InterstitialAds).load(
            activity,
            (managersLazy.value as DIComponent).getAdsViewModel().getAdsControl("inter_splash_st"),
            InterType.SPLASH_ST,
            InterAdCallback(this, 21)
        )
    }

    override fun onPause() {
        binding!!.animation.cancelAnimation()
        // Removing the pending task here keeps it from running while the fragment is paused, and
        // onResume queues it again.
        handler?.removeCallbacks(delayedTask)
        super.onPause()
    }

    override fun onResume() {
        binding!!.animation.playAnimation()
        // post puts the task on the main looper's queue, so it runs after the current message
        // finishes, including the super.onResume call below.
        handler?.post(delayedTask)
        super.onResume()
    }

    override fun onDestroy() {
        if (handler != null) {
            handler = null
        }
        super.onDestroy()
    }

    /**
     * The fetch and the consent request are only started here; their results arrive later through
     * the CallbackAction and FragmentAction that each wrap this fragment.
     */
    override fun initContent() {
        (managersLazy.value as DIComponent).downloadManager.value.fetchRemoteConfig(
            CallbackAction(
                this,
                9
            )
        )

        // Consent gathering is skipped when the fragment is not attached to an activity.
        activity?.let {
            ConsentFormHost(it).gatherConsent(
                FragmentAction(
                    this,
                    27
                )
            )
        }

        // This writes first_time_experiment, which is a different key from the first_time_entrance
        // flag that StartupActivity reads.
        val editor = (managersLazy.value as DIComponent).getDataStore().preferences.edit()
        editor.putBoolean("first_time_experiment", false)
        editor.apply()

        AnalyticsLogger.logScreen("splash_second_time_screen")
    }

}
