package com.google.android.gms.internal.ads;

import android.content.Context;
import com.google.android.gms.ads.AdFormat;

/** Stand-in for the ads SDK's internal query info generator (R8 name Qa); it generates nothing. */
public final class Qa {
    public Qa(Context context, AdFormat format, Object request) {
    }

    public Qa(rc executor, rc sharedExecutor, Ql signals, qD lazySignal, int kind, boolean flag) {
    }

    public void j(Object callback) {
    }
}
