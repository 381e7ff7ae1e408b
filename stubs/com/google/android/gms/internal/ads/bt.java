package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal JavaScript session (R8 name bt). */
public class bt {
    public void a() {
    }
}
