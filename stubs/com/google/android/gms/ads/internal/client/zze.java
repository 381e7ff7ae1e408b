package com.google.android.gms.ads.internal.client;

/** Stand-in for the ads SDK's internal response-error parcel (zze; not served). */
public final class zze {
    public final int zza;
    public final String zzb;
    public final String zzc;
    public final zze zzd;
    public final Object zze;

    public zze(int code, String message, String domain, zze cause, Object responseInfo) {
        this.zza = code;
        this.zzb = message;
        this.zzc = domain;
        this.zzd = cause;
        this.zze = responseInfo;
    }
}
