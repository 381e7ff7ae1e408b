package logging;

import android.util.Log;

/** Stand-in for the ads SDK's internal logger. */
public final class AdLogger {
    public static void info(String message) {
        Log.i("Ads", message);
    }
}
