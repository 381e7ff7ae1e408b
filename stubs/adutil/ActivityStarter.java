package adutil;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the ads SDK's internal activity starter; it starts the activity as given. */
public final class ActivityStarter {
    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void startActivityTracked(Context context, Intent intent, Object reporter, String requestId) {
        context.startActivity(intent);
    }
}
