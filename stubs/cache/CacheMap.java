package cache;

/** Stand-in name (R8-merged) for the ArrayMap Glide's load path cache keeps. */
public class CacheMap extends androidx.collection.ArrayMap<Object, Object> {
}
