package com.google.android.gms.measurement.internal;

/** Stand-in for a measurement SDK parcel class as the app's R8 build named it; keeps the values read. */
public final class zzo_2 {
    public final Object[] fields;
    public String zza;
    public String zzt;

    public zzo_2(Object... fields) {
        this.fields = fields;
    }
}
