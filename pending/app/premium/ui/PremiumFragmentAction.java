package app.premium.ui;

import C8.h;

import O8.a_2;

import com.easy.quranapp.onetooneclass.presentation.extras.premium.PremiumFragment;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

import sharing.ShareUtils;

public final class PremiumFragmentAction implements a_2 {
    public final int actionId;
    public final PremiumFragment fragment;

    /**
     * i selects the action; any value other than 0 navigates.
     */
    public PremiumFragmentAction(PremiumFragment premiumFragment, int i) {
        this.actionId = i;
        this.fragment = premiumFragment;
    }

    @Override
    public final Object invoke() {
        // Both branches return h.a. Only 0 shares; every other id navigates to the fixed resource
        // id.
        switch (this.actionId) {
            case 0:
                ShareUtils.share(this.fragment.t());
                return h.a;
            default:
                CommonExtensionsKt.navigate(2131297170, this.fragment);
                return h.a;
        }
    }
}
