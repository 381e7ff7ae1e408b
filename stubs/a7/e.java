package a7;

/** Stand-in for the transport runtime's internal double-check provider (R8 name a7.e); returns its argument. */
public final class e {
    public static Object a(Object provider) {
        return provider;
    }
}
