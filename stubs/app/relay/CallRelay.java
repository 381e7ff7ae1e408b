package app.relay;

/** Stand-in for Retrofit's package-private ExecutorCallbackCall; only the call it wraps. */
public class CallRelay {
    public Object call;
}
