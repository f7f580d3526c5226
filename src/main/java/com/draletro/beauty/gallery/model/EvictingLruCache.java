package com.draletro.beauty.gallery.model;

import android.util.LruCache;

import com.bytedance.frameworks.apm.trace.MethodCollector;

/**
 * Size and trimming come from the base cache; this subclass only adds a callback for entries that
 * leave the cache.
 */
public class EvictingLruCache<K, O> extends LruCache<K, O> {
    EvictionListener<K, O> listener;

    public interface EvictionListener<K, O> {
        void onEvicted(K k, O o);
    }

    public EvictingLruCache(int i, EvictionListener<K, O> evictionListener) {
        super(i);
        this.listener = evictionListener;
    }

    @Override
    public void trimToSize(int i) {
        MethodCollector.i(70212);
        super.trimToSize(i);
        MethodCollector.o(70212);
    }

    /**
     * A target size of -1 is below any total, so every entry is trimmed and each one reaches the
     * listener.
     */
    public void clear() {
        MethodCollector.i(70211);
        trimToSize(-1);
        MethodCollector.o(70211);
    }

    /**
     * A null value is dropped silently instead of being stored.
     */
    public void putNonNull(K k, O o) {
        MethodCollector.i(70210);
        if (o == null) {
            MethodCollector.o(70210);
        } else {
            put(k, o);
            MethodCollector.o(70210);
        }
    }

    @Override
    protected void entryRemoved(boolean z, K k, O o, O o2) {
        MethodCollector.i(70213);
        super.entryRemoved(z, k, o, o2);
        EvictionListener<K, O> evictionListener = this.listener;
        // Only notify when the entry was evicted or removed, not replaced
        if (evictionListener != null && o2 == null) {
            evictionListener.onEvicted(k, o);
        }
        MethodCollector.o(70213);
    }

    @Override
    protected int sizeOf(K k, O o) {
        MethodCollector.i(70214);
        int sizeOf = super.sizeOf(k, o);
        MethodCollector.o(70214);
        return sizeOf;
    }
}
