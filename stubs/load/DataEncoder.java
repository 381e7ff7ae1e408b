package load;

/** Stand-in name (R8-merged) for Glide's data Encoder, as Glide's encoder registry entries hold it. */
public interface DataEncoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
