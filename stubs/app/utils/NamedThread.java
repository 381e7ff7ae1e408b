package app.utils;

import android.os.Process;

/** Stand-in for the thread Glide's default executor thread factory makes: it runs at background priority. */
public class NamedThread extends Thread {
    public NamedThread(Runnable runnable) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        super.run();
    }
}
