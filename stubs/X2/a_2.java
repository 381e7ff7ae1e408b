package X2;

/** Stand-in for an R8-renamed callback interface (X2.a_2) of the screens that built TypedDelegate. */
public interface a_2 {
    void o();
}
