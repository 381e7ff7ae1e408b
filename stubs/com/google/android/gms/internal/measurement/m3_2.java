package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag set (R8 name m3_2); each flag reads a plain default. */
public final class m3_2 {
    public static final Flag_2 b = new Flag_2(false);
}
