package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal initialization status tracker (R8 name qs); plain. */
public class qs {
    public void b(Object status) {
    }
}
