package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag supplier (R8 name k3_2). */
public final class k3_2 {
    public static final k3_2 c = new k3_2();

    public Object get() {
        return this;
    }
}
