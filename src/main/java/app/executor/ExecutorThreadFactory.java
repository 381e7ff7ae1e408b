/*
 * Makes each thread a NamedThread around the runnable, with no other setup.
 */
package app.executor;

import app.utils.NamedThread;

import java.util.concurrent.ThreadFactory;

public final class ExecutorThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new NamedThread(runnable);
    }
}
