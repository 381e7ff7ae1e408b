package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK internal listener event (R8 name vx). */
public final class vx {
    public final String a;
    public final int b;

    public vx(String message, int kind) {
        this.a = message;
        this.b = kind;
    }
}
