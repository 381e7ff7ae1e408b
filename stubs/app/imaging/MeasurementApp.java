package app.imaging;

/** Stand-in for the measurement SDK's internal app scope; only its logger. */
public class MeasurementApp {
    public final Logger2 logger = new Logger2();

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
