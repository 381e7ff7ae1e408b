package S7;

/** Stand-in for an R8-merged ads SDK helper (S7.f_2); it keeps its value only. */
public final class f_2 {
    public final Object value;

    public f_2(Object value) {
        this.value = value;
    }
}
