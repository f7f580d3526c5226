/*
 * Owns three background HandlerThreads, which the constructor starts, and hands out GalleryHandler
 * wrappers for their loopers and for the main looper. Each wrapper is built on first request and
 * then reused. Callers post Runnables through the post methods, which log and drop a null Runnable
 * instead of posting it. quit() stops the threads and clears the handler fields, so it belongs
 * last: after it, getDecodeHandler() returns null and the decode post and remove methods only log.
 */
package com.draletro.beauty.gallery.model;

import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lm.components.log.Logger;

public final class GalleryHandlerThreadManager {
    /**
     * Each thread is started at construction, while its handler stays null until the matching
     * getter builds it.
     */
    HandlerThread queryThread;
    GalleryHandler queryHandler;

    HandlerThread decodeThread;
    GalleryHandler decodeHandler;

    HandlerThread afterTakePicThread;
    GalleryHandler afterTakePicHandler;

    GalleryHandler mainHandler;

    public GalleryHandlerThreadManager() {
        // Tracing entry marker; each return path below first calls the exit marker with the same
        // id.
        MethodCollector.i(70181);
        Logger.d("GalleryHandlerThread", "galleryhandlerthread init");
        // Starting each thread here means getLooper() in the lazy getters finds a running thread;
        // getLooper() blocks until that thread has prepared its looper.
        decodeThread = new HandlerThread("gallery_decode", Process.THREAD_PRIORITY_BACKGROUND);
        decodeHandler = null;
        decodeThread.start();

        queryThread = new HandlerThread("gallery_query", 1);
        queryHandler = null;
        queryThread.start();

        afterTakePicThread = new HandlerThread("gallery_after_takepic", Process.THREAD_PRIORITY_DEFAULT);
        afterTakePicHandler = null;
        afterTakePicThread.start();
        MethodCollector.o(70181);
    }

    public void postToQueryWorker(Runnable r) {
        MethodCollector.i(70185);
        if (r == null) {
            Logger.e("GalleryHandlerThread", "postToQueryWorker runnable is null");
            MethodCollector.o(70185);
            return;
        }
        getQueryHandler().post(r);
        MethodCollector.o(70185);
    }

    public void postToDecodeWorker(Runnable r) {
        MethodCollector.i(70186);
        if (r == null) {
            Logger.e("GalleryHandlerThread", "postToDecodeWorker runnable is null");
            MethodCollector.o(70186);
            return;
        }

        GalleryHandler handler = getDecodeHandler();
        // The decode handler is null only once quit() has cleared decodeThread, so a post after
        // quit is logged and dropped.
        if (handler == null) {
            Logger.e("GalleryHandlerThread", "post to decode worker, but decode handler is null");
            MethodCollector.o(70186);
            return;
        }
        handler.post(r);
        MethodCollector.o(70186);
    }

    public GalleryHandler getDecodeHandler() {
        MethodCollector.i(70182);
        // Checking decodeThread keeps this getter from building a handler after quit(); in that
        // state it returns null.
        if (decodeHandler == null && decodeThread != null) {
            decodeHandler = new GalleryHandler(decodeThread.getLooper());
        }
        GalleryHandler galleryHandler = decodeHandler;
        MethodCollector.o(70182);
        return galleryHandler;
    }

    public GalleryHandler getQueryHandler() {
        MethodCollector.i(70183);
        if (queryHandler == null) {
            queryHandler = new GalleryHandler(queryThread.getLooper());
        }
        GalleryHandler galleryHandler = queryHandler;
        MethodCollector.o(70183);
        return galleryHandler;
    }

    public GalleryHandler getMainHandler() {
        MethodCollector.i(70184);
        if (mainHandler == null) {
            // Built once and reused, so removeMainCallbacks() clears only what went through this
            // handler, not other work queued on the main thread.
            mainHandler = new GalleryHandler(Looper.getMainLooper());
        }
        GalleryHandler galleryHandler = mainHandler;
        MethodCollector.o(70184);
        return galleryHandler;
    }

    public void removeDecodeCallbacks() {
        MethodCollector.i(70187);
        GalleryHandler handler = getDecodeHandler();
        if (handler == null) {
            Logger.e("GalleryHandlerThread", "remove all work handler callbacks, but decode handler is null");
            MethodCollector.o(70187);
            return;
        }
        // A null token removes every pending Runnable and message on the decode handler, so decode
        // work that has not started yet is dropped.
        handler.removeCallbacksAndMessages(null);
        MethodCollector.o(70187);
    }

    public void removeMainCallbacks() {
        MethodCollector.i(70189);
        getMainHandler().removeCallbacksAndMessages(null);
        MethodCollector.o(70189);
    }

    public void postToMainThread(Runnable r) {
        MethodCollector.i(70188);
        if (r == null) {
            Logger.e("GalleryHandlerThread", "postToMainThread, runnable is null");
            MethodCollector.o(70188);
            return;
        }
        getMainHandler().post(r);
        MethodCollector.o(70188);
    }

    public void quit() {
        MethodCollector.i(70190);
        // HandlerThread.quit() stops the looper without running messages still queued; nulling the
        // thread lets a second quit() skip it.
        if (null != decodeThread) {
            decodeThread.quit();
            decodeThread = null;
        }
        decodeHandler = null;

        if (null != queryThread) {
            queryThread.quit();
            queryThread = null;
        }
        queryHandler = null;

        if (null != afterTakePicThread) {
            afterTakePicThread.quit();
            afterTakePicThread = null;
        }
        afterTakePicHandler = null;
        MethodCollector.o(70190);
    }
}
