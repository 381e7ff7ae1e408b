package binding;

/** Stand-in for an R8-merged library value made by a provider. */
public final class Binding {
    public final int kind;

    public Binding(int kind) {
        this.kind = kind;
    }
}
