package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's internal executor (R8 name rc); runs work on the calling thread. */
public class rc implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
