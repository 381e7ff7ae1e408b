package C2;

/** Stand-in for an R8-renamed callback interface (C2.n) of the screens that built TypedDelegate. */
public interface n {
    void a(String error);
    void b();
    void u();
}
