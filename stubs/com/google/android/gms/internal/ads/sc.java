package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal executor holders (R8 name sc). */
public final class sc {
    public static final rc a = new rc();
    public static final rc b = new rc();
}
