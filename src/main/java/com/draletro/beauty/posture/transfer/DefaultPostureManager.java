/*
 * Loads posture data once and answers later callers from memory. The first load posts an IO-pool
 * task that tries the local cache. A hit goes to the latest stored callback with useCache true; a
 * miss forces an update. Either way the task then asks the parent to load with this object as its
 * callback, so the parent's onResult or onError settles the request. The flags resultDelivered,
 * isLoaded and requesting are updated under this object's monitor so that one load is not
 * delivered twice.
 */
package com.draletro.beauty.posture.transfer;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.posture.PostureCallback;
import com.draletro.beauty.posture.PostureFacade;
import com.draletro.beauty.posture.PostureRepository;
import com.draletro.beauty.posture.database.PostureCacheManager;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;

/**
 * 默认多线程异步加载数据
 */
public class DefaultPostureManager extends ConfigurablePostureManager {

    public PostureRepository posture;

    /**
     * Set when the cache task has delivered, so the parent's later onResult only updates flags and
     * does not deliver again.
     */
    public volatile boolean resultDelivered;
    public volatile boolean isLoaded;
    private volatile boolean requesting;

    @Override
    public void load(final PostureCallback callback) {
        synchronized (this) {
            MethodCollector.i(84206);
            super.load(callback);
            // Reset on every call: the new caller has received nothing yet, so a parent answer
            // that arrives later is passed on to it.
            resultDelivered = false;

            if (isLoaded) {
                // Already loaded: the answer comes synchronously with useCache false, or
                // onError(0, "") if the stored repository is null.
                deliverResult(posture, callback);
                MethodCollector.o(84206);
                return;
            }

            // A request is already in flight, and super.load has just stored this callback, so the
            // pending result reaches it; no second task is posted.
            if (requesting) {
                MethodCollector.o(84206);
                return;
            }

            requesting = true;
            ThreadPool.postWithPriority(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84205);
                    PostureRepository repository = PostureCacheManager.getInstance().loadFromCache();
                    if (repository != null) {
                        synchronized (DefaultPostureManager.this) {
                            posture = repository;
                            resultDelivered = true;
                            isLoaded = true;
                            // A cache hit goes to the stored callback, so the newest caller gets it.
                            PostureCallback current = DefaultPostureManager.this.callback;
                            if (current != null) current.onResult(repository, true);
                        }
                    } else {
                        PostureFacade.getInstance().forceUpdate();
                    }

                    // Runs after a cache hit too, so the parent still refreshes; its result is
                    // delivered only if nothing has been delivered since the latest load call.
                    if (parent != null) parent.load(DefaultPostureManager.this);
                    MethodCollector.o(84205);
                }
            }, "dao_runnable", PoolType.IO);
            MethodCollector.o(84206);
        }
    }

    private void deliverResult(PostureRepository posture, PostureCallback callback) {
        MethodCollector.i(84207);
        if (callback != null) {
            if (posture != null) {
                callback.onResult(posture, false);
            } else {
                callback.onError(0 ,"");
            }
        }
        MethodCollector.o(84207);
    }

    @Override
    public synchronized void onResult(PostureRepository posture, boolean useCache) {
        MethodCollector.i(84208);
        super.onResult(posture, useCache);
        requesting = false;
        isLoaded = true;
        if (!resultDelivered) {
            // Stored only when delivering, so after a cache hit the cached repository stays in
            // posture.
            this.posture = posture;
            deliverResult(posture, callback);
        }
        MethodCollector.o(84208);
    }

    @Override
    public synchronized void onError(int code, String msg) {
        MethodCollector.i(84209);
        super.onError(code, msg);
        requesting = false;
        // isLoaded is left unchanged, so if nothing has loaded yet the next load posts a new task.
        if (!resultDelivered && callback != null) {
            callback.onError(code ,msg);
        }
        MethodCollector.o(84209);
    }


}
