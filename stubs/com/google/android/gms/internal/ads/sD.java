package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal lazy factory (R8 name sD); hands the value through. */
public final class sD {
    public static qD a(qD value) {
        return value;
    }
}
