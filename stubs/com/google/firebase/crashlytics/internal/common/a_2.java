package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.concurrent.Callable;

/** Stand-in for Crashlytics' internal controller (R8 name a_2); only its worker is read. */
public class a_2 {
    public final Worker e_2 = new Worker();

    /** Runs each job on the calling thread. */
    public static final class Worker {
        public <T> Task<T> h(Callable<Task<T>> job) {
            try {
                return job.call();
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }
}
