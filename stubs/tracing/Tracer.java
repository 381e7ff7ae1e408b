package tracing;

/** Stand-in for an R8-merged library trace recorder interface. */
public interface Tracer {
    void record(String name, long time);
}
