/*
 * Moves a StartupStartFragment on from the splash in two steps selected by id. Id 0 hands a new
 * id-1 action and the fragment to launchWhenResumed. Any other id shows the SPLASH_FT interstitial
 * if it is loaded, then navigates with an ActionOnlyNavDirections through launchWhenCreated.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import android.util.Log;

import androidx.navigation.ActionOnlyNavDirections;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ads.interstitial.InterstitialAds;
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class StartupStartAction implements Function0 {
    public final int id;
    public final StartupStartFragment object;

    public StartupStartAction(StartupStartFragment startupStartFragment, int i) {
        this.id = i;
        this.object = startupStartFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                StartupStartFragment startupStartFragment = this.object;
                CommonExtensionsKt.launchWhenResumed(new StartupStartAction(startupStartFragment, 1), startupStartFragment);
                return Unit.INSTANCE;
            default:
                StartupStartFragment startupStartFragment2 = this.object;
                try {
                    InterstitialAds interstitialAds = (InterstitialAds) startupStartFragment2.interAdManagerLazy.getValue();
                    InterType interType = InterType.SPLASH_FT;
                    // The ad is optional: when SPLASH_FT is not loaded the show is skipped, and
                    // navigation still follows.
                    if (interstitialAds.isLoaded(interType)) {
                        ((InterstitialAds) startupStartFragment2.interAdManagerLazy.getValue()).show(startupStartFragment2.t(), interType, null);
                    }
                    CommonExtensionsKt.launchWhenCreated(startupStartFragment2, 2131297317, new ActionOnlyNavDirections(2131296370));
                } catch (Exception e) {
                    Log.e("splashCrash", "moveActivity: Splash Exception = " + e);
                    e.printStackTrace();
                }
                return Unit.INSTANCE;
        }
    }
}
