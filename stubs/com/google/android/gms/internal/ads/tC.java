package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal listener set (R8 name tC). */
public class tC {
    public void r1(Object event) {
    }
}
