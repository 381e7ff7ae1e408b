package com.google.android.gms.ads.nonagon.signalgeneration;

import com.google.android.gms.internal.ads.xD;

/** Stand-in for the ads SDK's internal signal provider (R8 name v_2); plain: provides nothing. */
public class v_2 implements xD {
    @Override
    public Object zzb() {
        return null;
    }
}
