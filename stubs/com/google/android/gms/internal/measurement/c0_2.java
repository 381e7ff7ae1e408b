package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal event listener wrapper (R8 name c0_2). */
public class c0_2 {
    public final Object listener;

    public c0_2(Object listener) {
        this.listener = listener;
    }
}
