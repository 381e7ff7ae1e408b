package androidx.media3.exoplayer;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the playback-info fields of media3's package-private ExoPlayerImpl (R8 name D_2). */
public class D_2 {
    public int j0;
    public int k0;
    public boolean l0;
    public a0_2 F0;
    public int G0;
    public long H0;
    public final List<C_2> V = new ArrayList<>();
    public final Period U = new Period();

    public void l0(a0_2 playbackInfo, int reason, boolean positionDiscontinuity, int discontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex) {
    }

    /** Period scratch object; e is its position in the window. */
    public static final class Period {
        public long e;
    }
}
