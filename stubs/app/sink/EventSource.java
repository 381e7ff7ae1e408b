package app.sink;

/** Stand-in for an R8-merged Play services event source; only its dispatcher is read. */
public class EventSource {
    public Dispatcher dispatcher;

    /** Holds the handler events are posted to. */
    public static class Dispatcher {
        public Object handler;
    }
}
