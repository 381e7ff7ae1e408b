package com.google.android.gms.common;

/** Stand-in for a Play services parcel class as the app's R8 build named it (zzq); keeps the values read. */
public final class zzq_2 {
    public final Object[] fields;

    public zzq_2(Object... fields) {
        this.fields = fields;
    }
}
