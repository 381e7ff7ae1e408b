package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Stand-in for Room's internal TransactionExecutor (R8 name z_2); runs queued tasks one after another. */
public final class z_2 implements Executor {
    private final Executor executor;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private Runnable active;

    public z_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.offer(new app.dispatch.DispatchRunnable(command, 7, this));
        if (active == null) {
            a();
        }
    }

    /** Schedules the next queued task. */
    public synchronized void a() {
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
