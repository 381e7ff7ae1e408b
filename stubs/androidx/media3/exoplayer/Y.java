package androidx.media3.exoplayer;

import androidx.media3.exoplayer.source.MediaSource;
import java.util.List;

/** Stand-in for media3's package-private MediaSourceList.MediaSourceHolder (R8 name Y); only the fields read. */
public final class Y {
    public Object b;
    public List<MediaSource.MediaPeriodId> c;
    public int d;
}
