package analytics;

/** Stand-in for the measurement SDK's event listener interface. */
public interface MeasurementEventListener {
}
