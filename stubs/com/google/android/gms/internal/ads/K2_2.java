package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal request error listener (R8 name K2_2). */
public interface K2_2 {
    void r(Object error);
}
