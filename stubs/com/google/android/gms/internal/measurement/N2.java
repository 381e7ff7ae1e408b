package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal event wrapper (R8 name N2). */
public class N2 extends o_2 {
    public final c_2 a;

    public N2(c_2 event) {
        this.a = event;
    }
}
