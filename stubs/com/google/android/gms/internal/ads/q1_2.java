package com.google.android.gms.internal.ads;

import androidx.media3.common.util.ParsableByteArray;

/** Stand-in for media3's private PGS CueBuilder as the app's R8 build named it (q1_2). */
public final class q1_2 {
    public final int[] a = new int[256];
    public boolean b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public final ParsableByteArray i = new ParsableByteArray();

    public q1_2(int kind) {
    }
}
