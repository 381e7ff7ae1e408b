package app.listeners;

/** Stand-in for media3's audio renderer EventDispatcher as merged by R8; only its listener. */
public class ListenerRef {
    public Object listener;
}
