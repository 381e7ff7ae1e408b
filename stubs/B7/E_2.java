package B7;

/** Stand-in for Crashlytics' internal task await helper (R8 name B7.E_2). */
public final class E_2 {
    public static Object a(com.google.android.gms.tasks.Task<?> task) throws Exception {
        return com.google.android.gms.tasks.Tasks.await(task);
    }
}
