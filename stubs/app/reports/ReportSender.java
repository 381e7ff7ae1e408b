package app.reports;

/** Stand-in for the transport runtime's ForcedSender job as merged by R8; only its transport is read. */
public class ReportSender {
    public Object transport;
}
