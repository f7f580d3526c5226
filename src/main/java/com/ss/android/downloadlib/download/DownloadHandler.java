/*
 * Contract for a controller of a single download. The setters return the handler so configuration
 * calls can be chained. Status listeners are keyed by the int id passed to addStatusChangeListener
 * and onUnbind, and the remaining methods start, cancel or query the download.
 */
package com.ss.android.downloadlib.download;

import android.os.Message;

import com.ss.android.download.api.core.DownloadController;
import com.ss.android.download.api.core.DownloadEventConfig;
import com.ss.android.download.api.core.DownloadModel;
import com.ss.android.download.api.core.DownloadStatusChangeListener;

public interface DownloadHandler {
    DownloadHandler setDownloadEventConfig(DownloadEventConfig downloadEventConfig);

    DownloadHandler setDownloadModel(DownloadModel downloadModel);

    DownloadHandler setDownloadController(DownloadController downloadController);

    DownloadHandler addStatusChangeListener(int id, DownloadStatusChangeListener changeListener);


    void onBind();

    boolean onUnbind(int id);

    void handleDownload(long action, int id);

    void handleMsg(Message msg);

    long getLastWorkTime();

    void cancelDownload(boolean fromUser);

    long getDownloadAdId();

    boolean isDownloadStarted();

    boolean isSupportSilentDownload();

    boolean isBind();
}
