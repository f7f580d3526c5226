/*
 * Monitor listener that writes each reported download problem to the debug log, with the download
 * info, the exception and the scene number on separate lines.
 */
package com.ss.android.downloadlib.impl.config;

import com.ss.android.downloadlib.util.Logger;
import com.ss.android.socialbase.appdownloader.depend.IAppDownloadMonitorListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DefaultDownloadMonitorListener implements IAppDownloadMonitorListener {

    @Override
    public void onAppDownloadMonitorSend(DownloadInfo info, BaseException baseException, int scene) {
        // Both info and baseException are dereferenced through toString, so each must be non-null
        // here; the scene is appended as a plain int.
        Logger.d("Download-Monitor", "DownloadInfo: " + info.toString()
                + "\nException: " + baseException.toString() + "\nMonitorStatus: " + scene);
    }
}
