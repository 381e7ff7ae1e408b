package com.easy.quranapp.onetooneclass.ads.natives;

import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoaderCallback implements NativeAd.OnNativeAdLoadedListener {
    // Selects which loader receives the loaded ad.
    public final int variant;
    public final Object target;

    /**
     * The target's type must match variant: NativeLayoutType for 0 and 1, AdmobNativeManager for
     * any other value.
     */
    public NativeAdLoaderCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // A mismatched target throws ClassCastException here, when the ad arrives, not at
        // construction.
        switch (this.variant) {
            case 0:
                AdmobPreloadNative$loadNativeAds$1.onAdLoaded$lambda$0((NativeLayoutType) this.target, nativeAd);
                return;
            case 1:
                AdmobPreloadNative$loadShowNativeAds$1.onAdLoaded$lambda$1((NativeLayoutType) this.target, nativeAd);
                return;
            default:
                AdmobNative$loadNativeAds$1.onAdLoaded$lambda$1((AdmobNativeManager) this.target, nativeAd);
                return;
        }
    }
}
