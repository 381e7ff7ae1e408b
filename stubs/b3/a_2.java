package b3;

/** Stand-in for an R8-renamed callback interface (b3.a_2) of the screens that built TypedDelegate. */
public interface a_2 {
}
