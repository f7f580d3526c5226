/*
 * Extends Android's LruCache so that an optional listener hears about each entry that leaves the
 * cache through eviction, clear or remove, but not when put replaces a key's value.
 */
package com.draletro.beauty.gallery.model;

import android.util.LruCache;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class EvictingLruCache<K, O> extends LruCache<K, O> {
    EvictionListener<K, O> listener;

    public interface EvictionListener<K, O> {
        void onEvicted(K key, O value);
    }

    public EvictingLruCache(int maxSize, EvictionListener<K, O> evictionListener) {
        super(maxSize);
        this.listener = evictionListener;
    }

    @Override
    public void trimToSize(int maxSize) {
        MethodCollector.i(70212);
        super.trimToSize(maxSize);
        MethodCollector.o(70212);
    }

    public void clear() {
        MethodCollector.i(70211);
        // LruCache evicts until its size is at most the given maximum, so trimming to -1 drops
        // every entry, and each removal reaches the listener.
        trimToSize(-1);
        MethodCollector.o(70211);
    }

    public void putNonNull(K key, O value) {
        MethodCollector.i(70210);
        // LruCache.put throws on a null value, so a null is skipped and any existing entry under
        // key is left as it is.
        if (value == null) {
            MethodCollector.o(70210);
        } else {
            put(key, value);
            MethodCollector.o(70210);
        }
    }

    @Override
    protected void entryRemoved(boolean evicted, K key, O oldValue, O newValue) {
        MethodCollector.i(70213);
        super.entryRemoved(evicted, key, oldValue, newValue);
        EvictionListener<K, O> evictionListener = this.listener;
        // Only notify when the entry was evicted or removed, not replaced
        if (evictionListener != null && newValue == null) {
            evictionListener.onEvicted(key, oldValue);
        }
        MethodCollector.o(70213);
    }

    @Override
    protected int sizeOf(K key, O value) {
        MethodCollector.i(70214);
        // The default size of an entry is 1, so maxSize counts entries.
        int size = super.sizeOf(key, value);
        MethodCollector.o(70214);
        return size;
    }
}
