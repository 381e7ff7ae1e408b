package app.ads;

/** Stand-in for the ads SDK's internal singletons (R8 name p_2). */
public final class p_2 {
    public static final p_2 f = new p_2();
    public final Object a = new Object();
    public final Version d = new Version();

    /** The SDK version info. */
    public static final class Version {
        public final String afmaVersion = "";
    }
}
