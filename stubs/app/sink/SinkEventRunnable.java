package app.sink;

/** Stand-in for an R8-merged Play services event job; it carries its values only. */
public final class SinkEventRunnable implements Runnable {
    public final EventSource.Dispatcher dispatcher;
    public final SinkEvent listener;
    public final int kind;

    public SinkEventRunnable(EventSource.Dispatcher dispatcher, SinkEvent listener, int kind) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
