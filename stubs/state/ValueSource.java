package state;

/** Stand-in for an R8-merged library value source type. */
public interface ValueSource {
}
