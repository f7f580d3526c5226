/*
 * Keeps decoded gallery bitmaps in two levels: a capacity-bounded in-memory LRU of soft-referenced
 * entries, and a disk cache in the given folder. put stores an entry in memory and tells the
 * listener registered for that key. saveToDisk and loadFromDisk go through the disk cache by the
 * key's String hash. Bitmaps evicted from memory are recycled on the main thread. After release
 * both caches are null, so put, saveToDisk and sync do nothing and loadFromDisk returns null.
 */
package com.draletro.beauty.gallery.model;

import android.graphics.Bitmap;

import com.lm.components.log.Logger;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public final class GalleryCache {
    public interface CacheListener {
        public void onBitmapLoaded(String path, Bitmap bitmap);
    }
    EvictingLruCache<String, CacheEntry> memoryCache;
    DiskCache diskCache;
    ConcurrentHashMap<String, CacheListener> listeners = new ConcurrentHashMap<String, CacheListener>();

    class CacheEntry {
        /**
         * Held softly, so the garbage collector may clear it under memory pressure, and getBitmap
         * then returns null.
         */
        SoftReference<Bitmap> bitmapRef;
        int type;
        public CacheEntry(Bitmap bitmap, int type) {
            bitmapRef = new SoftReference<Bitmap>(bitmap);
            this.type = type;
        }

        public Bitmap getBitmap() {
            return bitmapRef.get();
        }

    }

    private void createCaches(int capacity, String cacheFolder) {
        memoryCache = new EvictingLruCache<String, CacheEntry>(capacity, new EvictingLruCache.EvictionListener<String, CacheEntry>() {
            // Recycling is posted rather than done inline. The checks inside skip an entry that is
            // null or whose bitmap was already cleared by the garbage collector.
            public void recycleEntry(final String key, final CacheEntry entry) {
                // evicted bitmaps are recycled on the main thread
                GalleryEnvironment.getWorkerThread().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (entry == null) {
                            return;
                        }
                        if (entry.getBitmap() == null) {
                            return;
                        }
                        entry.getBitmap().recycle();
                    }
                });
            }

            @Override
            public void onEvicted(String key, CacheEntry cacheEntry) {
                recycleEntry(key, cacheEntry);
            }
        });
        diskCache = DiskCache.open(new File(cacheFolder));
    }

    public void put(String key, Bitmap decodedBitmap, int type) {
        if (memoryCache == null) {
            return;
        }
        memoryCache.putNonNull(key, new CacheEntry(decodedBitmap, type));
        notifyListener(key, decodedBitmap);
    }

    public void sync() {
        if (diskCache != null) {
            diskCache.sync();
        }
    }

    void notifyListener(String key, Bitmap bitmap) {
        // Listeners are looked up by the exact cache key. Without one the bitmap stays cached and
        // only an error is logged.
        CacheListener notifier = listeners.get(key);
        if (notifier != null) {
            notifier.onBitmapLoaded(key, bitmap);
        } else {
            Logger.e("GalleryCache", "no listener for path:" + key);
        }
    }

    public void saveToDisk(String key, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        if (diskCache == null) {
            return;
        }
        // Uses the same key.hashCode() as loadFromDisk, so a bitmap saved under a path is read
        // back under that path.
        diskCache.put(key.hashCode(), bitmap);
    }

    public void release() {
        if (memoryCache != null) {
            memoryCache.clear();
            memoryCache = null;
        }
        if (diskCache != null) {
            diskCache.quit();
            diskCache = null;
        }
    }

    public Bitmap loadFromDisk(String key) {
        if (diskCache == null) {
            return null;
        }
        return diskCache.get(key.hashCode());
    }


    public GalleryCache(int capacity, String cacheFolder) {
        createCaches(capacity, cacheFolder);
    }
}
