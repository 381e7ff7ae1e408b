package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ads SDK's internal signal source (R8 name Ql). */
public class Ql {
    public final Context context;
    public final rc executor;
    public final int kind;

    public Ql(Context context, rc executor, int kind) {
        this.context = context;
        this.executor = executor;
        this.kind = kind;
    }
}
