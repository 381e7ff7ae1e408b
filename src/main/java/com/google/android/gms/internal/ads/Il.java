/*
 * Builds a Qa from two static sc values, a Ql made from the Context that the first provider
 * yields, and the second provider wrapped by yD and sD.a.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Il implements tD {

    public final xD a;

    public final xD b;

    public Il(Ll contextProvider, com.google.android.gms.ads.nonagon.signalgeneration.v_2 signalProvider) {
        this.a = contextProvider;
        this.b = signalProvider;
    }

    @Override
    public final Qa zzb() {
        rc qaRc = sc.b;
        mt.G(qaRc);
        rc sharedRc = sc.a;
        mt.G(sharedRc);
        // The cast requires field a to hold the Ll given to the constructor, since the field's
        // declared type is xD.
        Context context = (Context) ((Ll) this.a).a.zzb();
        mt.G(sharedRc);
        Ql ql = new Ql(context, sharedRc, 0);
        qD lazySignal = sD.a(new yD(this.b));
        return new Qa(qaRc, sharedRc, ql, lazySignal, 8, false);
    }
}
