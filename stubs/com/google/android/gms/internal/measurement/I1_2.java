package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal number helper (R8 name I1_2). */
public final class I1_2 {
    public static int j(Double value) {
        return value == null ? 0 : value.intValue();
    }
}
