/*
 * Holds a CacheMap and an AtomicReference for each instance, both created empty, and one default
 * LoadChain shared by every instance.
 */
package registry.binding;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cache.CacheMap;

import engine.DecodeStep;
import engine.LoadChain;

import transcode.PassThroughTranscoder;

public final class ResolverRegistry {
    public final CacheMap decoderCache = new CacheMap();
    public final AtomicReference lastRequestKey = new AtomicReference();
    /**
     * Built once when the class loads, with Object.class in every class slot and one DecodeStep
     * that has an empty list, a PassThroughTranscoder(0) and null as its last argument.
     */
    public static final LoadChain
            DEFAULT_REGISTRY =
            new LoadChain(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(
                            new DecodeStep(
                                    Object.class,
                                    Object.class,
                                    Object.class,
                                    Collections.emptyList(),
                                    new PassThroughTranscoder(0),
                                    null)),
                    null);
}
