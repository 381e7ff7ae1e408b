/*
 * Produces an object chosen by the id given at construction, with each invoke building a new
 * instance except for ids 11 and 16. Ids 0, 2, 7 and 9 give an InterstitialAds, 1 and 6 a
 * NativeAdDisplayer, and 8 an AdmobNativeManager. Id 11 gives the LanguageListBuilder singleton,
 * 16 gives Unit, and every other id gives a new DIComponent.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import kotlin.jvm.functions.Function0;
import app.language.LanguageListBuilder;
import kotlin.Unit;
import com.easy.quranapp.onetooneclass.ads.natives.AdmobNativeManager;
import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.extras.notification.NotificationActivity;
import com.easy.quranapp.onetooneclass.presentation.features.calendar.view.CalenderView;
import ads.interstitial.InterstitialAds;

public final class StartupDependencyFactory implements Function0 {
    public final int id;

    public StartupDependencyFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        // Unlisted ids, including negatives and any above 17, fall to the default branch and still
        // yield a DIComponent rather than failing.
        switch (this.id) {
            case 0:
                return new InterstitialAds();
            case 1:
                return new NativeAdDisplayer();
            case 2:
                return new InterstitialAds();
            case 3:
                return new DIComponent();
            case 4:
                return new DIComponent();
            case 5:
                return new DIComponent();
            case 6:
                return new NativeAdDisplayer();
            case 7:
                return new InterstitialAds();
            case 8:
                return new AdmobNativeManager();
            case 9:
                return new InterstitialAds();
            case 10:
                return new DIComponent();
            case 11:
                // The same LanguageListBuilder instance is returned on every call, so callers must
                // not treat it as their own copy.
                return LanguageListBuilder.INSTANCE;
            case 12:
                return new DIComponent();
            case 13:
                int i = NotificationActivity.DEFAULT_FLAG;
                return new DIComponent();
            case 14:
                return new DIComponent();
            case 15:
                return new DIComponent();
            case 16:
                return Unit.INSTANCE;
            case 17:
                return new DIComponent();
            default:
                int i2 = CalenderView.DEFAULT_OFFSET;
                return new DIComponent();
        }
    }
}
