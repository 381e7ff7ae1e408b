/*
 * Pins LoadPath's type parameters to Object, forwarding arguments unchanged.
 */
package engine;

import androidx.core.util.Pools;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import java.util.List;

/** Stand-in name (R8-merged) for Glide's LoadPath. */
public class LoadChain extends LoadPath<Object, Object, Object> {
    public LoadChain(Class<Object> dataClass, Class<Object> resourceClass, Class<Object> transcodeClass,
            List<DecodePath<Object, Object, Object>> decodePaths, Pools.Pool<List<Throwable>> listPool) {
        super(dataClass, resourceClass, transcodeClass, decodePaths, listPool);
    }
}
