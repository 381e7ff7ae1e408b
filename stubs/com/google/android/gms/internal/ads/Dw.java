package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal future callback (R8 name Dw). */
public interface Dw {
    void f(Object result);

    void p(Throwable error);
}
