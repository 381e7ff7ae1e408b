/*
 * Builds one object per call, chosen by the number given at construction. invoke switches on type
 * and returns a new helper instance for most values. Case 27 returns the shared
 * LanguageListBuilder.INSTANCE and case 23 returns kotlin.Unit. Every other case creates a fresh
 * object on each call, so a caller that needs one shared object must keep the first result itself.
 * Any type outside 0 to 28 falls to the default and yields a new NativeAdDisplayer.
 */
package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.ui;

import com.easy.quranapp.onetooneclass.ads.natives.NativeAdDisplayer;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.startup.StartupActivity;

import ads.BannerAdLoader;

import handlers.ClickHandler;

import ads.interstitial.InterstitialAds;

import app.language.LanguageListBuilder;

import prefs.PrefsHelper;

import com.landavo.sonicopt.manager.PrayerTimeManager;

public final class ComponentFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed for the life of the factory. Many values give the same class; 1, 3 and 4, for example,
     * all give a DIComponent. Distinct numbers therefore do not mean distinct result types.
     */
    public final int type;

    public ComponentFactory(int i) {
        this.type = i;
    }

    @Override
    public Object invoke() {
        switch (this.type) {
            case 0:
                return new PrefsHelper();
            case 1:
                return new DIComponent();
            case 2:
                return new NativeAdDisplayer();
            case 3:
                return new DIComponent();
            case 4:
                return new DIComponent();
            case 5:
                return new PrefsHelper();
            case 6:
                return new DIComponent();
            case 7:
                return new ClickHandler();
            case 8:
                return new BannerAdLoader();
            case 9:
                return new DIComponent();
            case 10:
                return new DIComponent();
            case 11:
                return new DIComponent();
            case 12:
                return new BannerAdLoader();
            case 13:
                return new PrayerTimeManager();
            case 14:
                return new DIComponent();
            case 15:
                return new NativeAdDisplayer();
            case 16:
                return new DIComponent();
            case 17:
                return new DIComponent();
            case 18:
                return new DIComponent();
            case 19:
                return new DIComponent();
            case 20:
                return new DIComponent();
            case 21:
                return new DIComponent();
            case 22: {
                int startIndex = StartupActivity.startIndex;
                return new DIComponent();
            }
            case 23: {
                int startIndex = StartupActivity.startIndex;
                // Yields kotlin.Unit instead of a new object, so a caller that casts the result to
                // a helper type cannot use this case.
                return kotlin.Unit.INSTANCE;
            }
            case 24:
                return new DIComponent();
            case 25:
                return new InterstitialAds();
            case 26:
                return new NativeAdDisplayer();
            case 27:
                // Returns the singleton rather than a new instance, so every call with type 27
                // hands back the same object.
                return LanguageListBuilder.INSTANCE;
            case 28:
                return new DIComponent();
            default:
                // Reached for negative types and for any value above 28.
                return new NativeAdDisplayer();
        }
    }
}
