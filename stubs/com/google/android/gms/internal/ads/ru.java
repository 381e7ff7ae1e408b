package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal overlay event (R8 name ru). */
public class ru {
    public int a;
    public String b;
}
