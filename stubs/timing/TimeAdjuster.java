package timing;

/** Stand-in for an R8-merged library time adjuster interface. */
public interface TimeAdjuster {
    long adjust(long value);
}
