package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal event (R8 name c_2). */
public class c_2 {
    public d_2 b = new d_2();
}
