package I1;

import java.util.concurrent.ThreadFactory;

/** Stand-in for OkHttp's thread factory (R8 name I1.a_2): named threads, daemon as asked. */
public final class a_2 implements ThreadFactory {
    private final String name;
    private final boolean daemon;

    public a_2(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
        return thread;
    }
}
