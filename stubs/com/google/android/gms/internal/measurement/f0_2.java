package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal registration job (R8 name f0_2); it keeps its values only. */
public final class f0_2 implements Runnable {
    public final e0_2 client;
    public final c0_2 listener;
    public final int kind;

    public f0_2(e0_2 client, c0_2 listener, int kind) {
        this.client = client;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
