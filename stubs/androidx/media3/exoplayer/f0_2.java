package androidx.media3.exoplayer;

/** Stand-in for media3's package-private playlist timeline (R8 name f0_2); only the calls made. */
public class f0_2 {
    public static long k;

    public Object[] h = new Object[0];

    public boolean q() {
        return h.length == 0;
    }

    public void h(Object periodUid, Object period) {
    }
}
