package telemetry;

import android.util.Log;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.E1_2;

/** Stand-in for the billing library's internal transport logger; sends each message when set up. */
public final class EventLogger {
    public Transport<E1_2> transport;
    public boolean disabled;

    public void log(E1_2 message) {
        if (disabled || transport == null) {
            Log.w("BillingLogger", "Skipping logging since initialization failed.");
            return;
        }
        try {
            transport.send(Event.ofData(message));
        } catch (Throwable e) {
            Log.w("BillingLogger", "logging failed.");
        }
    }
}
