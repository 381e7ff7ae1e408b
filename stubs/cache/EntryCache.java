package cache;

/** Stand-in for an R8-merged library cache type. */
public interface EntryCache {
}
