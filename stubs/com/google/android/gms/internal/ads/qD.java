package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal lazy value (R8 name qD). */
public interface qD {
    Object zzb();
}
