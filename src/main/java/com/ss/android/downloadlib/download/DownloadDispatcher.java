/*
 * Operations for driving downloads by URL. The four action overloads drop trailing arguments one
 * at a time, from the controller down to the event config and type. Status and completion
 * listeners can be attached and detached.
 */
package com.ss.android.downloadlib.download;

import com.ss.android.download.api.core.DownloadCompletedListener;
import com.ss.android.download.api.core.DownloadController;
import com.ss.android.download.api.core.DownloadEventConfig;
import com.ss.android.download.api.core.DownloadModel;
import com.ss.android.download.api.core.DownloadStatusChangeListener;

public interface DownloadDispatcher {
    void action(String url, long id, int type, DownloadEventConfig downloadEventConfig, DownloadController downloadController);

    void action(String url, long id, int type, DownloadEventConfig downloadEventConfig);

    void action(String url, long id, int type);

    void action(String url, long id);

    /**
     * bind takes an int id while action takes a long id, so callers must not pass one id where the
     * other is expected.
     */
    void bind(int id, DownloadStatusChangeListener listener, DownloadModel model);

    void unbind(String url, int id);

    void cancel(String url);

    void cancel(String url, boolean delete);

    boolean isStarted(String url);


    void addDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener);

    void removeDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener);
}
