package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's consent types (package-private zzin in the served jar). */
public final class zzin_2 {
    public enum zza {
        AD_STORAGE,
        ANALYTICS_STORAGE
    }
}
