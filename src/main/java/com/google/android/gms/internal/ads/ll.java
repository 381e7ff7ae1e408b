/*
 * Receives one adapter's initialization result through a Binder-style transaction interface.
 * Transaction codes 2 and 3 route to a() and B(error). Each of these holds the shared lock while
 * it reports the adapter name and elapsed time to the manager, updates its trackers and the status
 * builder, and completes the result with TRUE or FALSE.
 */
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.SystemClock;

public final class ll extends I4_2 implements P8_2 {

    public final long I;

    public final Object a;

    public final String c;

    public final ml L;

    public final ls J;

    public final uc K;

    public ll(long startTime, uc result, ml manager, ls statusBuilder, Object lock, String adapterName) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.a = lock;
        this.c = adapterName;
        this.I = startTime;
        this.J = statusBuilder;
        this.K = result;
        this.L = manager;
    }

    @Override
    public final void B(String error) {
        // Holding the shared lock keeps these manager and builder updates from interleaving with
        // other code that synchronises on the same object.
        synchronized (this.a) {
            // Milliseconds since startTime, cast to int. Both values come from elapsedRealtime, so
            // changes to the wall clock cannot skew the difference.
            this.L.d(this.c, (int) (SystemClock.elapsedRealtime() - this.I), error, false);
            this.L.l.a(this.c, "error");
            this.L.o.f(this.c, "error");
            qs tracker = this.L.p;
            this.J.p(error);
            this.J.e(false);
            tracker.b(this.J.k());
            this.K.c(Boolean.FALSE);
        }
    }

    @Override
    public final void a() {
        synchronized (this.a) {
            this.L.d(this.c, (int) (SystemClock.elapsedRealtime() - this.I), "", true);
            this.L.l.c(this.c);
            this.L.o.E(this.c);
            qs tracker = this.L.p;
            this.J.e(true);
            tracker.b(this.J.k());
            this.K.c(Boolean.TRUE);
        }
    }

    @Override
    public final boolean H3(int i, Parcel parcel, Parcel reply) {
        // Any code other than 2 or 3 returns false, leaving the transaction unhandled. Handled
        // codes write a no-exception header to the reply and return true.
        if (i == 2) {
            a();
        } else if (i != 3) {
            return false;
        } else {
            String errorMessage = parcel.readString();
            J4_2.b(parcel);
            B(errorMessage);
        }
        reply.writeNoException();
        return true;
    }
}
