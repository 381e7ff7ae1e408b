package app.functions;

import androidx.lifecycle.K_2;
import androidx.lifecycle.L_2;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.k_2;

public final class PremiumViewModel extends g0_2 {
    public final L_2 statusLiveData = new L_2();
    /**
     * Built from statusLiveData when the view model is created, so changes reach it through
     * statusLiveData.
     */
    public final K_2 mappedLiveData = k_2.l(this.statusLiveData, new IdentityFunction(0));
}
