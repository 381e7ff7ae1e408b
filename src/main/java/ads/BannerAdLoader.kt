/*
 * Builds a single AdMob banner after a chain of checks. The first check that fails logs its reason
 * under the AdsInformation tag and stops the load. Otherwise a BANNER-sized AdView is created,
 * kept in adView, and given an AdListenerAdapter together with this loader and the target layout
 * before the request is sent.
 */
package ads

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout
import app.ads.AdListenerAdapter
import com.easy.quranapp.onetooneclass.ads.utils.models.AdsControl
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Loads one banner into a FrameLayout; AdListenerAdapter kind 1 places or hides it. The guards run
 * in the same order as the other ad managers.
 */
class BannerAdLoader {
    /**
     * Holds the last banner this loader created; it stays null until a load passes every check.
     */
    var adView: AdView? = null

    fun loadBanner(activity: Activity?, layout: FrameLayout, control: AdsControl) {
        // The first true condition wins; for example, a purchased app with no connection logs only
        // "Premium user".
        val reason = when {
            control.isAppPurchased -> "Premium user"
            control.ads?.isEnabled != true -> "Remote config is off"
            !control.isInternetConnected -> "Internet is not connected"
            activity == null -> "Context is null"
            activity.isFinishing || activity.isDestroyed -> "activity is finishing or destroyed"
            control.ads?.adID?.trim()?.isEmpty() == true -> "Ad id is empty"
            else -> null
        }
        if (reason != null) {
            Log.e("AdsInformation", "admob ${control.ads?.type} onAdFailedToLoad -> $reason")
            return
        }
        // activity cannot be null here, because the null case already returned. ads cannot be null
        // either, because a null ads made isEnabled != true hold.
        val view = AdView(activity!!)
        view.adUnitId = control.ads!!.adID
        view.adSize = AdSize.BANNER
        view.adListener = AdListenerAdapter(control, this, layout, 1)
        adView = view
        view.loadAd(AdRequest.Builder().build())
    }
}
