package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal event data (R8 name d_2). */
public class d_2 implements Cloneable {
    @Override
    public d_2 clone() {
        return new d_2();
    }
}
