/*
 * Pins DecodePath's three type parameters to Object; arguments pass through unchanged.
 */
package engine;

import androidx.core.util.Pools;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import java.util.List;

/** Stand-in name (R8-merged) for Glide's DecodePath. */
public class DecodeStep extends DecodePath<Object, Object, Object> {
    public DecodeStep(Class<Object> dataClass, Class<Object> resourceClass, Class<Object> transcodeClass,
            List<? extends ResourceDecoder<Object, Object>> decoders, ResourceTranscoder<Object, Object> transcoder,
            Pools.Pool<List<Throwable>> listPool) {
        super(dataClass, resourceClass, transcodeClass, decoders, transcoder, listPool);
    }
}
