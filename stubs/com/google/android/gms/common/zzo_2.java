package com.google.android.gms.common;

/** Stand-in for a Play services parcel class as the app's R8 build named it (zzo); keeps the values read. */
public final class zzo_2 {
    public final Object[] fields;

    public zzo_2(Object... fields) {
        this.fields = fields;
    }
}
