package load;

/** Stand-in name (R8-merged) for Glide's ResourceDecoder, as Glide's decoder registry entries hold it. */
public interface TypeDecoder<T, Z> extends com.bumptech.glide.load.ResourceDecoder<T, Z> {
}
