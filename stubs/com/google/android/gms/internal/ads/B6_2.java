package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal flag key (R8 name B6_2). */
public class B6_2 {
}
