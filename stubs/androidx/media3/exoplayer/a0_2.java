package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;

/** Stand-in for media3's package-private PlaybackInfo (R8 name a0_2); only the fields read. */
public final class a0_2 {
    public f0_2 a;
    public MediaSource.MediaPeriodId b;
    public long d;
    public long s;
}
