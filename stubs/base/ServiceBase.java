package base;

/** Stand-in for the measurement SDK's internal service base; only its logger. */
public class ServiceBase {
    private final app.imaging.Logger2 logger = new app.imaging.Logger2();

    public app.imaging.Logger2 logger() {
        return logger;
    }
}
