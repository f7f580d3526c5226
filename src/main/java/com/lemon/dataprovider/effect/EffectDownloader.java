/*
 * Downloads one effect package, unpacks it into the effect cache and reports the outcome to a
 * ResultListener. start() checks the network, tells the listener it has started and hands the URL
 * to DownloadManager2 with this object as the callback. The download manager then calls one of the
 * success or failure callbacks. On success the zip is unpacked into a uniquely named temp folder
 * and renamed onto the final effect directory; fields such as zipPath, unzipPath and lastError
 * carry state between those steps. Each terminal callback notifies the listener, may file a
 * download report, and ends by releasing the manager's record for the URL.
 */
package com.lemon.dataprovider.effect;

import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.bytedance.effect.EffectDataManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.archive.ZipExtractor;
import com.lemon.dataprovider.download.DownloadTask;
import com.lemon.dataprovider.download.EffectRequest;
import com.lemon.dataprovider.download2.DataLogger;
import com.lemon.dataprovider.download2.DownloadReporter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.download2.ExtendedDownloadCallback;
import com.lemon.faceu.common.download2.DownloadManager2;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel;
import com.lm.components.log.Logger;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.zip.ZipFile;

public class EffectDownloader implements ExtendedDownloadCallback {

    private EffectRequest request;

    /**
     * Combined with the resource id in unzipToCache to choose the final unzip directory.
     */
    private int requestType;

    private ResultListener callback;

    /**
     * Set by unzipToCache before any extraction and handed to onSuccess as the directory holding
     * the unpacked files.
     */
    private String unzipPath;

    /**
     * Written by the success callbacks before unzipResource runs, because unzipToCache opens the
     * archive from this path.
     */
    private String zipPath;

    /**
     * Reason for the most recent unzip failure; it is appended to the listener's failure message
     * and passed to the failure report.
     */
    private String lastError;

    /**
     * Passed unchanged as the third argument of ResultListener.onSuccess.
     */
    private String param;

    /**
     * Set in start(); each callback subtracts it from the current time to get the download
     * duration in milliseconds.
     */
    private long startDownloadTime;

    public EffectDownloader(EffectRequest request, ResultListener callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Progress updates are ignored; the listener only hears about start, success and failure.
     */
    @Override
    public void onProgress(float progress) {
    }

    private boolean unzipResource() {
        MethodCollector.i(76117);
        boolean unzipSuccess = unzipToCache();
        MethodCollector.o(76117);
        return unzipSuccess;
    }

    /**
     * Releases the manager's entry for this URL in the same files/download folder used by start().
     * Every terminal callback calls it last, after the listener has been notified.
     */
    private void downloadOriginal() {
        MethodCollector.i(76120);
        File downloadFile = new File(FuCore.getAppContext().getFilesDir(), "download");
        DownloadManager2.getInstance().release(request.getUrl(), downloadFile.getAbsolutePath(), true);
        MethodCollector.o(76120);
    }

    /**
     * Files a failed-download report with size 0 and unzip time 0. The report is skipped when no
     * effect info exists for the resource id.
     */
    private void reportResult(long downloadTimeUse, String exception) {
        MethodCollector.i(76114);
        EffectInfo2 effectExtensionModel = EffectDataManager.INSTANCE.getEffectById(String.valueOf(request.getResourceId()));
        // A missing or empty reason is reported as "net", so a failure callback without params
        // still gets a reason.
        if (exception == null || exception.isEmpty()) {
            exception = "net";
        }
        //上报
        if (effectExtensionModel != null) {
            DownloadReporter.INSTANCE.reportItemDownload(request.getScene(), effectExtensionModel,
                    downloadTimeUse, 0, request.getDownloadWay(), false, 0L, exception);
        }
        MethodCollector.o(76114);
    }

    /**
     * Parses a size string from the download info and falls back to 0. For example, "2048" gives
     * 2048, while null or "12kb" gives 0.
     */
    private long toLongOrZero(String text) {
        MethodCollector.i(76112);
        if (text == null) {
            MethodCollector.o(76112);
            return 0;
        }
        try {
            long value = Long.parseLong(text);
            MethodCollector.o(76112);
            return value;
        } catch (NumberFormatException e) {
            MethodCollector.o(76112);
            return 0;
        }
    }

    /**
     * Failure callback that carries params. It reports the elapsed time and the "exception" entry
     * if there is one.
     */
    @Override
    public void onDownloadFailed(String url, int errorCode, Map<String, String> params) {
        MethodCollector.i(76113);
        long downloadTimeUse = System.currentTimeMillis() - startDownloadTime;
        DataLogger.info("Requester", " onFailed url : " + url);
        String exception = null;
        if (params != null) {
            exception = params.get("exception");
        }
        reportResult(downloadTimeUse, exception);
        // The listener receives the raw reason, which may be null, while the report above uses
        // "net" in its place.
        callback.onFailure(request, exception);
        downloadOriginal();
        MethodCollector.o(76113);
    }

    /**
     * Success callback that carries extra info. It unpacks the archive, times the unzip, then
     * reports and notifies according to whether the unzip worked.
     */
    @Override
    public void onDownloadSuccess(String url, String path, int code, Map<String, String> infos) {
        DownloadTask downloadTask = null;
        MethodCollector.i(76111);
        DataLogger.info("Requester", " onSuccess url : " + url);
        long downloadTimeUse = System.currentTimeMillis() - startDownloadTime;
        String responseCode = "";
        String len = "0";
        // Must be set before unzipResource, since unzipToCache reads the archive from zipPath.
        this.zipPath = path;
        long unzipStartTime = System.currentTimeMillis();
        boolean isUnzipSuccess = unzipResource();
        long unzipTimeUse = System.currentTimeMillis() - unzipStartTime;
        EffectInfo2 effectExtensionModel = EffectDataManager.INSTANCE.getEffectById(String.valueOf(request.getResourceId()));
        // When infos is null, len stays "0". A missing "response_size" entry yields null, which
        // toLongOrZero also turns into 0.
        if (infos != null) {
            String downloadDuration = infos.get("duration");
            len = infos.get("response_size");
        } else {
            DataLogger.info("Requester", " download params is null, url : " + request.getUrl());
        }
        // The download counts as successful only if the unzip also succeeded. A downloaded file
        // that cannot be unpacked is reported as a failure that includes lastError.
        if (isUnzipSuccess) {
            if (effectExtensionModel != null) {
                DownloadReporter.INSTANCE.reportItemDownload(request.getScene(), effectExtensionModel,
                        downloadTimeUse, toLongOrZero(len), request.getDownloadWay(), true, unzipTimeUse, null);
            }
            downloadTask = this.request;
            String unzipDir = this.unzipPath;
            callback.onSuccess(downloadTask, unzipDir, param);
        } else {
            if (infos != null) {
                responseCode = infos.get("response_code");
                len = infos.get("response_size");
            } else {
                DataLogger.info("Requester", " download params is null, url : " + request.getUrl());
            }
            if (effectExtensionModel != null) {
                DownloadReporter.INSTANCE.reportItemDownload(request.getScene(), effectExtensionModel,
                        downloadTimeUse, toLongOrZero(len), request.getDownloadWay(), false, unzipTimeUse, lastError);
            }
            callback.onFailure(this.request, "unzip fail," + lastError);
        }
        // Runs on both branches, so the manager entry is released whatever the unzip result.
        downloadOriginal();
        MethodCollector.o(76111);
    }

    /**
     * Unpacks zipPath into the effect directory for this request. It first lists the archive, then
     * extracts it to a temp folder, then moves that folder into place. Each of the first two steps
     * has a ZipFile fallback. It returns false with lastError set on any failed step.
     */
    boolean unzipToCache() {
        MethodCollector.i(76118);
        this.unzipPath = RequesterHelper.buildEffectPath(this.requestType, this.request.getResourceId());
        // An old directory for this effect is deleted first. If it cannot be removed, the method
        // stops rather than mixing old and new files.
        if (IoUtil.fileExists(this.unzipPath) && !IoUtil.deleteDirectory(this.unzipPath)) {
            this.lastError = "remove directory failed, " + this.unzipPath;
            DataLogger.error("Requester", this.lastError);
            MethodCollector.o(76118);
            return false;
        }
        String cachePath = RequesterHelper.getEffectRootDir() + "cache";
        // The temp folder name joins the resource id, the current time and this object's hash
        // code, so concurrent downloads of one resource get different folders.
        File tempFile = new File(cachePath + File.separator + this.request.getResourceId() + "_temp" + System.currentTimeMillis() + hashCode());
        if (tempFile.exists()) {
            FileUtils.deleteFile(tempFile);
        }
        String url = this.request.getUrl();
        long uniqueId = this.request.getResourceId();
        // The URL hash is used only to tag log messages.
        String urlHash = IoUtil.hashString(url);
        FileInputStream inputStream = null;
        Map<String, ArrayList<ZipArchive.ZipEntryInfo>> dict;
        try {
            try {
                inputStream = new FileInputStream(this.zipPath);
                dict = ZipArchive.getFileListFromZip(inputStream);
            } catch (Exception e) {
                Logger.e("Requester", "Exception on get file list from zip, errorMsg:%s, filterId:%d, url:%s", e.getMessage(), Long.valueOf(uniqueId), url);
                // fall back to reading the entries through ZipFile
                try {
                    // Second attempt at listing entries, reading through java.util.zip.ZipFile
                    // instead of the stream.
                    dict = ZipArchive.getFileListFromZip2(new ZipFile(this.zipPath));
                } catch (Exception fallbackError) {
                    Logger.e("Requester", "getFileListFromZip2 failed, errorMsg:%s, filterId:%d, url:%s", fallbackError.getMessage(), Long.valueOf(uniqueId), url);
                    dict = null;
                }
            }
        } catch (Throwable throwable) {
            // Throwables that the inner handlers do not catch, such as Errors or exceptions raised
            // inside a catch block, still close the stream and end the trace marker before they
            // propagate.
            IoUtils.closeQuietly(inputStream);
            MethodCollector.o(76118);
            throw throwable;
        }
        IoUtils.closeQuietly(inputStream);
        // The entry map serves only as a check that the archive is readable. Null means both
        // listing methods failed.
        if (dict == null) {
            this.lastError = "dirItems is null";
            MethodCollector.o(76118);
            return false;
        }
        FileInputStream is = null;
        boolean success = false;
        try {
            try {
                is = new FileInputStream(this.zipPath);
                // Extraction goes into the temp folder, not the final path, so a half-written
                // result never replaces the live directory.
                ZipExtractor.extract(is, tempFile);
                success = true;
            } catch (Exception e) {
                DataLogger.error("Requester", "Exception on unzip " + urlHash + " " + e.getMessage());
                // fall back to extracting through ZipFile
                try {
                    // Fallback extraction through ZipFile when stream extraction throws.
                    ZipArchive.extractFilesFromZip(new ZipFile(this.zipPath), tempFile);
                    success = true;
                } catch (Exception fallbackError) {
                    DataLogger.error("Requester", "extractFileFromZipNormal2 failed " + urlHash + " " + fallbackError.getMessage());
                    success = false;
                }
            }
        } catch (Throwable throwable) {
            IoUtils.closeQuietly(is);
            MethodCollector.o(76118);
            throw throwable;
        }
        IoUtils.closeQuietly(is);
        if (!success) {
            this.lastError = "MResFileReaderBase is failure";
            // Partly extracted files are removed so failed attempts do not pile up in the cache
            // folder.
            IoUtil.deleteDirectory(tempFile.getAbsolutePath());
            MethodCollector.o(76118);
            return false;
        }
        // listFiles returns null when the temp path is not a readable directory. An empty array
        // still counts as success.
        File[] subFiles = tempFile.listFiles();
        if (subFiles == null) {
            this.lastError = "unzip file? have not file";
            // The toast is shown only in debug builds; the error is logged in every case.
            if (StyleModel.Companion.isDebug()) {
                StyleModel.Companion.showToast(this.lastError);
            }
            DataLogger.error("Requester", this.lastError);
            MethodCollector.o(76118);
            return false;
        } else if (!moveToCache(tempFile, this.unzipPath)) {
            // Reached when moveToCache fails. The temp folder is deleted here too.
            this.lastError = "rename failed!" + this.unzipPath;
            IoUtil.deleteDirectory(tempFile.getAbsolutePath());
            DataLogger.error("Requester", this.lastError);
            MethodCollector.o(76118);
            return false;
        } else {
            MethodCollector.o(76118);
            return true;
        }
    }


    /**
     * Success callback without info. It unpacks the archive the same way but files no report and
     * records no timings.
     */
    @Override
    public void onDownloadSuccess(String url, String path) {
        MethodCollector.i(76115);
        DataLogger.info("Requester", " onSuccess url : " + url);
        this.zipPath = path;
        if (unzipResource()) {
            callback.onSuccess(this.request, this.unzipPath, this.param);
        } else {
            callback.onFailure(this.request, "unzip fail," + this.lastError);
        }
        downloadOriginal();
        MethodCollector.o(76115);
    }

    /**
     * Replaces targetPath with tempFile by renaming. It returns false if an existing target cannot
     * be deleted or the rename fails.
     */
    boolean moveToCache(File tempFile, String targetPath) {
        MethodCollector.i(76119);
        if (IoUtil.fileExists(targetPath) && !IoUtil.deleteDirectory(targetPath)) {
            DataLogger.error("Requester", "remove directory failed, " + targetPath);
            MethodCollector.o(76119);
            return false;
        } else if (!tempFile.renameTo(new File(targetPath))) {
            DataLogger.error("Requester", "rename failed, unzipPath:" + targetPath + " srcFile : " + tempFile.getAbsolutePath());
            MethodCollector.o(76119);
            return false;
        } else {
            // Cleans up anything still at the temp path; after a successful rename the contents
            // live under targetPath.
            IoUtil.deleteDirectory(tempFile.getAbsolutePath());
            MethodCollector.o(76119);
            return true;
        }
    }

    /**
     * Failure callback without params. The listener always gets "net" and no report is filed.
     */
    @Override
    public void onDownloadFailed(String url) {
        MethodCollector.i(76116);
        DataLogger.info("Requester", " onFailed url : " + url);
        callback.onFailure(this.request, "net");
        downloadOriginal();
        MethodCollector.o(76116);
    }


    /**
     * Entry point. Without a network, the listener gets onFailure and no onStart, and a report is
     * filed with zero elapsed time.
     */
    public void start() {
        MethodCollector.i(76110);
        DataLogger.info("Requester", " start ");
        if (!NetworkUtils.isNetworkAvailable(FuCore.getInstance().getContext())) {
            Logger.i("Requester", " start network is not connect!");
            callback.onFailure(this.request, "network not connect");
            reportResult(0, "network not connect");
            MethodCollector.o(76110);
            return;
        }
        File downloadFile = new File(FuCore.getAppContext().getFilesDir(), "download");
        // Creates the download folder on first use so the manager has a place to write.
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        callback.onStart(this.request);
        // The file name is a hash of the URL, so one URL always maps to the same file in this
        // folder. The expected md5 and this callback are also passed in.
        DownloadManager2.getInstance().download(this.request.getUrl(), downloadFile.getAbsolutePath(), IoUtil.hashString(this.request.getUrl()), this.request.getMd5(), this);
        // Download durations in the callbacks are measured from this assignment.
        startDownloadTime = System.currentTimeMillis();
        MethodCollector.o(76110);
    }

    /**
     * Receives the outcome of one request. onFailure and onSuccess each receive the request plus
     * an error message or an unzip directory.
     */
    public interface ResultListener {

        void onFailure(DownloadTask downloadTask, String error);

        void onStart(DownloadTask downloadTask);

        void onSuccess(DownloadTask downloadTask, String unzipPath, String param);
    }
}
