package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal scope function (R8 name C_2). */
public interface C_2 {
    s_2 m(o_2 value);
}
