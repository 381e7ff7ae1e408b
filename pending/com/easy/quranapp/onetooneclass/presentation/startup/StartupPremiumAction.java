package com.easy.quranapp.onetooneclass.presentation.startup;

import app.dispatch2.HostActivity;
import app.functions.ZeroArgFunction;
import app.share.ShareUtils;
import kotlin.Unit;

/**
 * Id 0 opens sharing for the host; every other id goes to the main activity.
 */
public final class StartupPremiumAction implements ZeroArgFunction {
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
                ShareUtils.open(this.object.t());
                return Unit.INSTANCE;
            default:
                HostActivity hostActivityT2 = this.object.t();
                // Does nothing when the host is not a StartupActivity.
                StartupActivity startupActivity = hostActivityT2 instanceof StartupActivity ? (StartupActivity) hostActivityT2 : null;
                if (startupActivity != null) {
                    startupActivity.openMainActivity();
                }
                return Unit.INSTANCE;
        }
    }
}
