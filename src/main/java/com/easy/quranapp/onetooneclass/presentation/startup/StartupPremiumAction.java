/*
 * Carries out two actions of a StartupPremiumFragment selected by id. Id 0 opens sharing through
 * ShareUtils for the fragment's activity, and any other id opens the main activity when the host
 * is a StartupActivity.
 */
package com.easy.quranapp.onetooneclass.presentation.startup;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import app.share.ShareUtils;
import kotlin.Unit;

public final class StartupPremiumAction implements Function0 {
    public final int id;
    public final StartupPremiumFragment object;

    public StartupPremiumAction(StartupPremiumFragment startupPremiumFragment, int i) {
        this.id = i;
        this.object = startupPremiumFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                ShareUtils.share(this.object.requireActivity());
                return Unit.INSTANCE;
            default:
                FragmentActivity hostActivityT2 = this.object.requireActivity();
                // Any other host type gives null, so the action then returns Unit without doing
                // anything.
                StartupActivity startupActivity = hostActivityT2 instanceof StartupActivity ? (StartupActivity) hostActivityT2 : null;
                if (startupActivity != null) {
                    startupActivity.openMainActivity();
                }
                return Unit.INSTANCE;
        }
    }
}
