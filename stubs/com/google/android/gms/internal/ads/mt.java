package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ads SDK's internal logger (R8 name mt). */
public final class mt {
    public static void n(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void G(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
