package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ads SDK's internal string helpers (R8 name gB): a debug log and a builder. */
public final class gB {
    public static void q(int value, String message, String tag) {
        Log.d(tag, message + value);
    }

    public static StringBuilder l(String first, String second) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String i(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
