package com.google.android.gms.common.internal;

/** Stand-in for an R8-renamed Play services event holder (n); only its source is read. */
public class n {
    public Object c;
}
