/*
 * Keeps the latest value per key in an LRU cache and hands each change to a CacheWriter that
 * applies it to the database. set drops a value equal to the cached one and otherwise records a
 * CacheOperation keyed by its key, so a newer pending change replaces an older one. enqueue then
 * posts the operation on the flush timer's looper as a SingleUpdateTask, which writes it and ends
 * its own batch. flushAll drains the pending map through the writer under the instance lock,
 * either completely or until the batch timer fires. The writer's isReady gates each write, and
 * operations stay pending while it returns false.
 */
package com.draletro.beauty.libstorage.storage;

import android.os.Looper;
import android.util.LruCache;

import com.draletro.beauty.libstorage.utils.TimeoutHandler;
import com.lm.components.log.Logger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 本地缓存定时写入数据库缓存类
 */
public class WriteBackCache<K, V> {
    final LruCache<K, ValueHolder<V>> valueCache;
    /**
     * Insertion-ordered, so flushAll writes keys in the order they first became pending; putting
     * an existing key again keeps its original position.
     */
    final LinkedHashMap<K, CacheOperation<K, V>> pendingOperations;
    final CacheWriter<K, V> writer;
    final TimeoutHandler flushTimer;
    final TimeoutHandler batchTimer;
    final long flushDelay;
    final long batchTimeout;
    final long maxSize;
    /**
     * Set by the batch timer callback and read by the flush loop; volatile so the loop sees the
     * change.
     */
    volatile boolean timedOut;

    public WriteBackCache(CacheWriter<K, V> cacheWriter, Looper mainLooper, int cacheSize) {
        // Defaults: 40 for maxSize and 20000 for both the flush delay and the batch timeout.
        this(cacheWriter, mainLooper, cacheSize, 40, 20000, 20000);
    }

    public WriteBackCache(CacheWriter<K, V> cacheWriter, Looper mainLooper, int cacheSize,
                          final int maxSize, long flushDelay, long batchTimeout) {
        pendingOperations = new LinkedHashMap<>();
        timedOut = false;
        if (cacheWriter == null) {
            throw new IllegalArgumentException("arg mWriter can not be null!");
        } else if (mainLooper == null) {
            throw new IllegalArgumentException("arg looper can not be null!");
        } else if (cacheSize <= 0) {
            throw new IllegalArgumentException("arg size can not be <= 0!");
        } else {
            this.writer = cacheWriter;
            this.valueCache = new LruCache<>(cacheSize);
            // 最大批量数固定为0，每次写入都单独提交
            this.maxSize = 0L;
            // A non-positive delay falls back to 20000; flushDelay 0 gives 20000.
            long delay = flushDelay;
            if (flushDelay <= 0L) {
                delay = 20000L;
            }

            this.flushDelay = delay;
            long timeout = batchTimeout;
            if (batchTimeout <= 0L) {
                timeout = 20000L;
            }

            this.batchTimeout = timeout;
            flushTimer = new TimeoutHandler(mainLooper, new TimeoutHandler.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    WriteBackCache.this.flushAll(false);
                }
            });
            // The batch timer always uses the main looper, whatever looper argument is passed; the
            // flush timer uses the given one.
            batchTimer = new TimeoutHandler(Looper.getMainLooper(), new TimeoutHandler.OnTimeoutListener() {
                @Override
                public void onTimeout() {
                    WriteBackCache.this.timedOut = true;
                }
            });
        }
    }

    void enqueue(K k, CacheOperation<K, V> cacheOperation) {
        synchronized (this) {
            pendingOperations.put(k, cacheOperation);
            // With maxSize fixed at 0, only this branch runs. The operation also stays in
            // pendingOperations until a flushAll removes it.
            if (maxSize == 0L) {
                flushTimer.post(new SingleUpdateTask(k, cacheOperation));
            } else if (pendingOperations.size() > maxSize) {
                // 数组大小大于最大数值，立即刷新
                flushTimer.startTimeout(0L);
            } else if (flushTimer.isIdle()) {
                // 如果没有在TimeoutHandler中，重新倒数计时
                flushTimer.startTimeout(flushDelay);
            }
        }
    }

    // 刷新，数据库更新的核心函数
    public void flushAll(boolean force) {
        Logger.i("DWCache", "appendAll force: %b, tid: %d, mOperMap size: %d", force, Thread.currentThread().getId(), pendingOperations.size());
        synchronized (this) {
            if (!pendingOperations.isEmpty()) {
                // Returning here leaves every pending operation in place for a later flush.
                if (!writer.isReady()) {
                    return;
                }

                // 对数据库数据进行更新
                Iterator<Map.Entry<K, CacheOperation<K, V>>> iterator =
                    pendingOperations.entrySet().iterator();
                // A forced flush writes and removes every entry, with no time limit.
                if (force) {
                    while (iterator.hasNext()) {
                        writer.write(this, iterator.next().getValue());
                        iterator.remove();
                    }
                } else {
                    // 非强制刷新时，超时后停止本批次写入，剩余操作留待下次刷新
                    this.timedOut = false;
                    // The timer sets timedOut after batchTimeout. The loop checks the flag before
                    // each write, so the current write finishes and the remaining entries wait for
                    // the next flush.
                    this.batchTimer.startTimeout(this.batchTimeout);
                    while (!this.timedOut && iterator.hasNext()) {
                        writer.write(this, iterator.next().getValue());
                        iterator.remove();
                    }
                    // endBatch then runs once for all writes made in this call, including a batch
                    // cut short by the timeout.
                    this.batchTimer.cancelTimeout();
                }
                // SQLite数据更新完毕，更新commit
                writer.endBatch();
            }
        }
    }

    // 缓存刷新入口
    public boolean set(K key, V value) {
        if (key == null) {
            throw new NullPointerException("key == null");
        } else {
            // Calling set("a","x") twice returns true and then false. A first set("a", null) still
            // enqueues, because equals returns false when the cache has no entry.
            ValueHolder<V> cached = this.valueCache.get(key);
            ValueHolder<V> holder = new ValueHolder<>(value);
            // 比较新值和缓存中的对象是否相同，如果相同，直接返回
            if (holder.equals(cached)) {
                return false;
            } else {
                // 如果不同，刷新缓存
                this.valueCache.put(key, holder);
                CacheOperation<K, V> operation = new CacheOperation<>();
                operation.key = key;
                operation.values = value;
                // A null value becomes opType 2 and any other value becomes opType 1.
                operation.opType = value == null ? 2 : 1;
                this.enqueue(key, operation);
                return true;
            }
        }
    }

    /**
     * 缓存数据包装类
     */
    static class ValueHolder<V> {
        final V value;

        ValueHolder(V value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (other == null) {
                return false;
            } else if (!(other instanceof ValueHolder)) {
                return false;
            } else {
                ValueHolder<?> otherHolder = (ValueHolder<?>) other;
                // Two null values compare equal, so a repeated null set is dropped too.
                if (this.value == null) {
                    return otherHolder.value == null;
                } else {
                    return this.value.equals(otherHolder.value);
                }
            }
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /**
     * 单次更新处理类
     */
    private class SingleUpdateTask implements Runnable {
        private CacheOperation<K, V> operation;

        SingleUpdateTask(K key, CacheOperation<K, V> operation) {
            this.operation = operation;
        }

        @Override
        public void run() {
            if (this.operation == null) {
                Logger.e("DWCache", "update single mOper null");
            } else if (writer.isReady()) {
                // The operation is written only if the writer is ready; otherwise this task does
                // nothing, and the entry waits in the pending map for flushAll.
                Logger.v("DWCache", "update single value:" + this.operation.key + ":" + this.operation.values);
                // 数据库更新
                writer.write(WriteBackCache.this, this.operation);
                // 提交本次更新
                writer.endBatch();
            }
        }
    }

    // 回调函数
    public interface CacheWriter<K, V> {
        /**
         * flushAll calls this under the cache lock, once per operation, and then calls endBatch
         * once.
         */
        void write(WriteBackCache<K, V> cache, CacheOperation<K, V> cacheOperation);

        void endBatch();

        boolean isReady();
    }

    /**
     * 缓存更新操作类
     */
    public static class CacheOperation<K, V> {
        public K key;
        public V values;
        /**
         * 1 when set stored a non-null value, 2 when it stored null.
         */
        public int opType;
    }
}
