/*
 * Runs the hand-off from a StartupMenuFragment to the main screen in two steps selected by id. Id
 * 0 passes a new id-1 action and the fragment to launchWhenResumed. Any other id opens the main
 * activity through the host StartupActivity, then shows the SPLASH_ST interstitial if it is
 * loaded.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import ads.interstitial.InterstitialAds;
import com.easy.quranapp.onetooneclass.ads.interstitial.enums.InterType;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

public final class StartupMenuAction implements Function0 {
    public final int id;
    public final StartupMenuFragment object;

    public StartupMenuAction(StartupMenuFragment startupMenuFragment, int i) {
        this.id = i;
        this.object = startupMenuFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                StartupMenuFragment startupMenuFragment = this.object;
                CommonExtensionsKt.launchWhenResumed(new StartupMenuAction(startupMenuFragment, 1), startupMenuFragment);
                return Unit.INSTANCE;
            default:
                StartupMenuFragment startupMenuFragment2 = this.object;
                FragmentActivity hostActivityT = startupMenuFragment2.t();
                // A host that is not a StartupActivity, or is null, gives null here; opening the
                // main activity is then skipped, but the ad check below still runs.
                StartupActivity startupActivity = hostActivityT instanceof StartupActivity ? (StartupActivity) hostActivityT : null;
                if (startupActivity != null) {
                    startupActivity.openMainActivity();
                }
                InterstitialAds interstitialAds = (InterstitialAds) startupMenuFragment2.sliderLazy.getValue();
                InterType interType = InterType.SPLASH_ST;
                // The ad is shown only when SPLASH_ST is loaded; otherwise the action ends without
                // retrying.
                if (interstitialAds.isLoaded(interType)) {
                    ((InterstitialAds) startupMenuFragment2.sliderLazy.getValue()).show(startupMenuFragment2.t(), interType, null);
                }
                return Unit.INSTANCE;
        }
    }
}
