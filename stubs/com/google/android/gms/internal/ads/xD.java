package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal provider interface (R8 name xD). */
public interface xD {
    Object zzb();
}
