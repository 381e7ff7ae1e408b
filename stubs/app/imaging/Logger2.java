package app.imaging;

import com.google.android.gms.internal.ads.S9;

/** Stand-in for the measurement SDK's internal logger: one channel per level. */
public class Logger2 {
    public final S9 debug = new S9(android.util.Log.DEBUG);
    public final S9 verbose = new S9(android.util.Log.VERBOSE);
    public final S9 info = new S9(android.util.Log.INFO);
    public final S9 warn = new S9(android.util.Log.WARN);
    public final S9 warnMonitor = warn;
    public final S9 warnRemote = warn;
    public final S9 error = new S9(android.util.Log.ERROR);
    public final S9 errorMonitor = error;
    public final S9 errorRemote = error;
}
