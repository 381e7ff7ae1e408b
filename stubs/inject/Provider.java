package inject;

/** Stand-in for an R8-merged library provider interface. */
public interface Provider {
    Object get();
}
