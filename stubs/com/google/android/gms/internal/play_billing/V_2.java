package com.google.android.gms.internal.play_billing;

/** Stand-in for an R8-merged runnable wrapper (kind 25: Glide's executor wrapper, which runs the task and hands throwables to the factory's strategy). */
public final class V_2 implements Runnable {
    public final Object owner;
    public final int kind;
    public final Runnable runnable;
    public final boolean flag;

    public V_2(Object owner, int kind, Runnable runnable, boolean flag) {
        this.owner = owner;
        this.kind = kind;
        this.runnable = runnable;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable t) {
            app.executor.ParagraphAdapter.INSTANCE.handle(t);
        }
    }
}
