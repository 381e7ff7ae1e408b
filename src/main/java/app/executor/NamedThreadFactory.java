/*
 * Builds pool threads in three steps: it wraps each task in a V_2 tied to this factory, creates
 * the thread through the delegate factory, and names it from the prefix plus a running count.
 */
package app.executor;

import com.google.android.gms.internal.play_billing.V_2;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger();
    public final ThreadFactory delegate;
    public final String threadNamePrefix;
    public final ParagraphAdapter uncaughtHandler;
    public final boolean daemon;

    public NamedThreadFactory(ExecutorThreadFactory delegate, String threadNamePrefix, boolean daemon) {
        ParagraphAdapter uncaughtHandler = ParagraphAdapter.INSTANCE;
        this.delegate = delegate;
        this.threadNamePrefix = threadNamePrefix;
        this.uncaughtHandler = uncaughtHandler;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        V_2 runnableWrapper = new V_2(this, 25, runnable, false);
        Thread newThread = this.delegate.newThread(runnableWrapper);
        // getAndIncrement numbers threads from 0 for each factory, so a prefix of disk gives
        // glide-disk-thread-0, then glide-disk-thread-1.
        newThread.setName("glide-" + this.threadNamePrefix + "-thread-" + this.threadCount.getAndIncrement());
        return newThread;
    }
}
