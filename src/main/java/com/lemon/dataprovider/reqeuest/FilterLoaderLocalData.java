/*
 * Extracts a filter zip shipped in the app assets into private storage and reports the outcome
 * through IFilterLoaderResult. start records the EffectInfo2 and the listener once. unzip then
 * checks the final directory and, when it already exists, reports success at once. Otherwise a
 * background IO task copies the asset into the one-off cache, lists its entries, extracts them
 * into a unique temporary directory, and finishUnzip renames that directory into place and drops
 * the cached copy. Both success paths update the info's zip path and status before the listener
 * runs, and a step returning false reports failure.
 */
package com.lemon.dataprovider.reqeuest;

import android.util.Log;

import com.bytedance.effect.data.EffectInfo2;
import com.lemon.dataprovider.effect.ZipArchive;
import com.lemon.faceu.common.core.FuCore;
import com.draletro.beauty.archive.ZipExtractor;
import com.lemon.faceu.common.utils.cache.CacheFactory;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.FileUtils;
import com.lm.components.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FilterLoaderLocalData {

    /**
     * Evaluated once when the class loads, which needs FuCore's context by then; holds the
     * temporary extraction directories.
     */
    private static final String FILTER_CACHE_PATH = FuCore.getInstance().getContext().getFilesDir() + File.separator + "effectcache/";
    private static final String FILTER_PATH = FuCore.getInstance().getContext().getFilesDir() + File.separator + "effect/";
    /**
     * Final extraction root; each filter lands in <effectId>_<md5>_d here.
     */
    private static final String FILTER_PATH_VE = FuCore.getInstance().getContext().getFilesDir() + File.separator + "effect_ve/";

    /**
     * Set once by start and read by every later step.
     */
    IFilterLoaderResult mListener;
    EffectInfo2 mFilterInfo;

    /**
     * After a successful runInThread this refers to the same directory as mTmpContWrapPath, and it
     * is what renameTmpToReal moves.
     */
    File mTmpContentPath;
    File mTmpContWrapPath;

    /**
     * The cache key is the hash of this prefix plus the asset zip name, computed the same way in
     * runInThread and finishUnzip.
     */
    private String mUrlPrefix = "local://";

    /**
     * Returns the older effect/ root; extraction here writes under effect_ve/ instead.
     */
    public static String getDeprecatedOlderPath(){
        return FILTER_PATH;
    }


    /**
     * Copies the asset named by getLocalZipName into the one-off cache under the given key.
     * Returns false only on IOException and closes the asset stream either way.
     */
    public boolean copyZipToCache(String md5) {
        InputStream inputStream = null;
        boolean copySuccess = true;
        try {
            inputStream = FuCore.getInstance().getContext().getResources().getAssets().open(mFilterInfo.getLocalZipName());
            CacheFactory.copyStreamToCache(inputStream, CacheFactory.getOneOffCache(), md5, false);
        } catch (IOException e) {
            Logger.error("FilterLoaderLocalData", "copy zip from assert failed, errMsg: " + e.getMessage());
            copySuccess = false;
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return copySuccess;
    }

    //启动滤镜加载器
    public void start(EffectInfo2 info, IFilterLoaderResult listener) {
        // A non-null mFilterInfo means start already ran, so each instance handles one filter
        // only.
        if (mFilterInfo != null) {
            throw new RuntimeException("this object can't use twice, please instantiate another object!");
        }

        // Null info returns without calling the listener and leaves the object unstarted.
        if (info == null) {
            return;
        }

        mFilterInfo = info;
        mListener = listener;

        execute();
    }

    void execute() {
        unzip();
    }

    void unzip() {
        // Example: effect id 12 and md5 ab give effect_ve/12_ab_d under the files directory.
        final String unzipPath = FILTER_PATH_VE + mFilterInfo.getEffectId() + "_" + mFilterInfo.getMd5() + "_d";

        File dir = new File(unzipPath);
        Log.d("FilterLoaderLocalData", "unzip unzipPath:" + unzipPath + ", isExist:" + dir.exists());
        // An existing directory counts as already extracted: the info is updated and the listener
        // runs on the caller's thread with unzipFinish true, with no background work.
        if (dir.exists()) {
            mFilterInfo.updateZipPath(unzipPath, true);
            mFilterInfo.updateDownloadStatus(3, true);
            finishSuccess(true);
            return;
        }

        // Otherwise copying, extraction and the rename run on an IO pool thread, and the listener
        // is called from that thread.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                boolean result;
                // && skips finishUnzip when runInThread failed.
                if (runInThread() && finishUnzip()) {
                    result = true;
                } else {
                    result = false;
                }

                if (result) {
                    finishSuccess(false);
                } else {
                    finishFailed();
                }
            }
        }, "unzip_local_filter", PoolType.IO);

    }


    public boolean runInThread() {
        String url = mUrlPrefix + mFilterInfo.getLocalZipName();
        // Used only in the log message; the effect id must parse as a decimal long.
        long filterId = Long.parseLong(mFilterInfo.getEffectId());
        String key = IoUtil.hashString(url);

        if (!copyZipToCache(key)) {
            return false;
        }

        String mTmpContentPathTmp = FILTER_CACHE_PATH + mFilterInfo.getEffectId() + "_" + mFilterInfo.getMd5();
        // Time and hash code make the temp name unique per run and per instance, e.g.
        // effectcache/12_ab_temp followed by both numbers.
        mTmpContWrapPath = new File(mTmpContentPathTmp + "_temp" + System.currentTimeMillis() + this.hashCode());
        if (mTmpContWrapPath.exists()) {
            FileUtils.deleteFile(mTmpContWrapPath);
        }

        List<String> entryList = null;
        // The first stream only lists entries to check that the zip reads; extraction opens a
        // second stream because this one is consumed.
        InputStream entryStream = CacheFactory.openStream(CacheFactory.getOneOffCache(), key, null);
        try {
            entryList = ZipArchive.listEntries(entryStream);
        } catch (Exception e) {
            Logger.error("FilterLoaderLocalData", "Exception on get file list from zip, errorMsg:%s, filterId:%d, url:%s", e.getMessage(), filterId, url);
        } finally {
            IoUtils.closeQuietly(entryStream);
        }

        // Null means listing failed, so nothing is extracted.
        if (entryList == null) {
            return false;
        }

        boolean result = false;
        InputStream extractStream = CacheFactory.openStream(CacheFactory.getOneOffCache(), key, null);
        try {
            if (extractStream != null) {
                try {
                    ZipExtractor.extract(extractStream, mTmpContWrapPath);
                    result = true;
                } catch (Exception e) {
                    Logger.error("FilterLoaderLocalData", "Exception on unzip " + key + " " + e.getMessage());
                }
            }
        } finally {
            IoUtils.closeQuietly(extractStream);
        }

        if (!result) {
            return false;
        }
        File[] files = mTmpContWrapPath.listFiles();

        // listFiles returns null when the temp path is not a readable directory; an empty array
        // still passes.
        if (files == null) {
            Logger.error("FilterLoaderLocalData", "unzip file? have not file");
            return false;
        }

        mTmpContentPath = mTmpContWrapPath;

        return true;
    }


    boolean finishUnzip() {
        //将解压完成的目录从tmp改回原始目录
        if (!renameTmpToReal()) {
            return false;
        }

        // Same key as runInThread; the cached zip copy is removed only after the rename succeeded.
        String key = IoUtil.hashString(mUrlPrefix + mFilterInfo.getLocalZipName());
        if (CacheFactory.isCached(CacheFactory.getOneOffCache(), key)) {
            CacheFactory.getOneOffCache().removeEntry(key);
        }

        return true;
    }


    //重命名目录
    boolean renameTmpToReal() {
        //rename to real path
        String oldFilterPath = FILTER_PATH_VE + mFilterInfo.getEffectId() + "_" + mFilterInfo.getMd5() + "_d";

        File localFile = new File(oldFilterPath);

        //存在就先删除
        if (IoUtil.fileExists(oldFilterPath)) {
            if (!IoUtil.deleteDirectory(oldFilterPath)) {
                Logger.error("FilterLoaderLocalData", "remove directory failed, " + oldFilterPath);
                return false;
            }
        }
        File parentDir = localFile.getParentFile();
        if (!parentDir.exists()) {
            // mkdir creates one level only; the parent here is effect_ve/ directly under the files
            // directory.
            parentDir.mkdir();
        }

        boolean rename = mTmpContentPath.renameTo(localFile);
        if (!rename) {
            Logger.error("FilterLoaderLocalData", "rename to %s failed!", oldFilterPath);
            return false;
        }

        //删除临时文件目录
        IoUtil.deleteDirectory(mTmpContWrapPath.getAbsolutePath());

        // Same path and status update as the already-extracted branch in unzip.
        mFilterInfo.updateZipPath(oldFilterPath, true);
        mFilterInfo.updateDownloadStatus(3, true);

        return true;
    }


    //解压失败
    void finishFailed() {
        Logger.info("FilterLoaderLocalData", "filter download finish failed");

        if (mListener != null) {
            // Reports success false and unzipFinish false.
            mListener.onFinish(mFilterInfo, false, false);
        }
    }

    //解压成功或者zip已经解压过了
    void finishSuccess(boolean unzipFinish) {
        Logger.info("FilterLoaderLocalData", "loader filter finish success");

        if (mListener != null) {
            // unzipFinish is true only when unzip found the directory already present and false
            // after a fresh extraction.
            mListener.onFinish(mFilterInfo, true, unzipFinish);
        }
    }


    /**
     * Callback for start; it may run on the caller's thread or on the IO pool thread.
     */
    public interface IFilterLoaderResult {
        void onFinish(EffectInfo2 info, boolean success, boolean unzipFinish);
    }

}
