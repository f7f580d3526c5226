/*
 * Downloads one posture zip, extracts it and registers its files with PostureProviderImpl. create
 * only stores the arguments; start checks the network, sets status 1 and asks DownloadManager2 to
 * fetch the URL into files/download, with this object as the callback. A success callback stores
 * the zip path and extracts it into a temp folder under the cache path; renameAndParse then moves
 * that folder under the unzip path and reads extraInfo to find four named files, setting status 3
 * on full success, while any failure sets status 2. Every success and failure callback ends by
 * calling downloadWithFallback, which releases the download.
 */
package com.draletro.beauty.posture;

import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.dataprovider.download2.DownloadReporter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.download2.ExtendedDownloadCallback;
import com.lemon.faceu.common.download2.DownloadManager2;
import com.lemon.faceu.common.utils.ErrorLogger;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.util.NetworkUtils;
import com.draletro.beauty.archive.ZipExtractor;
import com.lm.components.log.Logger;
import com.draletro.beauty.report2.EventReporter;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostureDownloader implements ExtendedDownloadCallback {

    /**
     * Used in folder names, status updates and event maps.
     */
    private final long resourceId;
    private final String downloadUrl;
    /**
     * JSON text holding align and the four file names; renameAndParse fails when it is null or
     * empty.
     */
    private final String extraInfo;
    /**
     * Written by both success callbacks just before unzipDownloadedFile opens it.
     */
    private String zipPath;
    /**
     * When null, the callbacks skip the DownloadReporter item event but still send the
     * EventReporter event.
     */
    private PostureResourceInfo resourceInfo;
    /**
     * Passed as the source argument of the DownloadReporter item event.
     */
    private String reportSource ;
    /**
     * May be null; the reports then use empty strings for the category id and name.
     */
    private PostureCategory category;
    /**
     * Set when the request starts; reports send the current time minus this in milliseconds, e.g.
     * 1500 for a download that took 1.5 seconds.
     */
    private long startDownloadTime;

    private PostureDownloader(long resourceId, String downloadUrl, String params,
                              PostureResourceInfo resourceInfo, String from, PostureCategory category) {
        this.resourceId = resourceId;
        this.downloadUrl = downloadUrl;
        this.extraInfo = params;
        this.resourceInfo = resourceInfo;
        this.reportSource = from;
        this.category = category;
    }

    /**
     * Only builds the object; nothing is fetched until start is called.
     */
    public static PostureDownloader create(long resourceId, String downloadUrl, String params,
                                           PostureResourceInfo resourceInfo, String from, PostureCategory category) {
        MethodCollector.i(84221);
        PostureDownloader downloader = new PostureDownloader(resourceId, downloadUrl, params, resourceInfo, from, category);
        MethodCollector.o(84221);
        return downloader;
    }

    public void start() {
        MethodCollector.i(84222);
        Logger.i("PostureDownloader", " start ");
        // With no connection it returns without changing the status or calling any callback, so
        // the caller hears nothing back.
        if (!NetworkUtils.isConnected()) {
            Logger.i("PostureDownloader", " start -- not network!");
            MethodCollector.o(84222);
            return;
        }

        // Status 1 is set only after the network check passes and before the request is made.
        PostureProviderImpl.getInstance().updateDownloadStatus(resourceId, 1);

        startDownload();
        MethodCollector.o(84222);
    }

    private void startDownload() {
        MethodCollector.i(84223);
        Logger.i("PostureDownloader", " startDownload ");
        // downloadWithFallback rebuilds this same directory to release the download, so the two
        // paths must match.
        File downloadDir = new File(FuCore.getAppContext().getFilesDir(), "download");
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }

        startDownloadTime = System.currentTimeMillis();
        // The saved file name is IoUtil.hashString of the URL, the same value unzipDownloadedFile
        // puts in its error log.
        DownloadManager2.getInstance().download(
                downloadUrl,
                downloadDir.getAbsolutePath(),
                IoUtil.hashString(downloadUrl),
                null,
                this);
        MethodCollector.o(84223);
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        MethodCollector.i(84225);
        Logger.i("PostureDownloader", "download posture zip success, url: " + url);
        // The second argument is taken as the zip location; both callbacks read it this way.
        zipPath = path;
        boolean success = unzipDownloadedFile();
        // A failed unzip or parse sets status 2 here; a full success has already set status 3
        // inside renameAndParse.
        if (!success) {
            Logger.i("PostureDownloader", "download posture zip success, unzip failure url: " + url);
            PostureProviderImpl.getInstance().updateDownloadStatus(resourceId, 2);
        }
        // Runs whether the unzip worked or not; unlike the four-argument overload, this one sends
        // no events.
        downloadWithFallback();
        MethodCollector.o(84225);
    }

    /**
     * Returns false on any extract, move or parse failure, and the caller then sets status 2.
     */
    private boolean unzipDownloadedFile() {
        MethodCollector.i(84224);
        Logger.i("PostureDownloader", " unzip ");
        // The name joins resource id, "_temp", the current time and this object's hash code, e.g.
        // resource 42 at time T with hash H gives <cache>/42_tempTH.
        final File cacheFolder = new File(PostureProviderImpl.getInstance().getCachePath() + File.separator + resourceId + "_temp" + System.currentTimeMillis() + hashCode());
        // Clears any leftover folder of the same name before extracting into it.
        if (cacheFolder.exists()) {
            FileUtils.deleteFile(cacheFolder);
        }

        // Used only in the error log below.
        final String md5FileName = IoUtil.hashString(downloadUrl);

        FileInputStream fis = null;
        try {
            // An IOException from opening the zip or extracting it returns false; the stream is
            // closed in either case.
            fis = new FileInputStream(zipPath);
            ZipExtractor.extract(fis, cacheFolder);
        } catch (IOException e) {
            Logger.e("PostureDownloader", " Exception on unzip " + md5FileName + e.getMessage());
            MethodCollector.o(84224);
            return false;
        } finally {
            IoUtils.closeQuietly(fis);
        }

        // listFiles gives null when the folder is missing or not a directory; an empty folder
        // still goes on to renameAndParse, which then finds none of the named files.
        File[] files = cacheFolder.listFiles();
        if (files == null) {
            Logger.e("PostureDownloader", "unzip file? have not file");
            MethodCollector.o(84224);
            return false;
        }
        boolean parsed = renameAndParse(cacheFolder);
        MethodCollector.o(84224);
        return parsed;
    }

    /**
     * Moves the extracted folder to <unzipPath>/<id>_<time>, then checks extraInfo and the moved
     * files; it returns true only when all four named files are found, after updateInfo and status
     * 3.
     */
    private boolean renameAndParse(File unzipSourcePath) {
        MethodCollector.i(84226);
        Logger.i("PostureDownloader", " renameAndAnalysis ");
        final String targetPath = PostureProviderImpl.getInstance().getUnzipPath() + File.separator + resourceId + "_" + System.currentTimeMillis();
        // True only if the target exists and could not be deleted; a missing target, or one
        // deleted here, lets the move go ahead.
        boolean isFileExists = IoUtil.fileExists(targetPath) && !IoUtil.deleteDirectory(targetPath);
        if (isFileExists) {
            Logger.e("PostureDownloader", "remove directory failed, " + targetPath);
            MethodCollector.o(84226);
            return false;
        }

        File target = new File(targetPath);
        // If the first rename fails, the parent directories are created and the rename is tried
        // once more before giving up.
        if (!unzipSourcePath.renameTo(target)) {
            Logger.e("PostureDownloader", "rename to %s failed， try again!", targetPath);
            boolean succ = false;
            target.getParentFile().mkdirs();
            if (unzipSourcePath.renameTo(target)) {
                succ = true;
            }

            if (!succ) {
                Logger.e("PostureDownloader", "rename to %s failed!", targetPath);
                MethodCollector.o(84226);
                return false;
            }
        }

        // Removes whatever is left at the source path after the move; the result is not checked.
        IoUtil.deleteDirectory(unzipSourcePath.getAbsolutePath());
        // Listed now, but only checked for null after the params are validated.
        final File[] files = target.listFiles();

        String align = null;
        JSONObject paramsJson = null;
        // A null or empty extraInfo goes straight to the else branch and returns false.
        if (!TextUtils.isEmpty(extraInfo)) {
            try {
                paramsJson = new JSONObject(extraInfo);
                // optString returns an empty string for a missing key, so a missing align falls to
                // the invalid branch below.
                align = paramsJson.optString("align");
                final String posturePathWith11;
                final String posturePathWith916;
                final String posturePathWith34;
                final String thumbnail;
                boolean leftAlign;
                // Only the exact values "left" and "right" are accepted; anything else, including
                // "Left" or a missing key, fails.
                if ("left".equals(align)) {
                    leftAlign = true;
                } else if ("right".equals(align)) {
                    leftAlign = false;
                } else {
                    Logger.e("PostureDownloader", "posture params align invalid!");
                    MethodCollector.o(84226);
                    return false;
                }

                // Missing keys come back as empty strings, which the isEmpty checks below reject
                // in the order 11, 916, 34, thumbnail.
                posturePathWith11 = paramsJson.optString("posturepathwith11");
                posturePathWith916 = paramsJson.optString("posturepathwith916");
                posturePathWith34 = paramsJson.optString("posturepathwith34");
                thumbnail = paramsJson.optString("thumbnail");

                if (posturePathWith11.isEmpty()) {
                    Logger.e("PostureDownloader", " posture params posturePathWith11 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (posturePathWith916.isEmpty()) {
                    Logger.e("PostureDownloader", " posture params posturePathWith916 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (posturePathWith34.isEmpty()) {
                    Logger.e("PostureDownloader", " posture params posturePathWith34 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (thumbnail.isEmpty()) {
                    Logger.e("PostureDownloader", " posture params thumbnail not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                String thumbPath = null;
                String postureWith916 = null;
                String postureWith34 = null;
                String postureWith11 = null;

                // A null listing means the moved folder could not be read.
                if (files == null) {
                    Logger.e("PostureDownloader", "posture target files not exist");
                    MethodCollector.o(84226);
                    return false;
                }

                // Matches bare names among the top-level entries only, so a file in a subfolder is
                // never found. Thumbnail is checked first and each match continues, so if two keys
                // name the same file only the first slot gets it: thumbnail "a.png" and
                // posturepathwith34 "a.png" set thumbPath, leave postureWith34 null, and the
                // method returns false.
                for (File file : files) {
                    if (file.getName().equals(thumbnail)) {
                        thumbPath = file.getAbsolutePath();
                        continue;
                    }
                    if (file.getName().equals(posturePathWith34)) {
                        postureWith34 = file.getAbsolutePath();
                        continue;
                    }
                    if (file.getName().equals(posturePathWith916)) {
                        postureWith916 = file.getAbsolutePath();
                        continue;
                    }
                    if (file.getName().equals(posturePathWith11)) {
                        postureWith11 = file.getAbsolutePath();
                        continue;
                    }
                }

                // All four paths must be found; the first missing one, in this order, decides the
                // log message.
                if (thumbPath == null) {
                    Logger.e("PostureDownloader", " posture thumbPath not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (postureWith34 == null) {
                    Logger.e("PostureDownloader", " posture postureWith34 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (postureWith916 == null) {
                    Logger.e("PostureDownloader", " posture postureWith916 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                if (postureWith11 == null) {
                    Logger.e("PostureDownloader", " posture postureWith11 not exist!");
                    MethodCollector.o(84226);
                    return false;
                }

                // Paths are registered first, then status 3; on any earlier return neither call
                // happens.
                PostureProviderImpl
                        .getInstance().updateInfo(resourceId, leftAlign, thumbPath, postureWith34, postureWith916, postureWith11);
                PostureProviderImpl
                        .getInstance().updateDownloadStatus(resourceId, 3);
                MethodCollector.o(84226);
                return true;
            } catch (JSONException e) {
                Logger.e("PostureDownloader", "posture params to json error!");
                ErrorLogger.logException(e);
                MethodCollector.o(84226);
                return false;
            }
        } else {
            Logger.e("PostureDownloader", " posture params not exist!");
            MethodCollector.o(84226);
            return false;
        }
    }

    @Override
    public void onDownloadSuccess(String url, String path, int code, Map<String, String> map) {
        MethodCollector.i(84228);
        zipPath = path;
        // A null map is replaced so the fields below can be added; a map from the caller is
        // changed in place.
        if (map == null) {
            map = new HashMap<>();
        }
        Logger.i("PostureDownloader", "download posture zip success, url: " + url);
        boolean success = unzipDownloadedFile();
        if (!success) {
            Logger.i("PostureDownloader", "download posture zip success, unzip failure url: " + url);
            PostureProviderImpl.getInstance().updateDownloadStatus(resourceId, 2);
        }
        // The event carries the resource id and whether the unzip and parse succeeded, as "true"
        // or "false".
        map.put("resource_id", String.valueOf(resourceId));
        map.put("posture_unzip_success", String.valueOf(success));
        EventReporter.report("posture_download_success", map);
        if (resourceInfo != null) {
            // A missing or non-numeric response_size is reported as 0.
            long sizeByte = parseResponseSize(map.get("response_size"));
            String cateryId = "";
            String categoryName = "";
            if (category != null) {
                cateryId = category.getId() + "";
                categoryName = category.getDisplayName();
            }
            // Sent whenever resourceInfo is set, even if the unzip failed; the duration is counted
            // from startDownloadTime.
            DownloadReporter.INSTANCE.sendItemEvent("main", "pose", resourceInfo.getResourceId() + "", resourceInfo.getName(),
                    cateryId, categoryName, "platform", System.currentTimeMillis() - startDownloadTime,
                    sizeByte, reportSource, true, null, null);
        }
        // Releases only after both reports are sent.
        downloadWithFallback();
        MethodCollector.o(84228);
    }

    /**
     * Parses the text as a long: "2048" gives 2048, while null or "2kB" gives 0 instead of
     * throwing.
     */
    private long parseResponseSize(String value) {
        MethodCollector.i(84229);
        if (value == null) {
            MethodCollector.o(84229);
            return 0;
        }
        try {
            long size = Long.parseLong(value);
            MethodCollector.o(84229);
            return size;
        } catch (NumberFormatException e) {
            MethodCollector.o(84229);
            return 0;
        }

    }

    @Override
    public void onDownloadFailed(String url) {
        MethodCollector.i(84227);
        // No extra fields come with this overload, so reportDownloadFailure builds a fresh map.
        reportDownloadFailure(url, null);
        downloadWithFallback();
        MethodCollector.o(84227);
    }

    @Override
    public void onDownloadFailed(String url, int code, Map<String, String> map) {
        MethodCollector.i(84230);
        reportDownloadFailure(url, map);
        downloadWithFallback();
        MethodCollector.o(84230);
    }

    /**
     * Shared by both failure callbacks: sets status 2, sends posture_download_failed with
     * resource_id added to the map, and, when resourceInfo is set, an item event with size 0 and
     * the map's "exception" value, null if absent.
     */
    private void reportDownloadFailure(String url, Map<String, String> map) {
        MethodCollector.i(84231);
        if (map == null) {
            map = new HashMap<>();
        }

        Logger.i("PostureDownloader", "download posture zip failed, url: " + url);
        PostureProviderImpl.getInstance().updateDownloadStatus(resourceId, 2);
        map.put("resource_id", String.valueOf(resourceId));
        EventReporter.report("posture_download_failed", map);

        if (resourceInfo != null) {
            String cateryId = "";
            String categoryName = "";
            if (category != null) {
                cateryId = category.getId() + "";
                categoryName = category.getDisplayName();
            }
            DownloadReporter.INSTANCE.sendItemEvent("main", "pose", resourceInfo.getResourceId() + "",
                    resourceInfo.getName(), cateryId, categoryName,
                    "platform", System.currentTimeMillis() - startDownloadTime, 0L, reportSource, true, null, map.get("exception"));

        }
        MethodCollector.o(84231);
    }

    /**
     * Starts no new download: it passes the URL, the directory used in startDownload and true to
     * DownloadManager2.release, and each success and failure callback ends here.
     */
    private void downloadWithFallback() {
        MethodCollector.i(84232);
        File downloadDir = new File(FuCore.getAppContext().getFilesDir(), "download");
        DownloadManager2.getInstance().release(downloadUrl, downloadDir.getAbsolutePath(), true);
        MethodCollector.o(84232);
    }
}
