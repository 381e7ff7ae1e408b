package N5;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the ads SDK's background executor (R8 name N5.a_2). */
public final class a_2 {
    public static final Executor a = Executors.newSingleThreadExecutor();
}
