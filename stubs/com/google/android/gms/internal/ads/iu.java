package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal listener event (R8 name iu). */
public final class iu {
    public final Object a;
    public final int b;

    public iu(Object value, int kind) {
        this.a = value;
        this.b = kind;
    }
}
