package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal settable result (R8 name uc). */
public class uc {
    public Object value;

    public void c(Object value) {
        this.value = value;
    }
}
