package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal context provider (R8 name Ll). */
public class Ll implements xD {
    public final xD a;

    public Ll(xD a) {
        this.a = a;
    }

    @Override
    public Object zzb() {
        return a.zzb();
    }
}
