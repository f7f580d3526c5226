/*
 * Runs thumbnail decodes one at a time on a given looper. Requests become DecodeTasks in a pending
 * list, and the decoding flag allows at most one task in flight. processNext takes the first
 * pending task and posts it at the front of the handler queue as message 2. Handling that message
 * decodes the task and calls processNext again, so tasks run one after another. A decode tries the
 * disk cache first, then MediaThumbnails, and new bitmaps are saved to disk. When the list is
 * empty, the pending paths are cleared and the disk cache is synced.
 */
package com.draletro.beauty.gallery.model;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draletro.beauty.gallery.GalleryConstants;
import com.lm.components.log.Logger;
import com.lm.components.utils.MiscUtils;

import java.lang.ref.WeakReference;

public final class ThumbCache {
    private final static String TAG = "CacheService";
    /**
     * Message 1 carries a DecodeRequest to enqueue, and message 2 carries a DecodeTask to run.
     */
    CacheHandler handler;
    GalleryCache diskCache;
    volatile boolean decoding;

    /**
     * pendingPaths is used to skip duplicate requests; pendingTasks is the queue of work, oldest
     * first.
     */
    SynchronizedLinkedList<String> pendingPaths = new SynchronizedLinkedList<>();
    SynchronizedLinkedList<DecodeTask> pendingTasks = new SynchronizedLinkedList<>();

    public ThumbCache(Looper looper) {
        this.diskCache = new GalleryCache(50, GalleryConstants.cacheDirPrefix + "gallery-thumb");
        handler = new CacheHandler(looper, this);
    }

    /**
     * A null task clears the flag and moves on, so the chain does not stall. Sending at the front
     * of the queue makes the decode run before requests that are already waiting.
     */
    void runTask(DecodeTask task) {
        if (task == null) {
            Logger.e(TAG, "obj is null");
            decoding = false;
            processNext();
            return;
        }
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(2, task));

    }

    /**
     * A path that is already pending is not queued again. Above 60 pending paths, the oldest path
     * and oldest task are dropped before the new one is added. Example: 61 pending becomes 60,
     * then 61 again.
     */
    void enqueueRequest(DecodeRequest request) {
        if (pendingPaths.containsSafe(request.filePath)) {
            processNext();
            return;
        }
        if (pendingPaths.size() > 60) {
            if (!pendingPaths.isEmpty()) {
                pendingPaths.removeFirstSafe();
            }
            if (!pendingTasks.isEmpty()) {
                pendingTasks.removeFirstSafe();
            }
        }
        pendingPaths.add(request.filePath);
        pendingTasks.add(new DecodeTask(request.filePath, request.mediaType, request.cacheKey, request.timestamp));
        processNext();
    }

    /**
     * The decoding flag is cleared only after decode returns, so processNext can start the next
     * task.
     */
    void finishTask(DecodeTask task) {
        task.decode();
        decoding = false;
        processNext();
    }

    void processNext() {
        if (decoding) {
            Logger.w(TAG, "is decoding now, wait a minute");
            return;
        }
        if (pendingTasks != null && pendingTasks.size() > 0) {
            decoding = true;
            runTask(pendingTasks.pollFirstSafe());
        } else {
            pendingPaths.clear();
            diskCache.sync();
        }
    }

    public void release() {
        diskCache.release();
    }

    /**
     * Removes only queued requests (message 1); a task already posted as message 2 still runs.
     */
    public void cancelPending() {
        handler.removeMessages(1);
    }

    static class CacheHandler extends Handler {
        /**
         * The weak reference keeps the handler from holding the cache alive. Messages that arrive
         * after the cache has been collected are ignored.
         */
        WeakReference<ThumbCache> owner;

        public CacheHandler(Looper looper, ThumbCache service) {
            super(looper);
            owner = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            final ThumbCache service = owner.get();
            if (service == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    service.enqueueRequest((DecodeRequest) msg.obj);
                    break;
                }
                case 2: {
                    service.finishTask((DecodeTask) msg.obj);
                    break;
                }
            }
        }
    }

    public static class DecodeRequest {
        String filePath;
        int mediaType;
        String cacheKey;
        long timestamp;
    }

    class DecodeTask {
        String filePath;
        String cacheKey;
        long timestamp;
        Bitmap bitmap;
        int cacheLevel;
        int mediaType;

        public DecodeTask(String filePath, int mediaType, String cacheKey, long timestamp) {
            this(filePath, mediaType, cacheKey, timestamp, 12288);
        }

        public DecodeTask(String filePath, int mediaType, String cacheKey, long timestamp, int cacheLevel) {
            this.filePath = filePath;
            this.timestamp = timestamp;
            this.cacheKey = cacheKey;
            this.cacheLevel = cacheLevel;
            this.mediaType = mediaType;
        }

        /**
         * The path leaves pendingPaths whether or not decoding succeeds, so a failed path can be
         * requested again. A successful bitmap is handed to put and the task's reference to it is
         * dropped.
         */
        public void decode() {
            this.bitmap = diskCache.loadFromDisk(this.cacheKey);
            if (bitmap != null) {
                Logger.d(TAG, "get bmp from disk cache ok, filePath[%s]", this.filePath);
            } else {
                this.bitmap = MediaThumbnails.getThumbnail(this.timestamp, this.mediaType, this.filePath, this.cacheKey, 12288);
                if (this.bitmap != null) {
                    diskCache.saveToDisk(this.cacheKey, bitmap);
                }
            }

            pendingPaths.removeSafe(filePath);
            Logger.v(TAG, "remove mFilePathInService at position 0 : now position:[%d]", pendingPaths.size());

            if (this.bitmap == null) {
                Logger.e(TAG, "decode file failed, %s ", this.filePath);
                return;
            } else {
                diskCache.put(this.filePath, this.bitmap, this.cacheLevel);
                this.bitmap = null;
            }
        }

        /**
         * Equality and hash use only the file path, with null treated as empty.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }

            if (this == obj) {
                return true;
            }

            if (obj instanceof DecodeTask) {
                DecodeTask task = (DecodeTask) obj;
                return MiscUtils.nullToEmpty(filePath).equals(task.filePath);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            return MiscUtils.nullToEmpty(filePath).hashCode();
        }
    }
}
