/*
 * Dispatches download UI bindings to per-URL DownloadHandler objects. bind reuses the handler
 * already in use for the model's URL, takes one from the idle pool, or creates one. It picks
 * PreDownloadHandler when PreDownloadMangerImpl says the package should download silently and
 * CommonDownloadHandler otherwise. unbind returns a handler to the idle pool when its onUnbind
 * returns true; idle handlers unused for over ten minutes are pruned at most every two minutes.
 * action, cancel and isStarted look up the in-use handler by URL and do nothing, or return false,
 * when none exists.
 */
package com.ss.android.downloadlib.impl;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ss.android.download.api.core.DownloadCompletedListener;
import com.ss.android.download.api.core.DownloadController;
import com.ss.android.download.api.core.DownloadEventConfig;
import com.ss.android.download.api.core.DownloadModel;
import com.ss.android.download.api.core.DownloadStatusChangeListener;
import com.ss.android.downloadlib.download.DownloadDispatcher;
import com.ss.android.downloadlib.download.DownloadHandler;
import com.ss.android.downloadlib.download.ad.PreDownloadHandler;
import com.ss.android.downloadlib.download.common.CommonDownloadHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.thread.WeakDownloadHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadDispatcherImpl implements DownloadDispatcher, WeakDownloadHandler.IHandler {
    private static volatile DownloadDispatcherImpl sAdDownloadDispatcher;
    private long mLastClearHandlerPoolTimeStamp;
    /**
     * Bound to the main looper, so messages sent to it reach handleMsg on the main thread; every
     * handler created here gets this same instance.
     */
    private final WeakDownloadHandler mainHandler = new WeakDownloadHandler(Looper.getMainLooper(), this);
    private final List<DownloadHandler> mUsableDownloadHandlerPool = new ArrayList<>();
    /**
     * Keyed by download URL, so a URL has one handler in use; a second bind for that URL adds its
     * listener to the existing handler.
     */
    private final Map<String, DownloadHandler> mUsingDownloadHandlerPool = new HashMap<>();
    private final CopyOnWriteArrayList<DownloadCompletedListener> mDownloadCompletedListenerList = new CopyOnWriteArrayList<>();

    private DownloadDispatcherImpl() {
    }

    public static DownloadDispatcherImpl getInstance() {
        if (sAdDownloadDispatcher == null) {
            synchronized (DownloadDispatcherImpl.class) {
                if (sAdDownloadDispatcher == null) {
                    sAdDownloadDispatcher = new DownloadDispatcherImpl();
                }
            }
        }
        return sAdDownloadDispatcher;
    }

    @Override
    public void bind(int key, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model == null || TextUtils.isEmpty(model.getDownloadUrl())) {
            return;
        }
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(model.getDownloadUrl());
        if (inuseHandler != null) {
            inuseHandler.addStatusChangeListener(key, listener).setDownloadModel(model).onBind();
            return;
        }
        if (!mUsableDownloadHandlerPool.isEmpty()) {
            tryReuseIdleHandler(key, listener, model);
        } else {
            createNewHandler(key, listener, model);
        }

    }

    public CommonDownloadHandler getCommonDownloadHandler(String url) {
        if (mUsingDownloadHandlerPool == null || mUsingDownloadHandlerPool.size() == 0) {
            return null;
        }
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(url);
        // Returns null when no handler is in use for the URL or when that handler is not a
        // CommonDownloadHandler.
        if (inuseHandler != null && inuseHandler instanceof CommonDownloadHandler) {
            return (CommonDownloadHandler) inuseHandler;
        }
        return null;
    }

    private void tryReuseIdleHandler(int key, DownloadStatusChangeListener listener, DownloadModel model) {
        if (mUsableDownloadHandlerPool.isEmpty()) {
            createNewHandler(key, listener, model);
        } else {
            DownloadHandler handler = null;
            // For silent downloads the first idle handler that supports silent download is taken
            // out of the pool; if none does, a new PreDownloadHandler is made and the pool is left
            // unchanged.
            if (shouldSilentDownload(model.getPackageName())) { //静默下载
                int index = 0;
                for (int i = 0; i < mUsableDownloadHandlerPool.size(); i++) {
                    if (mUsableDownloadHandlerPool.get(i).isSupportSilentDownload()) {
                        handler = mUsableDownloadHandlerPool.get(i);
                        index = i;
                        break;
                    }
                }

                if (handler == null) {
                    handler = new PreDownloadHandler(mainHandler);
                } else {
                    mUsableDownloadHandlerPool.remove(index);
                }
            } else {
                // Takes idle handlers from the front until one does not support silent download,
                // creating a CommonDownloadHandler once the pool is empty. Silent-capable handlers
                // taken along the way are dropped, not put back: with [silent, silent, common] the
                // first two are discarded and the third is used.
                while (true) {
                    if (!mUsableDownloadHandlerPool.isEmpty()) {
                        handler = mUsableDownloadHandlerPool.get(0);
                        mUsableDownloadHandlerPool.remove(0);
                    } else {
                        handler = new CommonDownloadHandler(mainHandler);
                    }
                    if (!handler.isSupportSilentDownload()) {//非静默下载
                        break;
                    }
                }
            }
            handler.addStatusChangeListener(key, listener).setDownloadModel(model).onBind();
            mUsingDownloadHandlerPool.put(model.getDownloadUrl(), handler);
        }
    }

    private void createNewHandler(int key, DownloadStatusChangeListener listener, DownloadModel model) {
        if (model == null) {
            return;
        }
        DownloadHandler handler;
        if (shouldSilentDownload(model.getPackageName())) {
            handler = new PreDownloadHandler(mainHandler);
        } else {
            handler = new CommonDownloadHandler(mainHandler);
        }
        handler.addStatusChangeListener(key, listener).setDownloadModel(model).onBind();
        mUsingDownloadHandlerPool.put(model.getDownloadUrl(), handler);
    }

    private boolean shouldSilentDownload(String packageName) {
        return PreDownloadMangerImpl.getInstance().shouldSilentDownload(packageName);
    }

    @Override
    public void unbind(String downloadUrl, int key) {
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (inuseHandler == null) {
            return;
        }
        // The handler leaves the in-use map only when onUnbind returns true; otherwise it stays in
        // use under the URL.
        if (inuseHandler.onUnbind(key)) {
            mUsingDownloadHandlerPool.remove(downloadUrl);
            mUsableDownloadHandlerPool.add(inuseHandler);
        }
        // Runs on every unbind, even when the handler stayed in use; the throttle inside decides
        // whether anything is pruned.
        tryClearHandlerPool();
    }

    @Override
    public void cancel(String downloadUrl) {
        cancel(downloadUrl, false);
    }

    @Override
    public void cancel(String downloadUrl, boolean shouldCancel) {
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (inuseHandler != null) {
            inuseHandler.cancelDownload(shouldCancel);
        }
    }

    @Override
    public void action(String downloadUrl, long adId) {
        // Defaults the action code to 2; the shorter overloads then pass null for eventConfig and
        // controller.
        action(downloadUrl, adId, 2);
    }

    @Override
    public void action(String downloadUrl, long adId, int action) {
        action(downloadUrl, adId, action, null);
    }

    @Override
    public void action(String downloadUrl, long adId, int action, DownloadEventConfig eventConfig) {
        action(downloadUrl, adId, action, eventConfig, null);
    }

    @Override
    public void action(String downloadUrl, long adId, int action, DownloadEventConfig eventConfig, DownloadController controller) {
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (inuseHandler != null) {
            // The event config and controller are set just before handleDownload, so a null from
            // the shorter overloads is what the handler gets for this call.
            inuseHandler.setDownloadEventConfig(eventConfig).setDownloadController(controller).handleDownload(adId, action);
        }
    }

    @Override
    public void addDownloadCompletedListener(DownloadCompletedListener listener) {
        mDownloadCompletedListenerList.add(listener);
    }

    @Override
    public void removeDownloadCompletedListener(DownloadCompletedListener listener) {
        mDownloadCompletedListenerList.remove(listener);
    }

    /**
     * Returns the copy-on-write list itself, so callers can iterate it while listeners are added
     * or removed without a ConcurrentModificationException.
     */
    public List<DownloadCompletedListener> getDownloadCompletedListener() {
        return mDownloadCompletedListenerList;
    }

    @Override
    public boolean isStarted(String downloadUrl) {
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(downloadUrl);

        return inuseHandler != null && inuseHandler.isDownloadStarted();
    }

    public void tryAutoBind(String downloadUrl) {
        DownloadHandler inuseHandler = mUsingDownloadHandlerPool.get(downloadUrl);

        if (inuseHandler != null) {
            inuseHandler.onBind();
        }
    }

    private void tryClearHandlerPool() {
        long current = System.currentTimeMillis();
        // Allows at most one pruning pass per 120,000 ms (two minutes). The timestamp starts at 0,
        // so the first unbind runs a pass.
        if (current - mLastClearHandlerPoolTimeStamp < 120000L) {
            return;
        }
        mLastClearHandlerPoolTimeStamp = current;
        if (!mUsableDownloadHandlerPool.isEmpty()) {
            clearUsableHandlerPool();
        }
    }

    private void clearUsableHandlerPool() {
        long current = System.currentTimeMillis();
        // Candidates are collected first and removed afterwards, because removing from the list
        // inside the for-each loop would throw ConcurrentModificationException.
        List<DownloadHandler> needClearHandlerList = new ArrayList<>();
        for (DownloadHandler handler : mUsableDownloadHandlerPool) {
            if (handler.isBind()) {
                continue;
            }
            // Bound handlers are always kept. Others are removed once their last work is over
            // 600,000 ms (ten minutes) ago: a handler last used eleven minutes ago goes, one used
            // nine minutes ago stays.
            if (current - handler.getLastWorkTime() > 600000L) {
                needClearHandlerList.add(handler);
            }
        }
        if (!needClearHandlerList.isEmpty()) {
            mUsableDownloadHandlerPool.removeAll(needClearHandlerList);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            // Message 3 carries a DownloadInfo and is forwarded to the in-use handler whose key
            // equals its URL; keys are unique, so at most one handler receives it. Other message
            // codes are ignored.
            case 3:
                DownloadInfo info = (DownloadInfo) msg.obj;
                String url = info.getUrl();
                Set<Map.Entry<String, DownloadHandler>> entrySet = mUsingDownloadHandlerPool.entrySet();
                for (Map.Entry<String, DownloadHandler> entry : entrySet) {
                    if (entry.getKey().equals(url) && entry.getValue() != null) {
                        entry.getValue().handleMsg(msg);
                    }
                }
                break;
        }
    }
}
