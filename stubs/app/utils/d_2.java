package app.utils;

/** Stand-in for Play services' dynamite loader thread (R8 name d_2); it waits until interrupted. */
public final class d_2 extends Thread {
    public d_2(ThreadGroup group, String name) {
        super(group, name);
    }

    @Override
    public void run() {
        synchronized (this) {
            while (true) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
