package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal mvhd box (R8 name c3_2): S is the duration, R the timescale. */
public class c3_2 implements Y2_2 {
    public long S;
    public long R;
}
