package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** Stand-in for Crashlytics' internal controller (R8 name a_2); only its worker is read. */
public class a_2 {
    public static final app.tasks2.CrashFileFilter r = new app.tasks2.CrashFileFilter();
    public final Slot g = new Slot();
    public final Slot m = new Slot();
    public final Completion q = new Completion();
    public final app.tasks2.DataCollectionGate b = new app.tasks2.DataCollectionGate();

    /** Holds one value the merged class reads as I. */
    public static final class Slot {
        public Object I;
    }

    /** The unsent-reports decision; d sets its result. */
    public static final class Completion {
        public final com.google.android.gms.tasks.TaskCompletionSource<Object> source = new com.google.android.gms.tasks.TaskCompletionSource<>();

        public void d(Object value) {
            source.trySetResult(value);
        }
    }

    /** Plain: logs nothing further. */
    public static void a(a_2 controller, String message, boolean fatal) {
    }

    public final Worker e_2 = new Worker();

    /** Runs each job on the calling thread. */
    public static final class Worker {
        public final java.util.concurrent.Executor a = Runnable::run;

        public <T> Task<T> h(Callable<Task<T>> job) {
            try {
                return job.call();
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
