/*
 * Implements Cache on a DiskLruCache in which every key holds a single value at index 0. Reads
 * hand back the snapshot's stream for that value, while writes go through an Editor whose output
 * stream is returned to the caller and remembered in openEditors until completeOutput closes it
 * and commits or aborts. clearCache deletes every entry and reopens the store with the saved
 * directory and size, which is why those constructor arguments are kept in fields.
 */
package com.lemon.faceu.common.utils.cache;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.jakewharton.disklrucache.DiskLruCache;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.StreamUtils;
import com.lm.components.log.Logger;
import com.lm.components.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class FuDiskCache implements Cache {
    DiskLruCache diskLruCache;
    String cacheDir;
    int mMaxSize;
    String cacheName;
    
    /**
     * Maps each stream handed out by newOutputStream back to its Editor; completeOutput needs the
     * very same stream instance to find it, and removes the pair once handled.
     */
    Map<OutputStream, DiskLruCache.Editor> openEditors;


    public FuDiskCache(String dir, int maxSize, String name) throws IOException {
        MethodCollector.i(77988);
        // App version 1 and value count 1: one file per entry, always addressed as index 0.
        diskLruCache = DiskLruCache.open(new File(dir),
                1,
                1,
                maxSize);

        cacheDir = dir;
        mMaxSize = maxSize;
        cacheName = name;
        openEditors = new HashMap<>();
        MethodCollector.o(77988);
    }

    /**
     * Any failure in get is logged and treated as a miss, so callers see null rather than an
     * exception; fileSize is filled only on a hit.
     */
    @Override
    public InputStream openStream(String key, StreamUtils.LongHolder fileSize) {
        MethodCollector.i(77989);
        DiskLruCache.Snapshot snapShot = null;
        try {
            snapShot = diskLruCache.get(key);
        } catch (Throwable e) {
            Logger.e("FuDiskLruCache", "Exception on get key: " + key, e);
        }
        if (fileSize != null && snapShot != null) {
            fileSize.value = snapShot.getLength(0);
        }
        // Only the value stream leaves this method, so closing that stream is the caller's duty.
        InputStream inputStream = snapShot != null ? snapShot.getInputStream(0) : null;
        MethodCollector.o(77989);
        return inputStream;
    }

    /**
     * Wraps every failure of edit in an IOException so callers deal with one exception type.
     */
    @Override
    public OutputStream newOutputStream(final String key) throws IOException {
        MethodCollector.i(77990);
        DiskLruCache.Editor editor = null;
        try {
            editor = diskLruCache.edit(key);
        } catch (Throwable e) {
            Logger.e("FuDiskLruCache", "newOutputStream error", e);
            IOException exp = new IOException("DiskLruCache edit in newOutputStream");
            MethodCollector.o(77990);
            throw exp;
        }

        // DiskLruCache gives a null editor when the same key is already being edited, so two
        // concurrent writes of one key fail here instead of sharing an editor.
        if (editor == null) {
            IOException exp = new IOException("can't get Editor for key: " + key);
            MethodCollector.o(77990);
            throw exp;
        }

        OutputStream outputStream = editor.newOutputStream(0);
        openEditors.put(outputStream, editor);

        MethodCollector.o(77990);
        return outputStream;
    }

    /**
     * Unknown or null streams are ignored; for a known one the order is flush, close, drop from
     * the map, then commit or abort, so the editor is never reached twice.
     */
    @Override
    public void completeOutput(OutputStream outputStream, boolean shouldCommit) throws IOException {
        MethodCollector.i(77991);
        if (outputStream == null) {
            MethodCollector.o(77991);
            return;
        }
        DiskLruCache.Editor editor = openEditors.get(outputStream);
        if (editor == null) {
            MethodCollector.o(77991);
            return;
        }

        if (outputStream instanceof FileOutputStream) {
            outputStream.flush();
        }
        IoUtils.closeQuietly(outputStream);

        openEditors.remove(outputStream);
        try {
            // Only an IllegalStateException from the editor is swallowed and logged; an
            // IOException from commit reaches the caller, which copyStreamToCache treats as a
            // failed write.
            if (shouldCommit) {
                editor.commit();
            } else {
                editor.abortUnlessCommitted();
            }
        } catch (IllegalStateException e) {
            Logger.i("FuDiskLruCache", "completeOutput error:" + e.toString());
        }
        MethodCollector.o(77991);
    }

    /**
     * Failures are logged and not thrown, so callers cannot tell whether the entry was removed.
     */
    @Override
    public void removeEntry(String key) {
        MethodCollector.i(77992);
        try {
            diskLruCache.remove(key);
        } catch (IOException e) {
            ErrorLogger.logException(e);
            Logger.e("FuDiskLruCache", "delete cache failed:%s", e.getMessage());
        }
        MethodCollector.o(77992);
    }

    /**
     * Returns the bytes the DiskLruCache currently counts as stored.
     */
    public long getSize() {
        MethodCollector.i(77993);
        long currentSize = diskLruCache.size();
        MethodCollector.o(77993);
        return currentSize;
    }

    /**
     * delete wipes the directory and closes the store, so it is reopened with the same directory
     * and limit to keep this object usable afterwards.
     */
    public void clearCache() {
        MethodCollector.i(77994);
        if (null != diskLruCache) {
            try {
                diskLruCache.delete();
                diskLruCache = DiskLruCache.open(new File(cacheDir),
                        1,
                        1,
                        mMaxSize);
                Logger.i("FuDiskLruCache", "delete cache success");
            } catch (IOException e) {
                Logger.e("FuDiskLruCache", "delete cache failed:" + e);
            }
        }
        MethodCollector.o(77994);
    }
}
