package e2;

/** Stand-in for a transport runtime internal provider (R8 name e2.b_2). */
public final class b_2 {
    public b_2(Object provider, int kind) {
    }
}
