package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal MP4 box parser (R8 name Wc). */
public class Wc {
    public static final Wc c = new Wc();
}
