package app.imaging;

/** Stand-in for the measurement SDK's internal analytics service. */
public class AnalyticsService extends base.ServiceBase {
}
