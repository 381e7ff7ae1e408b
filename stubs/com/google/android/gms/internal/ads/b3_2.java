package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal moov box (R8 name b3_2). */
public class b3_2 extends lD {
}
