package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal provider wrapper (R8 name yD). */
public class yD implements qD {
    public final xD provider;

    public yD(xD provider) {
        this.provider = provider;
    }

    @Override
    public Object zzb() {
        return provider.zzb();
    }
}
