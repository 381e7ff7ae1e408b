package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag supplier (R8 name M2_2). */
public final class M2_2 {
    public static final M2_2 c = new M2_2();

    public Object get() {
        return this;
    }
}
