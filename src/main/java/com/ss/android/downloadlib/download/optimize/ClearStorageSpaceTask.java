/*
 * Runs in the background after a download fails for lack of space. It measures free bytes on
 * external storage and asks the registered clear-space listener to free space. It then deletes the
 * temp files of unfinished downloads left unmodified past an expiry time, clears their records and
 * measures free space again. If the free space now exceeds the failed download's total size and
 * DownloadOptimizationManager still allows a restart for its URL, the download is restarted and
 * the restart is counted there. Finally an ad event reports the freed bytes, the starting free
 * space and whether a restart happened.
 */
package com.ss.android.downloadlib.download.optimize;

import android.os.AsyncTask;
import android.os.Environment;

import com.ss.android.downloadlib.constant.DownloadConstants;
import com.ss.android.downloadlib.download.DownloadInsideUtils;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.impl.ad.AdDownloadCompletedEventHandlerImpl;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.utils.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class ClearStorageSpaceTask extends AsyncTask<DownloadInfo, Void, String> {

    @Override
    protected String doInBackground(DownloadInfo... errInfo) {
        // Only the first DownloadInfo is used; with none there is nothing to report or restart.
        if (errInfo == null || errInfo.length < 1) {
            return null;
        }
        File dir = Environment.getExternalStorageDirectory();
        // Each reading stays 0 if its measurement throws, so the freed amount is then taken
        // against zero.
        long startSpaceSize = 0L;
        long endSpaceSize = 0L;
        try {
            startSpaceSize = DownloadUtils.getAvailableSpaceBytes(dir.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        DownloadInfo downloadInfo = errInfo[0];
        if (GlobalInfo.getDownloadClearSpaceLisenter() != null) {
            GlobalInfo.getDownloadClearSpaceLisenter().clearStorageSpace();
        }
        AppDownloader appDownloader = AppDownloader.getInstance();
        List<DownloadInfo> downloadInfos = appDownloader.getUnCompletedDownloadAppInfos(GlobalInfo.getContext());  //获取未完成任务对应的下载信息
        if (downloadInfos != null && downloadInfos.size() > 0) {
            for (int i = 0; i < downloadInfos.size(); i++) {
                DownloadInfo info = downloadInfos.get(i);
                File tempFile = new File(info.getTempPath(), info.getTempName());
                long fileLastModify = tempFile.lastModified();
                // The setting is in minutes; for example 30 becomes 30 * 60 * 1000 = 1,800,000 ms.
                // The long literals make the product a long. Zero or unset falls back to the
                // built-in interval.
                long downlodExpireTime = GlobalInfo.getDownloadSettings().
                        optInt("downlod_file_expire_time", 0) * 60L * 1000L;
                if (downlodExpireTime <= 0) {
                    downlodExpireTime = DownloadConstants.DOWNLOAD_FILE_EXPIRE_INTERVAL;
                }
                // lastModified() gives 0 for a missing file, which would look very old, but the
                // isFile check rules that case out first.
                if (tempFile.isFile() && tempFile.exists() && (System.currentTimeMillis() - fileLastModify >= downlodExpireTime)) { //文件超过过期时间未被修改
                    try {
                        // Opening without append truncates the file and writes one byte; if this
                        // throws, the stack trace is printed and deletion still goes ahead.
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        fos.write("1".getBytes());
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tempFile.delete();
                    Downloader.getInstance(GlobalInfo.getContext()).clearDownloadData(info.getId());
                }
            }
        }
        try {
            endSpaceSize = DownloadUtils.getAvailableSpaceBytes(dir.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        long clearSpaceSize = endSpaceSize - startSpaceSize;
        int restartDownloadTaskByClearSpace = DownloadConstants.DOWNLOAD_FILE_CLEAN_NOT_RESTART;
        // The free space after clearing is compared with the download's full total size. A URL may
        // restart while its stored count is at most the maximum, and counting starts at 0, so one
        // URL can be restarted one more time than that maximum.
        if (endSpaceSize > downloadInfo.getTotalBytes() && DownloadOptimizationManager.getInstance().isDownloadTaskCanRestart(downloadInfo.getUrl())) {
            Downloader.getInstance(GlobalInfo.getContext()).restart(downloadInfo.getId());
            restartDownloadTaskByClearSpace = DownloadConstants.DOWNLOAD_FILE_CLEAN_RESTART;
            DownloadOptimizationManager.getInstance().addRestartTaskTimes(downloadInfo.getUrl());
        }
        sendClearSpaceEvent(downloadInfo, clearSpaceSize, startSpaceSize, restartDownloadTaskByClearSpace);
        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
    }

    /**
     * spaceEnough receives the free space measured before clearing; events are sent only for
     * downloads whose ad id is positive.
     */
    public void sendClearSpaceEvent(DownloadInfo info, long clearSpaceSize, long spaceEnough, int restartDownloadTaskByClearSpace) {
        long adId = DownloadInsideUtils.getDownloadAdId(info);
        if (adId > 0) {
            AdDownloadCompletedEventHandlerImpl.getInstance().trySendClearSpaceEvent(adId, info, clearSpaceSize, spaceEnough, restartDownloadTaskByClearSpace);
        }
    }
}
