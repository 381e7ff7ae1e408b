package runtime;

import android.content.Context;

/** Stand-in for the ads SDK's internal service registry; launching an overlay does nothing. */
public final class AdServices {
    public static final AdServices instance = new AdServices();
    public final Object platform = new Object();
    public final Object activityStarter = new Object();

    public static void launch(Context context, Object launcherInfo, Object overlay, Object intentInfo,
            Object reporter, String requestId) {
    }
}
