package a3;

/** Stand-in for an R8-renamed callback interface (a3.b_2) of the screens that built TypedDelegate. */
public interface b_2 {
    void t();
}
