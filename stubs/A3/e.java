package A3;

/** Stand-in for a transport runtime internal provider (R8 name A3.e). */
public final class e {
    public e(Object a, int kind, Object b, Object c) {
    }
}
