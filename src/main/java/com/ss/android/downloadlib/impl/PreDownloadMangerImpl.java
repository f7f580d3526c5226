package com.ss.android.downloadlib.impl;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.android.download.api.ad.PreDownloadManager;
import com.ss.android.download.api.config.IHttpCallback;
import com.ss.android.download.api.model.PreDownloadItem;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.download.DownloadInsideUtils;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.util.Logger;
import com.ss.android.downloadlib.util.PermissionUtils;
import com.ss.android.downloadlib.util.ToolUtils;
import com.ss.android.downloadlib.util.concurrent.AsyncTaskUtil;
import com.ss.android.downloadlib.util.concurrent.ThreadPlus;
import com.ss.android.socialbase.appdownloader.AppTaskBuilder;
import com.ss.android.socialbase.downloader.depend.AbsDownloadListener;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreDownloadMangerImpl implements PreDownloadManager {
    private static final String TAG = "PreDownloadManger";
    private static final String API_SILENT_DOWNLOAD_INFO = "https://silent-list.example/weasel/silent/";
    private static final String SP_PACKAGE_URL = "ss_package_url";
    private static final String SP_FIFE_NAME = "ss_fife_name";
    private static final String SP_FAKE_DOWNLOAD = "ss_fake_download";
    private static final String SP_MD5_ERROR = "ss_md5_error";
    private static final long MAX_FILE_AGE = 1000L * 60 * 60 * 24 * 7;
    private static final String KEY_SILENT_DOWNLOAD_ENABLE = "silent_download_enable";
    private List<PreDownloadItem> mItemList;
    private Map<Integer, IDownloadListener> mChangeListenerMap;
    private Context mContext;
    private static PreDownloadMangerImpl sInstance;
    private boolean mEnabled = false;
    private boolean mHasGetConfig = false;

    private PreDownloadMangerImpl() {
        mChangeListenerMap = new ConcurrentHashMap<>();
        mContext = GlobalInfo.getContext();
    }

    public static PreDownloadMangerImpl getInstance() {
        if (sInstance == null) {
            synchronized (PreDownloadMangerImpl.class) {
                if (sInstance == null) {
                    sInstance = new PreDownloadMangerImpl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void getSilentDownloadAppList() {
        if (!isEnabled()) {
            return;
        }
        new ThreadPlus() {
            @Override
            public void run() {
                GlobalInfo.getDownloadNetworkFactory().execute("GET", API_SILENT_DOWNLOAD_INFO, null, new IHttpCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            handleResponse(json);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.d(TAG, "PreDownload failed");
                    }
                });
            }
        }.start();
    }

    /**
     * @param packageName 应用包名
     */
    @Override
    public void tryStartSilentDownload(String packageName, boolean isAd, long adId, String logExtra) {
        if (!isEnabled() || mItemList == null || TextUtils.isEmpty(packageName)) {
            return;
        }
        if (!hasSDPermission()) {
            //没权限啥都干不了
            return;
        }
        for (PreDownloadItem item : mItemList) {
            if (TextUtils.equals(packageName, item.appPackageName) && !hasStartedPreDownload(packageName)) {
                Logger.d(TAG, "start queryAndStartDownload packageName = " + packageName);
                item.isAd = isAd;
                item.adId = adId;
                item.logExtra = logExtra;
                queryAndStartDownload(item);
            }
        }
    }

    /**
     * 检查该app有没有开启静默下载
     */
    public boolean hasStartedPreDownload(String packageName) {
        if (!isEnabled()) {
            return false;
        }
        return !TextUtils.isEmpty(queryUrl(packageName));
    }

    private void handleResponse(JSONObject response) {
        if (response.isNull("data")) {
            Logger.e(TAG, response.toString());
        } else {
            mItemList = getPreDownLoadMapFromJson(response.optJSONArray("data"));
            new ThreadPlus(new Runnable() {
                @Override
                public void run() {
                    deleteExpiredFiles();
                }
            }, "delete_expired_files", true).start();
        }
    }

    /**
     * 删除过期文件
     */
    private void deleteExpiredFiles() {
        try {
            File parentDir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (parentDir != null && parentDir.exists()) {
                File[] files = parentDir.listFiles();
                for (File file : files) {
                    if (Long.valueOf(file.lastModified()) + MAX_FILE_AGE < System.currentTimeMillis()) {
                        file.delete();
                        Logger.d(TAG, "delete file = " + file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void queryAndStartDownload(List<PreDownloadItem> itemList) {
        for (PreDownloadItem item : itemList) {
            queryAndStartDownload(item);
        }
    }

    private List<PreDownloadItem> getPreDownLoadMapFromJson(JSONArray array) {
        List<PreDownloadItem> predownLoadMap = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                predownLoadMap.add(PreDownloadItem.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return predownLoadMap;
    }

    public String queryUrl(String packageName) {
        if (!TextUtils.isEmpty(packageName) && isEnabled()) {
            SharedPreferences mPreferences = mContext.getSharedPreferences(SP_PACKAGE_URL, Context.MODE_PRIVATE);
            return mPreferences.getString(packageName, "");
        }
        return "";
    }

    private void queryAndStartDownload(PreDownloadItem item) {
        if (TextUtils.isEmpty(item.appPackageName) || TextUtils.isEmpty(item.downloadUrl)) {
            Logger.e(TAG, "package name  or downloadUrl is empty!! ");
            return;
        }
        if (ToolUtils.isInstalledApp(item.appPackageName)) {
            Logger.d(TAG, "package has installed ");
            return;
        }
        AsyncTaskUtil.execute(new PreQueryDownloadInfoTask(), item);
    }

    public void startDownload(PreDownloadItem item) {
        String url = item.downloadUrl;
        String packageName = item.appPackageName;
        String fileName = getRandomString(10);
        try {
            SharedPreferences mPreferences = mContext.getSharedPreferences(SP_FIFE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(packageName, fileName);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AppTaskBuilder builder = new AppTaskBuilder(mContext, item.downloadUrl)
                .showNotification(false)
                .needWifi(true)
                .mimeType("application/vnd.android.package-archive")
                .mainThreadListener(new AbsDownloadListener() {
                });
        int downloadId = DownloadInsideUtils.addDownloadTaskWithNewDownloader(false, false, null, builder);
        if (downloadId >= 0) {
            savePackageNameUrl(packageName, url);
            IDownloadListener downloadListener = getNewDownloadListener(item, downloadId);
            mChangeListenerMap.put(downloadId, downloadListener);
            Downloader.getInstance(mContext).setMainThreadListener(downloadId, downloadListener);
            sendDownloadStartEvent(item);
        }
    }

    private IDownloadListener getNewDownloadListener(PreDownloadItem item, int downloadId) {
        return new AbsDownloadListener() {

            @Override
            public void onSuccessed(DownloadInfo downloadInfo) {
                removeDownloadListener(downloadId);
                sendDownloadDoneEvent(item);
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                removeDownloadListener(downloadId);
                sendDownloadDoneEvent(item);
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException e) {
                removeDownloadListener(downloadId);
                sendDownloadDoneEvent(item);
            }
        };
    }

    private void sendDownloadDoneEvent(PreDownloadItem item) {
        String packageName = item.appPackageName;
        JSONObject object = new JSONObject();
        try {
            object.put("package_name", item.appPackageName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DownloadInsideUtils.onEvent(null, "download_ad", "download_done", object);
        boolean passMD5 = checkMD5(item);
        if (!passMD5) {
            setMD5ErrorStatue(packageName, true);
            deleteCacheFile(packageName);
        }
    }

    private void removeDownloadListener(int downloadId) {
        if (mChangeListenerMap.get(downloadId) != null) {
            Downloader.getInstance(mContext).removeTaskMainListener(downloadId);
            mChangeListenerMap.remove(downloadId);
        }
    }

    private void deleteCacheFile(String packageName) {
        File file = getTargetFile(packageName);
        if (file == null) {
            return;
        }
        delete(file);
    }


    public File getTargetFile(String packageName) {
        SharedPreferences mPreferences = mContext.getSharedPreferences(SP_FIFE_NAME, Context.MODE_PRIVATE);
        String fileName = mPreferences.getString(packageName, "");
        File externalFile = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (externalFile != null && externalFile.exists()) {
            String path = externalFile.getAbsolutePath() + "/" + fileName;
            return new File(path);
        }
        return null;
    }

    private static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
            Logger.d(TAG, "delete file = " + file.getAbsolutePath());
        }
    }

    /**
     * 监测md5
     */
    private boolean checkMD5(PreDownloadItem item) {
        File file = getTargetFile(item.appPackageName);
        if (file == null) {
            return true;
        }
        String cacheMD5 = ToolUtils.md5Hex(file);
        if (TextUtils.isEmpty(cacheMD5) || TextUtils.isEmpty(item.md5)) {
            return true;
        }
        boolean equal = item.md5.equals(cacheMD5);
        Logger.d(TAG, "checkMD5 result = " + equal);
        return equal;
    }


    public void savePackageNameUrl(String packageName, String url) {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "packageName or url can't be empty!!");
            return;
        }
        try {
            SharedPreferences mPreferences = mContext.getSharedPreferences(SP_PACKAGE_URL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putString(packageName, url);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 是否展示过闪屏
     *
     * @param packageName 包名
     */
    public boolean hasShownFakeUI(String packageName) {
        if (TextUtils.isEmpty(packageName) || !isEnabled()) {
            return true;
        }
        SharedPreferences mPreferences = mContext.getSharedPreferences(SP_FAKE_DOWNLOAD, Context.MODE_PRIVATE);
        return mPreferences.getBoolean(packageName, false);
    }

    /**
     * @return 是否需要处理闪屏点击事件
     */
    public boolean needHandleFakeClick(String packageName) {
        return !hasShownFakeUI(packageName) && hasStartedPreDownload(packageName);
    }

    /**
     * 是否展示闪屏
     *
     * @param packageName 包名
     * @param hasShown    是否展示闪屏
     */
    public void setShowFakeUIState(String packageName, boolean hasShown) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName can't be empty!!");
            return;
        }
        try {
            SharedPreferences mPreferences = mContext.getSharedPreferences(SP_FAKE_DOWNLOAD, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(packageName, hasShown);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * md5监测是否失败
     */
    private boolean hasMD5Error(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName can't be empty!!!");
            return false;
        }
        SharedPreferences mPreferences = mContext.getSharedPreferences(SP_MD5_ERROR, Context.MODE_PRIVATE);
        return mPreferences.getBoolean(packageName, false);
    }

    private void setMD5ErrorStatue(String packageName, boolean isError) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                Logger.e(TAG, "packageName or  can't be empty!!");
                return;
            }
            SharedPreferences mPreferences = mContext.getSharedPreferences(SP_MD5_ERROR, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean(packageName, isError);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getRandomString(int length) {
        final String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder(base);
        StringBuilder result = new StringBuilder();
        Random random = new Random();
        int maxIndex = sb.length();
        for (int i = 0; i < length; i++) {
            int next = random.nextInt(maxIndex);
            result.append(sb.charAt(next));
        }
        return result.toString();
    }


    private boolean hasSDPermission() {
        return PermissionUtils.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isEnabled() {
        if (!mHasGetConfig) {
            mHasGetConfig = true;
            JSONObject setting = GlobalInfo.getDownloadSettings();
            mEnabled = setting.optInt(KEY_SILENT_DOWNLOAD_ENABLE) == 1;
        }
        return mEnabled;
    }

    //是否需要静默下载
    boolean shouldSilentDownload(String packageName) {
        if (mItemList == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        for (PreDownloadItem item : mItemList) {
            if (TextUtils.equals(packageName, item.appPackageName)) {
                return true;
            }
        }
        return false;
    }

    private class PreQueryDownloadInfoTask extends AsyncTask<PreDownloadItem, Void, DownloadInfo> {
        private PreDownloadItem mDownloadItem;

        @Override
        protected DownloadInfo doInBackground(PreDownloadItem... items) {
            if (items == null || mContext == null) {
                return null;
            }
            mDownloadItem = items[0];
            String cacheUrl = queryUrl(mDownloadItem.appPackageName);
            if (TextUtils.isEmpty(cacheUrl)) {
                return TTDownloader.getInstance().getDownloadInfo(mDownloadItem.downloadUrl);
            } else {
                return TTDownloader.getInstance().getDownloadInfo(cacheUrl);
            }
        }

        @Override
        protected void onPostExecute(DownloadInfo downloadInfo) {
            if (isCancelled()) {
                return;
            }
            try {
                if (downloadInfo != null && downloadInfo.getId() >= 0) {//说明有下载任务
                    if (downloadInfo.getStatus() == -2) {//暂停，继续下载
                        Downloader.getInstance(mContext).resume(downloadInfo.getId());
                    } else if (downloadInfo.getStatus() == -1) {//失败，重新下载
                        Downloader.getInstance(mContext).restart(downloadInfo.getId());
                    }
                    IDownloadListener downloadListener = getNewDownloadListener(mDownloadItem, downloadInfo.getId());
                    mChangeListenerMap.put(downloadInfo.getId(), downloadListener);
                    Downloader.getInstance(mContext).setMainThreadListener(downloadInfo.getId(), downloadListener);
                } else {//就开始下载
                    if (!hasMD5Error(mDownloadItem.appPackageName)) {
                        startDownload(mDownloadItem);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void sendDownloadStartEvent(PreDownloadItem item) {
        DownloadInsideUtils.onEvent("silent_download", "silent_download_start", item.isAd, item.adId, item.logExtra, 0, null, 0);
    }
}
