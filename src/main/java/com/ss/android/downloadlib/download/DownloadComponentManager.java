/*
 * Static entry point for the download engine. It registers one connectivity broadcast receiver,
 * initializes Downloader once with a chunk-count hook, looks up DownloadInfo by URL to start
 * installs, and lazily creates a shared thread pool. State lives in static volatile fields that
 * are read without a lock and, where it matters, checked again inside one. The Android context is
 * taken from GlobalInfo on every call, and destroyComponent undoes the receiver registration and
 * tears down both downloader singletons.
 */
package com.ss.android.downloadlib.download;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ss.android.downloadlib.core.download.DownloadReceiver;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;
import com.ss.android.socialbase.downloader.downloader.IChunkAdjustCalculator;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.network.NetworkQuality;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadComponentManager {
    /**
     * Set only after Downloader.init returns. Because it is volatile, the unlocked first check in
     * initDownloader sees it, and later calls return early.
     */
    private static volatile boolean sInitialized;
    /**
     * Tracks whether sReceiver is registered right now. Registration then happens at most once,
     * and unregistering is skipped when nothing is registered.
     */
    private static volatile boolean sIsRegistered;

    private static DownloadReceiver sReceiver;

    public static void initComponent() {
        registerDownloadReceiver();
    }

    //销毁，解绑
    public static void destroyComponent() {
        unRegisterDownloadReceiver();
    }

    private static void registerDownloadReceiver() {
        if (sIsRegistered) {
            return;
        }

        // The same receiver instance is reused across register and unregister cycles.
        if (sReceiver == null) {
            sReceiver = new DownloadReceiver();
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            GlobalInfo.getContext().registerReceiver(sReceiver, filter);
            // Set only after registerReceiver returns. If it throws, the flag stays false and a
            // later initComponent call tries again.
            sIsRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initDownloader(DownloaderBuilder downloaderBuilder) {
        // A null builder is ignored and leaves the engine uninitialized, so a later call with a
        // real builder can still initialize it.
        if (sInitialized || downloaderBuilder == null) {
            return;
        }
        synchronized (DownloadComponentManager.class) {
            // Checked again under the class lock so that two racing callers cannot both run
            // Downloader.init.
            if (sInitialized) {
                return;
            }
            // The hook reads GlobalInfo.isOpenExpNetwork on every calculation, so changing that
            // flag takes effect without initializing again. When the flag is off, the engine's own
            // chunk count passes through unchanged.
            downloaderBuilder.chunkAdjustCalculator(new IChunkAdjustCalculator() {
                @Override
                public int calculateChunkCount(int originChunkCount, NetworkQuality networkQuality) {
                    if (GlobalInfo.isOpenExpNetwork()) {
                        return GlobalInfo.getChunkCountWithNetworkQuality(originChunkCount, networkQuality);
                    }
                    return originChunkCount;
                }
            });
            Downloader.init(downloaderBuilder);
            sInitialized = true;
        }
    }

    public static void unRegisterDownloadReceiver() {
        try {
            // Skips the call when nothing was registered, because Android throws
            // IllegalArgumentException when unregistering an unknown receiver.
            if (sIsRegistered && sReceiver != null) {
                GlobalInfo.getContext().unregisterReceiver(sReceiver);
                sIsRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These teardown calls run even if unregistering was skipped or threw. sInitialized is not
        // reset here, so a later initDownloader call returns without calling Downloader.init
        // again.
        AppDownloader.getInstance().unRegisterDownloadReceiver();
        Downloader.getInstance(GlobalInfo.getContext()).destoryDownloader();
    }


    public static DownloadInfo getDownloadInfo(String url) {
        return AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), url);
    }

    public static DownloadInfo getDownloadInfo(String url, String name) {
        return Downloader.getInstance(GlobalInfo.getContext()).getDownloadInfo(url, name);
    }

    /**
     * Looks up the id through AppDownloader and returns false, with no install attempt, when no
     * record matches the URL.
     */
    public static boolean startInstall(String url) {
        DownloadInfo downloadInfo = getDownloadInfo(url);
        if (downloadInfo != null) {
            return startInstall(downloadInfo.getId());
        }
        return false;
    }

    /**
     * Looks up the record through Downloader by URL and name instead of through AppDownloader.
     */
    public static boolean startInstall(String url, String name) {
        DownloadInfo downloadInfo = getDownloadInfo(url, name);
        if (downloadInfo != null) {
            return startInstall(downloadInfo.getId());
        }
        return false;
    }

    public static boolean startInstall(int id) {
        return AppDownloader.startInstall(GlobalInfo.getContext(), id);
    }

    private volatile static ExecutorService sExecutorService;

    public static ExecutorService getExecutorService() {
        // Double-checked lazy creation. The volatile field makes the pool created inside the lock
        // visible to the unlocked read. The cached pool adds threads on demand and is never shut
        // down here.
        if (sExecutorService == null) {
            synchronized (DownloadComponentManager.class) {
                if (sExecutorService == null) {
                    sExecutorService = Executors.newCachedThreadPool();
                }
            }
        }
        return sExecutorService;
    }
}
