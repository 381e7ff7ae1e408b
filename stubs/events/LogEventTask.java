package events;

import android.os.Bundle;

/** Stand-in for the measurement SDK's internal log-event job (merged by R8); it keeps its values only. */
public final class LogEventTask implements Runnable {
    public final Object forwarder;
    public final String packageName;
    public final String eventId;
    public final Bundle bundle;

    public LogEventTask(Object forwarder, String packageName, String eventId, Bundle bundle) {
        this.forwarder = forwarder;
        this.packageName = packageName;
        this.eventId = eventId;
        this.bundle = bundle;
    }

    @Override
    public void run() {
    }
}
