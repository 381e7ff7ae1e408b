package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag supplier (R8 name N3_2). */
public final class N3_2 {
    public static final N3_2 c = new N3_2();

    public Object get() {
        return this;
    }
}
