package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag set (R8 name P3_2); each flag reads a plain default. */
public final class P3_2 {
    public static final Flag_2 f = new Flag_2("");
    public static final Flag_2 b = new Flag_2(0L);
    public static final Flag_2 c = new Flag_2(0.0);
}
