package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's internal flag keys (R8 name F6). */
public final class F6 {
    public static final Object La = "La";
    public static final Object bb = "bb";
    public static final B6_2 Fc = new B6_2();
    public static final B6_2 M0 = new B6_2();

    public static void a(Context context) {
    }
}
