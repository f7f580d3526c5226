/*
 * Holds process-wide state for the space-clearing optimization. It throttles how often a
 * ClearStorageSpaceTask is launched and counts, per download URL, how many times that task has
 * restarted a download. execStorageSpaceTask starts the task. The task calls
 * isDownloadTaskCanRestart before restarting and addRestartTaskTimes after.
 */
package com.ss.android.downloadlib.download.optimize;

import android.text.TextUtils;

import com.ss.android.downloadlib.constant.DownloadConstants;
import com.ss.android.downloadlib.download.GlobalInfo;
import com.ss.android.downloadlib.util.concurrent.AsyncTaskUtil;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.HashMap;

public class DownloadOptimizationManager {
    private static volatile DownloadOptimizationManager mInstance;

    /**
     * Starts at 0, so the first request after startup is not held back by the interval.
     */
    private long mLastClearSpaceTime = 0;
    private HashMap<String, Integer> mRestartDownloadTaskMap = new HashMap<>();


    public static DownloadOptimizationManager getInstance() {
        if (mInstance == null) {
            synchronized (DownloadOptimizationManager.class) {
                if (mInstance == null) {
                    mInstance = new DownloadOptimizationManager();
                }
            }
        }
        return mInstance;
    }


    /**
     * 执行清理缓存任务
     */
    public void execStorageSpaceTask(DownloadInfo errInfo) {
        if (errInfo == null) {
            return;
        }
        // The setting is in minutes; for example 10 gives 10 * 60 * 1000 = 600,000 ms. Zero or
        // unset uses the built-in interval.
        long downlodClearSpaceInterval = GlobalInfo.getDownloadSettings().
                optInt("exec_clear_space_interval_time", 0) * 60 * 1000;
        if (downlodClearSpaceInterval <= 0) {
            downlodClearSpaceInterval = DownloadConstants.DOWNLOAD_OPTIMIZATION_SPACE_INTERNAL;
        }
        if (System.currentTimeMillis() - mLastClearSpaceTime < downlodClearSpaceInterval) {
            return;
        }
        // The timestamp is set when the task is launched, so one launch blocks further launches
        // for the whole interval whatever the task's outcome.
        mLastClearSpaceTime = System.currentTimeMillis();
        AsyncTaskUtil.execute(new ClearStorageSpaceTask(), new DownloadInfo[]{errInfo});  //清空缓存任务执行
    }

    public void addRestartTaskTimes(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (mRestartDownloadTaskMap == null) {
            mRestartDownloadTaskMap = new HashMap<>();
        }
        int times = 0;
        if (mRestartDownloadTaskMap.containsKey(url)) {
            times = mRestartDownloadTaskMap.get(url);
        }
        // Counts live only in this in-memory map and grow by one per restart; an empty URL is
        // neither counted nor allowed to restart.
        times++;
        mRestartDownloadTaskMap.put(url, times);
    }

    /**
     * 缓存清理任务完成后，限制重新开始任务的次数
     */
    public boolean isDownloadTaskCanRestart(String url) {
        if (mRestartDownloadTaskMap != null && !TextUtils.isEmpty(url)) {
            int times = 0;
            if (mRestartDownloadTaskMap.containsKey(url)) {
                times = mRestartDownloadTaskMap.get(url);
            }
            return times <= DownloadConstants.MAX_RESTART_DOWNLOAD_TASK_AFTER_CLEAR_SPACE;
        }
        return false;
    }

}
