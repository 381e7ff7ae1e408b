/*
 * Each flag holds a fixed value set at class load, so a() never returns anything else in this
 * stub.
 */
package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's internal flag set (R8 name O2_2); each flag reads a plain default. */
public final class O2_2 {
    public static final Flag_2 a = new Flag_2(0L);
    public static final Flag_2 T = new Flag_2(0L);
    public static final Flag_2 n = new Flag_2(0L);
    public static final Flag_2 Y = new Flag_2(0L);
    public static final Flag_2 K = new Flag_2(0L);
    public static final Flag_2 g = new Flag_2(0L);
    public static final Flag_2 t = new Flag_2(0L);
    public static final Flag_2 A = new Flag_2(0L);
    public static final Flag_2 J = new Flag_2(0L);
    public static final Flag_2 V = new Flag_2(0L);
    public static final Flag_2 S = new Flag_2(0L);
    public static final Flag_2 y = new Flag_2(0L);
    public static final Flag_2 o = new Flag_2(0L);
    public static final Flag_2 q = new Flag_2(0L);
    public static final Flag_2 c = new Flag_2(0L);
    public static final Flag_2 j = new Flag_2("");
}
