/*
 * Immutable record pairing a named flag with its on/off state and the timestamp given at
 * construction.
 */
package app.imaging;

public final class TimedFlag {
    public final String name;
    public final boolean enabled;
    public final long timestamp;

    public TimedFlag(long ts, String propEvent, boolean toggle) {
        this.name = propEvent;
        this.enabled = toggle;
        this.timestamp = ts;
    }
}
