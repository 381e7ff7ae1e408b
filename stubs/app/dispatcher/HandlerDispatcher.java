package app.dispatcher;

/** Stand-in for media3's audio renderer EventDispatcher as merged by R8; only its listener is read. */
public class HandlerDispatcher {
    public Object listener;
}
