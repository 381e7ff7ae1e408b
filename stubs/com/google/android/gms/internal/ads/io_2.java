package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal JavaScript session service (R8 name io_2). */
public class io_2 {
    public Object c;
}
