/*
 * Caches values in memory under a string built from the request parameters, in a 16-entry LRU map
 * with a ten-minute lifetime. get returns a fresh hit at once, after calling onCacheHit. Otherwise
 * it fills the CacheRequest, calls the subclass's load and returns null. The loader later calls
 * complete, which stamps the time and puts the value, firing onCacheHit for that target.
 */
package com.bytedance.sdk.bridge.auth.filter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description:
 * <p>
 * 在内存中存储的泛型缓存。
 */
public abstract class MemoryCache<T, B extends CacheValue> {

    /**
     * 采用最大容量为 16 的 LRU Map 作为缓存实体
     */
    protected final Map<String, B> entries = new LruMap<>(16, 16);

    /**
     * 缓存有效期，单位为 ms
     */
    protected final long expireMillis = 10 * 60 * 1000;

    /**
     * Joins values with "_" in the map's iteration order, so values "a" and "b" give "a_b". An
     * empty map gives null, which LinkedHashMap accepts as a key.
     */
    protected String buildKey(Map<String, String> parameters) {
        StringBuilder keyBuilder = new StringBuilder();
        for (String value : parameters.values()) {
            keyBuilder.append(value).append("_");
        }
        if (parameters.size() > 0) {
            keyBuilder = new StringBuilder(keyBuilder.substring(0, keyBuilder.length() - "_".length()));
            return keyBuilder.toString();
        }
        return null;
    }

    /**
     * 从缓存中获取一个对象，如果缓存命中则会马上返回一个缓存对象，否则会通过加载请求来获取对应的对象。
     *
     * @param parameters {@link Map} 类型的参数，用于生成缓存的 key
     * @param request    观察加载结果的 {@link CacheRequest}
     */
    public B get(T t, Map<String, String> parameters, CacheRequest<T, B> request) {
        String key = buildKey(parameters);
        B value = entries.get(key);
        // An expired entry is not removed here. It stays until load completes and overwrites it or
        // the LRU evicts it.
        if (value != null && (System.currentTimeMillis() - value.timestamp) < expireMillis) {
            onCacheHit(t, value);
            return value;
        }
        request.key = key;
        request.target = t;
        request.owner = this;
        load(parameters, request);
        return null;
    }

    protected abstract void onCacheHit(T t, B b);

    /**
     * 将 CacheValue 存入缓存，并回调 onCacheHit
     */
    public void put(String key, T t, B b) {
        entries.put(key, b);
        onCacheHit(t, b);
    }

    protected abstract void load(Map<String, String> parameters, CacheRequest<T, B> request);

    /**
     * 该对象持有对缓存的引用，可以供加载请求的实现类在加载完成以后通知缓存加载数据完成。
     */
    public static class CacheRequest<T, B extends CacheValue> {

        public String key;

        public MemoryCache<T, B> owner;

        public T target;

        /**
         * 加载请求完成后，需要调用该接口以通知缓存加载结果。
         */
        public void complete(B value) {
            // A null result is ignored: nothing is cached and onCacheHit is not called.
            if (value != null) {
                value.timestamp = System.currentTimeMillis();
                owner.put(key, target, value);
            }
        }
    }

    private static class LruMap<K, V> extends LinkedHashMap<K, V> {
        final int maxSize;

        public LruMap(int maxSize, int initialCapacity) {
            this(maxSize, initialCapacity, false);
        }

        public LruMap(int maxSize, int initialCapacity, boolean accessOrder) {
            // The map is always built in access order, so each get moves an entry to the end.
            // After a put, removeEldestEntry drops the least recently used entry once size passes
            // maxSize, so the 17th key evicts one.
            super(initialCapacity, 0.75f, true);
            if (maxSize <= 0) {
                throw new IllegalArgumentException("maxSize <= 0");
            }
            this.maxSize = maxSize;
        }

        @Override
        protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > maxSize;
        }
    }

}
