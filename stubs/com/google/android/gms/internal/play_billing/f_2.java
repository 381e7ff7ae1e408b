package com.google.android.gms.internal.play_billing;

import android.os.IBinder;

/** Stand-in for the billing library's internal IBillingOverrideService binder proxy (R8 name f_2). */
public class f_2 implements h {
    public final IBinder remote;
    public final String descriptor;
    public final int kind;

    public f_2(IBinder remote, String descriptor, int kind) {
        this.remote = remote;
        this.descriptor = descriptor;
        this.kind = kind;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
