package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for the billing library's internal log helper (R8 name S_2). */
public final class S_2 {
    public static void f(String tag, String message) {
        Log.i(tag, message);
    }

    public static void g(String tag, String message) {
        Log.w(tag, message);
    }

    public static void h(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }
}
