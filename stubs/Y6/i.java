package Y6;

/** Stand-in for a transport runtime internal provider (R8 name Y6.i). */
public final class i {
    public static final Object b = new Object();
}
