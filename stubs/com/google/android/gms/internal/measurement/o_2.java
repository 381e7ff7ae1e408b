package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal script value (R8 name o_2). */
public class o_2 {
}
