package com.draletro.beauty.libstorage.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values set here are written to storage later, on the given looper, in batches of at most
 * batchSize entries: the writer's preWrite opens a batch (false: storage closed, nothing is
 * written), write stores one entry, postWrite commits. A newer value for a key replaces the queued
 * one; a null value deletes the key.
 */
public class AsyncWriteCache<K, V> {
    public interface Writer<K, V> {
        boolean preWrite();

        void write(AsyncWriteCache<K, V> cache, Entry<K, V> entry);

        void postWrite();
    }

    /** One queued write: op 1 stores values under key, op 2 deletes key. */
    public static class Entry<K, V> {
        public K key;
        public V values;
        public int op;
    }

    private final Writer<K, V> writer;
    private final Handler handler;
    private final int batchSize;
    private final LinkedHashMap<K, Entry<K, V>> pending = new LinkedHashMap<>();
    private boolean scheduled;
    private boolean released;

    private final Runnable batchTask = new Runnable() {
        @Override
        public void run() {
            boolean more;
            synchronized (AsyncWriteCache.this) {
                scheduled = false;
                writeBatch(batchSize);
                more = !pending.isEmpty() && !released;
                if (more) {
                    scheduled = true;
                }
            }
            if (more) {
                handler.post(this);
            }
        }
    };

    public AsyncWriteCache(Writer<K, V> writer, Looper looper, int batchSize) {
        if (writer == null || looper == null) {
            throw new IllegalArgumentException("writer and looper must not be null");
        }
        this.writer = writer;
        this.handler = new Handler(looper);
        this.batchSize = batchSize > 0 ? batchSize : 1;
    }

    public void set(K key, V value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            if (released) {
                return;
            }
            Entry<K, V> entry = new Entry<>();
            entry.key = key;
            entry.values = value;
            entry.op = value == null ? 2 : 1;
            pending.put(key, entry);
            if (!scheduled) {
                scheduled = true;
                handler.post(batchTask);
            }
        }
    }

    /**
     * Stops the cache: with force the queued entries are written first, on the calling thread;
     * without it they are dropped.
     */
    public void release(boolean force) {
        synchronized (this) {
            if (force) {
                writeBatch(Integer.MAX_VALUE);
            }
            pending.clear();
            released = true;
            handler.removeCallbacks(batchTask);
        }
    }

    /** Writes up to max queued entries as one batch; called with the lock held. */
    private void writeBatch(int max) {
        if (pending.isEmpty() || !writer.preWrite()) {
            return;
        }
        List<Entry<K, V>> batch = new ArrayList<>();
        Iterator<Map.Entry<K, Entry<K, V>>> it = pending.entrySet().iterator();
        while (it.hasNext() && batch.size() < max) {
            batch.add(it.next().getValue());
            it.remove();
        }
        for (Entry<K, V> entry : batch) {
            writer.write(this, entry);
        }
        writer.postWrite();
    }
}
