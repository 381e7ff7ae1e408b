package com.google.android.gms.ads;

/** Stand-in for the ads SDK's AdFormat (not served). */
public enum AdFormat {
    BANNER, INTERSTITIAL, REWARDED, REWARDED_INTERSTITIAL, NATIVE, APP_OPEN_AD
}
