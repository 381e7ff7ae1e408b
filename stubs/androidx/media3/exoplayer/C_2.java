package androidx.media3.exoplayer;

/** Stand-in for media3's package-private media source holder snapshot (R8 name C_2). */
public final class C_2 {
    public Object b;
}
