package util;

import android.util.Log;

/** Stand-in for the ads SDK's internal client log (R8-merged name). */
public final class AdLog {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
