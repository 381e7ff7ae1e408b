package app.imaging;

import android.os.Bundle;

/** Stand-in for the measurement SDK's internal event forwarder interface. */
public interface EventForwarder {
    void forwardEvent(String packageName, String eventId, Bundle bundle);
}
