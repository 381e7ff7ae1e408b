/*
 * Loads an app-open ad into the shared AdCache and shows it each time the process comes back to
 * the foreground. The constructor registers the manager for activity callbacks, which track the
 * activity on screen, and for process lifecycle events, which drive onStart. loadAd starts a
 * request whose AppOpenLoadCallback stores the ad, stamps lastLoadTime and attaches an
 * AppOpenCallback; that callback clears the cache on dismiss and calls loadAd again. Until a load
 * has finished, onStart finds no cached ad and shows nothing.
 */
package ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import cache.AdCache
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import di.factories.ServiceFactory
import java.util.Date

class AppOpenAdManager(val application: Application) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Epoch milliseconds of the last successful load, written by AppOpenLoadCallback; 0 makes any
     * cached ad count as expired.
     */
    var lastLoadTime: Long = 0
    /**
     * Set by start and resume, cleared by stop and by destroy of the same activity, and read by
     * onStart as the host for the ad.
     */
    var currentActivity: Activity? = null
    val adsControl: AdsControl

    init {
        // The "app_open" control is fetched once; loadAd and onStart read its isAppPurchased and
        // ads fields on every call.
        adsControl = (lazy(ServiceFactory(8)).value as DIComponent).getAdsViewModel().getAdsControl("app_open")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }



    fun loadAd() {
        if (AdCache.appOpenAd != null) {
            // Keeps a fresh ad: loaded 3 hours ago gives 10,800,000 < 14,400,000 and returns; at 5
            // hours the ad is dropped and reloaded.
            if (Date().time - lastLoadTime < 4 * 60 * 60 * 1000) { // 4 hours
                return
            }
            // Clearing the stale ad lets the appOpenAd == null check below pass.
            AdCache.appOpenAd = null
        }

        val loadCallback = AppOpenLoadCallback(this)

        adsControl.run {
            if (!isAppPurchased) {
                ads?.run {
                    // isLoadingAd blocks a second request while one is in flight; it is reset by
                    // AppOpenLoadCallback on either outcome, or below if load throws.
                    if (isEnabled && AdCache.appOpenAd == null && !AdCache.isLoadingAd) {
                        AdCache.isLoadingAd = true

                        try {
                            AppOpenAd.load(
                                application,
                                adID,
                                AdRequest.Builder().build(),
                                loadCallback
                            )
                        } catch (e: Exception) {
                            // Handle any exceptions during ad loading
                            Log.e("AdsInformation", "Error loading AppOpenAd", e)
                            // Without this reset a thrown load would leave isLoadingAd true and
                            // block all later loads.
                            AdCache.isLoadingAd = false
                        }
                    }
                }
            }
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps the destruction of another activity from clearing the tracked
        // one.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
        // Clears whichever activity stops, even if another one was started or resumed earlier.
        currentActivity = null
    }

    /**
     * Runs when the process moves to the foreground, not on each activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        adsControl.run {
            if (!isAppPurchased) {
                ads?.run {
                    if (isEnabled) {
                        val activity = currentActivity
                        // A null activity also passes this check; with an ad cached, activity!!
                        // then throws and the catch below logs it.
                        if (activity !is StartupActivity &&
                            activity !is AdActivity) {
                            try {
                                val ad = AdCache.appOpenAd
                                if (ad != null) { // Show the ad only when one is cached
                                    // The ad stays cached after showing; AppOpenCallback removes
                                    // it on dismiss.
                                    ad.show(activity!!)
                                }
                            } catch (e: Exception) {
                                Log.e("AdsInformation", "Error showing AppOpenAd", e)
                            }
                        }
                    }
                }
            }
        }
    }
}
