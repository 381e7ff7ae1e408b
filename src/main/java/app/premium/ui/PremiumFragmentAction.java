/*
 * A no-argument callback tied to a fragment and an action id. Id 0 passes the fragment's activity
 * to ShareUtils.share. Any other id passes a fixed resource id and the fragment to
 * launchWhenCreatedAt.
 */
package app.premium.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.easy.quranapp.onetooneclass.presentation.extras.premium.PremiumFragment;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import app.share.ShareUtils;

public final class PremiumFragmentAction implements Function0<Object> {
    public final int actionId;
    public final PremiumFragment fragment;

    public PremiumFragmentAction(PremiumFragment premiumFragment, int i) {
        this.actionId = i;
        this.fragment = premiumFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return Unit. Only 0 shares; every other id navigates to the fixed resource
        // id.
        switch (this.actionId) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity when the callback runs.
                ShareUtils.share(this.fragment.requireActivity());
                return Unit.INSTANCE;
            default:
                CommonExtensionsKt.launchWhenCreatedAt(2131297170, this.fragment);
                return Unit.INSTANCE;
        }
    }
}
