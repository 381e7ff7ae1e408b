package util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the ads SDK's internal executors (R8-merged name). */
public final class AdExecutors {
    public static final Executor background = Executors.newSingleThreadExecutor();
}
