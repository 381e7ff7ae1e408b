package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal listener set (R8 name li). */
public class li extends tC {
}
