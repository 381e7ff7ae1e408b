package com.google.android.gms.measurement.internal;

/** Stand-in for the measurement SDK's internal event receiver (R8 name b_2). */
public class b_2 {
    public app.imaging.MeasurementApp R;
    private final Queue queue = new Queue();

    public Queue i() {
        return queue;
    }

    /** Runs queued work on the calling thread. */
    public static class Queue {
        public void enqueue(Runnable task) {
            task.run();
        }
    }

    private final Log log = new Log();

    public app.imaging.ConsentState E(String appId) {
        return app.imaging.ConsentState.parse(100, null);
    }

    public Instance j(Object data) {
        return new Instance();
    }

    public Log g() {
        return log;
    }

    public static void w(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Plain: no app instance id. */
    public static class Instance {
        public String g() {
            return null;
        }
    }

    public static class Log {
        public final Channel U = new Channel();
    }

    public static class Channel {
        public void f(String message) {
            android.util.Log.w("FA", message);
        }
    }
}
