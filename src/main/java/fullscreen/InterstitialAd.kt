package fullscreen

// InterstitialAd under the package its callers import.
typealias InterstitialAd = com.google.android.gms.ads.interstitial.InterstitialAd
