// Stand-in for the Google Mobile Ads SDK: result of a full-screen ad load (see AdStandIn).
package com.google.android.gms.ads

abstract class AdLoadCallback<AdT> {
    open fun onAdLoaded(ad: AdT) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
