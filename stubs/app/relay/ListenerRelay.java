package app.relay;

/** Stand-in for media3's renderer EventDispatcher as merged by R8; only its listener is read. */
public class ListenerRelay {
    public Object listener;
}
