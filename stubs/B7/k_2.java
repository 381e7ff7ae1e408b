package B7;

import java.util.concurrent.Callable;

/** Stand-in for Crashlytics' internal uncaught-exception job (R8 name B7.k_2); it records nothing. */
public final class k_2 implements Callable<com.google.android.gms.tasks.Task<Void>> {
    public k_2(Object controller, long timeMillis, Throwable error, Thread thread, Object settings) {
    }

    @Override
    public com.google.android.gms.tasks.Task<Void> call() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
