/*
 * Base for bridge-lifecycle-bound loaders that hold the MemoryCache they fill.
 */
package com.bytedance.sdk.bridge.auth.filter;

import com.bytedance.sdk.bridge.BridgeLifecycleHost;

/**
 * Description:
 * <p>
 * 为缓存提供加载的能力
 */
public abstract class CacheLoader<T, B extends CacheValue> extends BridgeLifecycleHost {

    protected MemoryCache<T, B> cache;

    public CacheLoader(MemoryCache<T, B> cache) {
        this.cache = cache;
    }

}
