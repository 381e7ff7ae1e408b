package Q;

/** Stand-in for an R8-renamed callback interface (Q.t_2) of the screens that built TypedDelegate. */
public interface t_2 {
    void d();
    void g();
}
