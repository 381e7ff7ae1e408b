package ads.appopen

import android.os.RemoteException
import android.util.Log
import app.ads.loader.AdError
import cache.AdCache
import com.google.ads.mediation.AbstractAdViewAdapter
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.Ir
import com.google.android.gms.internal.ads.K9
import fullscreen.ParagraphFactory
import logging.AdLogger
import mediation.InterstitialAdListener

/**
 * type records which constructor ran: 0 means target is the AppOpenAdManager, 1 means it is the
 * listener. Each callback's cast relies on this pairing.
 */
internal class AppOpenCallback private constructor(val type: Int, val target: Any) : ParagraphFactory() {

    constructor(manager: AppOpenAdManager) : this(0, manager)

    /**
     * The adapter argument is not stored; only the listener is kept.
     */
    constructor(adapter: AbstractAdViewAdapter, listener: InterstitialAdListener) : this(1, listener)

    override fun onAdDismissed() {
        // The cache is cleared before reloading because loadAd only requests a new ad while none
        // is cached.
        if (type == 0) {
            Log.d("AdsInformation", "AppOpenAd dismissed")
            // Dont forget to set the ad reference to null so you
            // don't show the ad a second time.
            AdCache.appOpenAd = null
            (target as AppOpenAdManager).loadAd()
        } else {
            val listener = target as Ir
            // Throws when called off the main thread, before the listener is touched.
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
            AdLogger.log("Adapter called onAdClosed.")
            // A RemoteException is logged and swallowed so it never leaves the callback.
            try {
                (listener.c as K9).a()
            } catch (e: RemoteException) {
                AdLogger.logException("#007 Could not call remote method.", e)
            }
        }
    }

    override fun onAdFailedToShow(adError: AdError) {
        // Only type 0 logs a show failure; type 1 ignores it.
        if (type == 0) {
            Log.e("AdsInformation", "Failed to show AppOpenAd: $adError")
        }
    }

    override fun onAdShowed() {
        if (type == 0) {
            Log.d("AdsInformation", "AppOpenAd displayed")
        } else {
            val listener = target as Ir
            Preconditions.checkMainThread("#008 Must be called on the main UI thread.")
            AdLogger.log("Adapter called onAdOpened.")
            try {
                (listener.c as K9).a1()
            } catch (e: RemoteException) {
                AdLogger.logException("#007 Could not call remote method.", e)
            }
        }
    }
}
