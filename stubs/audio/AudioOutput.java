package audio;

import java.util.concurrent.ExecutorService;

/** Stand-in for the R8-merged audio sink's shared release state. */
public class AudioOutput {
    public static final Object releaseLock = new Object();
    public static int pendingReleaseCount;
    public static ExecutorService releaseExecutor;
}
