package load;

/** Stand-in name (R8-merged) for Glide's ResourceEncoder, as Glide's resource encoder registry entries hold it. */
public interface TypeEncoder<T> extends com.bumptech.glide.load.ResourceEncoder<T> {
}
