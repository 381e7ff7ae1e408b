package androidx.media3.exoplayer;

/** Stand-in for media3's package-private playback info update (R8 name G_2); only the fields read. */
public final class G_2 {
    public int b;
    public boolean e;
    public int c;
    public Object f;
}
