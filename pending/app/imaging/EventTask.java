/*
 * Holds the arguments of one AppEventHandler.logEvent call so it can be queued and run later; run
 * passes the seven stored values unchanged, in constructor order.
 */
package app.imaging;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final String packageName;
    public final String eventName;
    public final long timestampMillis;
    public final Bundle extras;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final AppEventHandler target;

    public EventTask(
        AppEventHandler target,
        String packageName,
        String eventName,
        long timestampMillis,
        Bundle extras,
        boolean flagA,
        boolean flagB,
        boolean flagC
    ) {
        this.packageName = packageName;
        this.eventName = eventName;
        this.timestampMillis = timestampMillis;
        this.extras = extras;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean a = this.flagA;
        boolean b = this.flagB;
        // target itself is not passed on, and the three booleans keep their order, so swapping
        // flagA and flagB at construction changes what logEvent receives.
        target.logEvent(
            this.packageName,
            this.eventName,
            this.timestampMillis,
            this.extras,
            a,
            b,
            this.flagC
        );
    }
}
