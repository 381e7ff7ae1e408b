package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's internal flag (R8 name e7_2); it reads false. */
public final class e7_2 {
    public static final e7_2 h = new e7_2();
    public static final e7_2 a = new e7_2();

    public Object m() {
        return Boolean.FALSE;
    }
}
