package functions;

/** Stand-in for an R8-merged library callback type. */
public interface Completion {
}
