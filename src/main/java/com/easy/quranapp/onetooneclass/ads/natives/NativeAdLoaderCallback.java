/*
 * Receives loaded native ads and routes each one by variant. Variants 0 and 1 put the ad into
 * AdCache.nativeAds, keyed by the name of the NativeLayoutType held in target. Any other variant
 * hands the ad to an AdmobNativeManager.
 */
package com.easy.quranapp.onetooneclass.ads.natives;

import cache.AdCache;
import com.easy.quranapp.onetooneclass.ads.natives.enums.NativeLayoutType;
import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdLoaderCallback implements NativeAd.OnNativeAdLoadedListener {
    // Selects which loader receives the loaded ad.
    public final int variant;
    /**
     * Must be a NativeLayoutType for variants 0 and 1 and an AdmobNativeManager otherwise; a
     * mismatch makes the casts below throw ClassCastException.
     */
    public final Object target;

    public NativeAdLoaderCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (this.variant) {
            case 0:
                AdCache.nativeAds.put(((NativeLayoutType) this.target).name(), nativeAd);
                return;
            case 1:
                AdCache.nativeAds.put(((NativeLayoutType) this.target).name(), nativeAd);
                return;
            default:
                ((AdmobNativeManager) this.target).setNativeAd(nativeAd);
                return;
        }
    }
}
