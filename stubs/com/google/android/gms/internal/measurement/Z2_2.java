package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag set (R8 name Z2_2); each flag reads a plain default. */
public final class Z2_2 {
    public static final Flag_2 a = new Flag_2(false);
    public static final Flag_2 c = new Flag_2(false);
}
