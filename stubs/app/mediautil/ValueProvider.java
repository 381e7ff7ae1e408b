package app.mediautil;

/** Stand-in for an R8-merged library value provider. */
public interface ValueProvider {
    Object currentValue();
}
