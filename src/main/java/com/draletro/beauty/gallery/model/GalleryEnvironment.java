/*
 * Holds one lazily built set of gallery services: a task helper, a worker-thread manager, a decode
 * handler running on that manager's decode looper, and settings. Static getters route through
 * getInstance, so the first call builds the set. A reference count guards teardown. releaseAll
 * quits the worker thread, releases the decode handler and drops the instance, and the next getter
 * then builds a fresh set.
 */
package com.draletro.beauty.gallery.model;

public final class GalleryEnvironment {
    GalleryTaskHelper taskHelper;
    GalleryHandlerThreadManager workerThread;
    GalleryDecodeHandler decodeHandler;
    com.draletro.beauty.gallery.GallerySettings gallerySettings;
    static GalleryEnvironment instance;

    /**
     * Fields are always null here, so the null checks always create; the decode handler's looper
     * backs decodeHandler, so workerThread must come first.
     */
    GalleryEnvironment () {
        if (taskHelper == null) {
            taskHelper = new GalleryTaskHelper();
        }
        if (workerThread == null) {
            workerThread = new GalleryHandlerThreadManager();
        }
        if (decodeHandler == null) {
            decodeHandler = new GalleryDecodeHandler(workerThread.getDecodeHandler().getLooper());
        }
        gallerySettings = new com.draletro.beauty.gallery.GallerySettings();
    }

    public static GalleryEnvironment getInstance() {
        if (instance == null) {
            instance = new GalleryEnvironment();
        }
        return instance;
    }

    /**
     * Re-reads the albums (InitializeThread calls it after moving the picture folder); album
     * listeners get the new list.
     */
    public void refresh() {
        taskHelper.resetQuery();
        taskHelper.queryAlbums();
    }

    public static GalleryDecodeHandler getDecodeHandler() {
        return getInstance().decodeHandler;
    }

    public static GalleryTaskHelper getTaskHelper() {
        return getInstance().taskHelper;
    }

    public static GalleryHandlerThreadManager getWorkerThread() {
        return getInstance().workerThread;
    }

    public static com.draletro.beauty.gallery.GallerySettings getGallerySettings() {
        return getInstance().gallerySettings;
    }

    static void releaseAll() {
        getInstance().taskHelper = null;
        if (getInstance().decodeHandler != null) {
            getInstance().decodeHandler.release();
            getInstance().decodeHandler = null;
        }
        getInstance().workerThread.quit();
        getInstance().workerThread = null;
        // Clearing instance makes the next getInstance construct new components instead of
        // returning the released ones.
        instance = null;
    }

    /**
     * Counts initialize calls not yet matched by releaseRef; it is never decremented below zero.
     */
    static int refCount = 0;

    public static void initialize() {
        synchronized (GalleryEnvironment.class) {
            refCount++;
        }
    }

    public static void releaseRef(boolean releaseAll) {
        synchronized (GalleryEnvironment.class) {
            if (refCount > 0) {
                refCount--;
            }
            // Teardown needs both the flag and a zero count. After two initialize calls, the first
            // releaseRef(true) leaves 1 and keeps everything, and the second reaches 0 and
            // releases all. releaseRef(false) only decrements.
            if (releaseAll && (refCount == 0)) {
                releaseAll();
            }
        }
    }
}
