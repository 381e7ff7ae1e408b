package com.google.android.gms.common;

/** Stand-in for a Play services parcel class as the app's R8 build named it (zzs); keeps the values read. */
public final class zzs_2 {
    public final Object[] fields;

    public zzs_2(Object... fields) {
        this.fields = fields;
    }
}
