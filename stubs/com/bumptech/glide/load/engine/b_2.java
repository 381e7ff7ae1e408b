package com.bumptech.glide.load.engine;

/** Stand-in for Glide's package-private DecodeJob as built by its factory (R8 name b_2). */
public final class b_2 {
    public final Object diskCacheProvider;
    public final androidx.core.util.Pools.Pool<?> pool;

    public b_2(Object diskCacheProvider, androidx.core.util.Pools.Pool<?> pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
