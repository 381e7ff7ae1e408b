package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal number value (R8 name h). */
public class h extends o_2 {
    public Double a;
}
