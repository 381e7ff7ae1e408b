package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag supplier (R8 name X2_2). */
public final class X2_2 {
    public static final X2_2 c = new X2_2();

    public Object get() {
        return this;
    }
}
