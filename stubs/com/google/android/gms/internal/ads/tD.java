package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal factory interface (R8 name tD). */
public interface tD {
    Qa zzb();
}
