package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal script scope (R8 name s_2). */
public class s_2 {
    public s_2 r() {
        return new s_2();
    }

    public void s(String name, o_2 value) {
    }
}
