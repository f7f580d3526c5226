package com.draletro.beauty.splash;

import android.content.Context;
import android.webkit.URLUtil;

import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.download2.DownloadManager2;
import com.lm.components.log.Logger;
import com.ss.android.adwebview.base.service.download.DownloadListener2;
import com.ss.android.adwebview.base.service.download.DownloadService;
import com.ss.android.adwebview.base.service.download.model.DownloadEventConfig;
import com.ss.android.adwebview.base.service.download.model.DownloadRequestConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad web view's download service: a landing page's download goes through the app's downloader
 * (DownloadManager2) into the app's volatile cache, under the name the url and mime type give.
 * Pause and cancel stop the task's running download; resume starts a paused one again where it
 * stopped.
 */
public class AdWebViewDownloadService implements DownloadService {
    private static final String TAG = "AdWebViewDownloadService";

    private final Map<String, String> headers = new HashMap<>();

    static class Task implements DownloadService.DownloadTask {
        private final long taskId;
        String url;
        String fileName;
        String userAgent;
        boolean paused;

        Task(long taskId) {
            this.taskId = taskId;
        }

        @Override
        public long getTaskId() {
            return taskId;
        }
    }

    @Override
    public DownloadTask createTask(long taskId, String url, String path, DownloadRequestConfig config, JSONObject extra) {
        return new Task(taskId);
    }

    @Override
    public void startDownload(Object tag, Context context, String downloadUrl, String userAgent, String mimetype,
                              String contentDisposition, String fileName, boolean force, DownloadListener2 listener) {
        if (!(tag instanceof Task)) {
            return;
        }
        Task task = (Task) tag;
        task.url = downloadUrl;
        task.userAgent = userAgent;
        task.fileName = URLUtil.guessFileName(downloadUrl, null, mimetype);
        Map<String, String> extraHeader = new HashMap<>(headers);
        extraHeader.put("User-Agent", userAgent);
        download(task, extraHeader, force);
    }

    private void download(Task task, Map<String, String> extraHeader, boolean resumable) {
        task.paused = false;
        DownloadManager2.getInstance().download(task.url, Constants.volatileCacheDir, task.fileName, null, extraHeader, resumable,
                new com.lemon.faceu.common.download2.DownloadListener2() {
                    @Override
                    public void onProgress(float progress) {
                    }

                    @Override
                    public void onDownloadSuccess(String url, String path) {
                        Logger.i(TAG, "downloaded " + url + " to " + path);
                    }

                    @Override
                    public void onDownloadFailed(String url) {
                        Logger.w(TAG, "download failed: " + url);
                    }
                });
    }

    /**
     * DownloadListener2 declares no callbacks, so there is nothing to hand a listener.
     */
    @Override
    public void registerListener(Object tag, DownloadListener2 listener) {
    }

    @Override
    public boolean handleUrl(String url, long taskId, String userAgent, String mimetype, DownloadEventConfig config) {
        return false;
    }

    @Override
    public void pause(Object tag) {
        if (tag instanceof Task && ((Task) tag).url != null) {
            ((Task) tag).paused = true;
            DownloadManager2.getInstance().release(((Task) tag).url, Constants.volatileCacheDir, false);
        }
    }

    @Override
    public void resume(Object tag) {
        if (tag instanceof Task && ((Task) tag).paused) {
            Map<String, String> extraHeader = new HashMap<>(headers);
            extraHeader.put("User-Agent", ((Task) tag).userAgent);
            download((Task) tag, extraHeader, true);
        }
    }

    @Override
    public void cancel(String tag) {
        if (tag != null) {
            DownloadManager2.getInstance().release(tag, Constants.volatileCacheDir, true);
        }
    }

    @Override
    public void setHeader(String name, String value) {
        if (name != null) {
            headers.put(name, value);
        }
    }
}
