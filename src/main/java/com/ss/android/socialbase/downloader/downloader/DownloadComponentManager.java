/*
 * Holds the downloader's process-wide components as static state: connection services, caches,
 * stores, id and notification providers, listeners and thread pools. init copies a builder's
 * values in through applyConfig, then fills each component that is still null with a default
 * implementation. It also registers a connectivity receiver and, when multi-process mode has just
 * been switched on, starts the downloader service; updateConfig repeats only the copy step. Most
 * getters create their default lazily with double-checked locking on the class, so they can be
 * used before init. Connection creation walks an ordered list of net libs, using the configured
 * (primary) or built-in service for each lib and moving to the next one on failure.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;
import com.ss.android.socialbase.downloader.app.ConfigManager;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.SyncEvent;
import com.ss.android.socialbase.downloader.depend.DownloadCacheSyncListener;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteCallback;
import com.ss.android.socialbase.downloader.depend.DownloadEnabledChecker;
import com.ss.android.socialbase.downloader.depend.INotificationClickHandler;
import com.ss.android.socialbase.downloader.depend.JsonInfoProvider;
import com.ss.android.socialbase.downloader.depend.SimpleCallback;
import com.ss.android.socialbase.downloader.depend.TaskStatusListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.impls.DefaultChunkAdjustCalculator;
import com.ss.android.socialbase.downloader.impls.DefaultDownloadCache;
import com.ss.android.socialbase.downloader.impls.DefaultDownloadIdProvider;
import com.ss.android.socialbase.downloader.impls.DefaultDownloadNotifier;
import com.ss.android.socialbase.downloader.impls.DefaultFileSaver;
import com.ss.android.socialbase.downloader.impls.DefaultGetService;
import com.ss.android.socialbase.downloader.impls.DefaultHeadService;
import com.ss.android.socialbase.downloader.impls.DefaultRetryDelayCalculator;
import com.ss.android.socialbase.downloader.impls.DefaultTaskStore;
import com.ss.android.socialbase.downloader.impls.DownloadHandleService;
import com.ss.android.socialbase.downloader.impls.FileSaver;
import com.ss.android.socialbase.downloader.impls.ProcessDownloadHandler;
import com.ss.android.socialbase.downloader.logging.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.monitor.DownloadStatusReporter;
import com.ss.android.socialbase.downloader.monitor.DownloadTaskListener;
import com.ss.android.socialbase.downloader.monitor.StatusLogger;
import com.ss.android.socialbase.downloader.network.ConnectionFactory;
import com.ss.android.socialbase.downloader.network.ConnectionOpener;
import com.ss.android.socialbase.downloader.network.ConnectionRequest;
import com.ss.android.socialbase.downloader.network.DnsLookup;
import com.ss.android.socialbase.downloader.network.HeadConnection;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;
import com.ss.android.socialbase.downloader.threads.NamedThreadFactory;
import com.ss.android.socialbase.downloader.remote.DownloadUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import org.json.JSONObject;

/**
 * Only static members and a private constructor, so the class is never instantiated and all state
 * lives in the fields below.
 */
public class DownloadComponentManager {
    private static volatile Context appContext;
    private static volatile ChunkAdjustCalculator chunkAdjustCalculator;
    private static volatile DownloadTaskListener downloadTaskListener;
    private static volatile JsonInfoProvider settingProvider;
    private static volatile DnsLookup customDns;
    private static volatile DnsLookup defaultDns;
    private static volatile HttpServiceHolder httpServiceHolder;
    private static volatile DownloadEnabledChecker downloadEventListener;
    private static int threadCount;
    private static boolean httpServiceReady;
    private static int retryCount;
    private static ReserveWifiStatusListener reserveWifiStatusListener;
    private static StatusLogger logger;
    private static volatile IDownloadCache downloadCache;
    private static volatile DownloadIdProvider downloadIdProvider;
    private static volatile IDownloadNotifier downloadNotifier;
    private static volatile FileSaver fileSaver;
    private static volatile TaskStore taskStore;
    private static volatile TaskStore independentTaskStore;
    private static volatile IndependentServiceCreator independentServiceCreator;
    private static volatile ConnectionOpener primaryGetService;
    private static volatile ConnectionFactory primaryHeadService;
    private static volatile ConnectionOpener defaultGetService;
    private static volatile ConnectionFactory defaultHeadService;
    private static volatile CacheStrategy cacheStrategy;
    private static volatile ExecutorService cpuFixedExecutor;
    private static volatile ExecutorService cpuExecutor;
    private static volatile ExecutorService mixFixedExecutor;
    private static volatile ExecutorService mixExecutor;
    private static volatile ExecutorService mixChunkExecutor;
    private static volatile ExecutorService dbFixedExecutor;
    private static volatile ExecutorService chunkFixedExecutor;
    private static volatile ExecutorService dispatcherExecutor;
    private static volatile DownloadReceiver connectivityReceiver;
    private static volatile TaskCallback taskCallback;
    private static volatile INotificationClickHandler notificationClickCallback;
    private static volatile ILocalRetryDelayCalculator retryDelayTimeCalculator;
    /**
     * Copy-on-write so the list returned by getDownloadListeners can be iterated while other
     * threads add listeners, without locking.
     */
    private static volatile List<SimpleCallback> downloadListeners = new CopyOnWriteArrayList<>();
    private static volatile boolean downloadInMultiProcess = false;
    private static volatile OkHttpClient okHttpClient = null;
    /**
     * Guarded by its own monitor when filled; addDownloadCompleteHandlers accepts only the first
     * non-empty list.
     */
    private static final List<DownloadCompleteCallback> downloadCompleteHandlers = new ArrayList<>();
    /**
     * Set only after a registration succeeds and cleared on unregister, so
     * registerDownloadReceiver never registers the same receiver twice.
     */
    private static boolean connectivityReceiverRegistered = false;
    /**
     * Thread counts come from the core count. On a 4-core device the cpu, mix and db pools get 5
     * threads and the chunk pool gets 4 * 2 + 1 = 9; cpuFixedThreadCount is also the cap init puts
     * on threadCount.
     */
    private final static int cpuFixedThreadCount = Runtime.getRuntime().availableProcessors() + 1;
    private final static int chunkThreadCount = Runtime.getRuntime().availableProcessors() * 2 + 1;
    private final static int mixThreadCount = cpuFixedThreadCount;
    private final static int dbThreadCount = mixThreadCount;
    /**
     * Default buffer size in bytes; applyConfig replaces it only with builder values above 1024.
     */
    private static int bufferSize = 8192;
    /**
     * Both listener lists are plain ArrayLists, so every access below synchronizes on the list
     * itself.
     */
    private static final List<DownloadCacheSyncListener> downloadCacheSyncListeners = new ArrayList<>();
    private static final List<TaskStatusListener> taskStatusListeners = new ArrayList<>();
    private static boolean notifyEnabled = true;
    private static boolean notAutoBootService = false;
    /**
     * Volatile so isInit can read it without the class lock; init sets it last, after every
     * default is in place.
     */
    private static volatile boolean initialized = false;

    private DownloadComponentManager() {
    }

    /**
     * Null runnables are ignored. Off the main thread the task runs inline on the caller; only
     * main-thread callers hand it to the db pool, so in that case it may still be pending when
     * this method returns.
     */
    public static void runOnDbThread(Runnable r) {
        if (r == null) {
            return;
        }
        if (!DownloadUtils.isMainThread()) {
            r.run();
        } else {
            getDbFixedExecutor().execute(r);
        }
    }

    /**
     * Tries each net lib from getNetLibOrder in turn and returns the first non-null connection. A
     * failure moves on to the next lib; if every lib fails, the last exception is rethrown, and if
     * each returned null without throwing, the result is null. For netLib 0 the order is {1, 0}:
     * the primary head service first, then the built-in one.
     */
    public static HeadConnection createHeadConnection(String url, List<HttpHeader> headers, int netLib,
            boolean needMonitor, DownloadInfo info) throws Exception {
        int[] netLibs = getNetLibOrder(netLib);
        Exception lastException = null;
        for (int lib : netLibs) {
            try {
                HeadConnection connection = createHeadConnectionByNetLib(url, headers, lib, needMonitor, info);
                if (connection != null) {
                    return connection;
                }
            } catch (Exception e) {
                lastException = e;
            }
        }
        if (lastException != null) {
            throw lastException;
        }
        return null;
    }

    /**
     * Uses the primary get service for lib 1 and the built-in one for any other value. A missing
     * service raises BaseException 1022, which the caller's loop treats like any other failure and
     * moves on to the next lib.
     */
    private static ConnectionRequest createDownloadConnectionByNetLib(int maxBytes, String url, String hostIp,
            List<HttpHeader> headers, int netLib, boolean needMonitor, DownloadInfo info)
            throws BaseException, IOException {
        ConnectionOpener connectionOpener;
        if (netLib == 1) {
            connectionOpener = getPrimaryGetService();
        } else {
            connectionOpener = getDefaultGetService();
        }
        if (connectionOpener == null) {
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + netLib));
        }
        IOException exception = null;
        ConnectionRequest connection = null;
        long startTime = 0L;
        try {
            if (needMonitor) {
                startTime = System.currentTimeMillis();
            }
            connection = connectionOpener.get(maxBytes, url, headers);
            return connection;
        } catch (IOException e) {
            exception = e;
            throw e;
        } finally {
            if (needMonitor) {
                DownloadStatusReporter.monitorHttp(connection, url, hostIp, System.currentTimeMillis() - startTime,
                        "get", netLib, exception, info);
            }
        }
    }

    /**
     * Chooses the lib order from the host IP and allowDefaultNetLib before looping. A non-empty
     * hostIp adds a header carrying it and forces netLib 1, whose order is {0}, so only the
     * built-in service is tried. With no host IP and allowDefaultNetLib false, netLib becomes 2,
     * order {1}, so only the primary service is tried; otherwise the passed netLib decides.
     */
    public static ConnectionRequest createDownloadConnection(boolean allowDefaultNetLib, int maxBytes, String url,
            String hostIp, List<HttpHeader> headers, int netLib, boolean needMonitor, DownloadInfo info)
            throws Exception {
        List<HttpHeader> requestHeaders;
        if (!TextUtils.isEmpty(hostIp)) {
            if (headers == null) {
                requestHeaders = new ArrayList<>();
            } else {
                requestHeaders = headers;
            }
            // When the caller passes a list, the header is appended to that same list, so it keeps
            // the extra entry after this call returns.
            requestHeaders.add(new HttpHeader("ss_d_request_host_ip_114", hostIp));
            netLib = 1;
        } else if (!allowDefaultNetLib) {
            netLib = 2;
            requestHeaders = headers;
        } else {
            requestHeaders = headers;
        }
        // For example, netLib 3 tries the built-in service first and the primary service second.
        int[] netLibs = getNetLibOrder(netLib);
        Exception lastException = null;
        for (int lib : netLibs) {
            try {
                ConnectionRequest connection = createDownloadConnectionByNetLib(maxBytes, url, hostIp,
                        requestHeaders, lib, needMonitor, info);
                if (connection != null) {
                    return connection;
                }
            } catch (Exception e) {
                // The failure is remembered so it can be rethrown once every lib has been tried.
                lastException = e;
                // an expired cache answered with 304 must not be retried on another net lib
                if (info != null && info.isExpiredRedownload() && DownloadUtils.isResponseCode304Error(e)
                        && DownloadUtils.containsCacheValidationHeaders(requestHeaders)) {
                    DownloadLogger.d("dcach::http exception 304, throw excepiton, not retry " + e);
                    throw e;
                }
            }
        }
        // Reached when no lib produced a connection. The last failure wins over earlier ones, and
        // null is returned only when no lib threw.
        if (lastException != null) {
            throw lastException;
        }
        return null;
    }

    public static ConnectionRequest createDownloadConnection(boolean allowDefaultNetLib, int maxBytes, String url,
            List<HttpHeader> headers) throws Exception {
        // Convenience overload with no host IP, netLib 0 (primary, then built-in, unless
        // allowDefaultNetLib is false), no monitoring and no task info.
        return createDownloadConnection(allowDefaultNetLib, maxBytes, url, null, headers, 0, false, null);
    }

    /**
     * Calls onStart or onSuccess on every registered listener while holding the list lock, so
     * registration and removal wait until dispatch ends. Any other event notifies nobody. After a
     * success the list is emptied, so each listener hears at most one success per registration and
     * must register again for the next sync.
     */
    public static void notifyDownloadCacheSync(SyncEvent event) {
        synchronized (downloadCacheSyncListeners) {
            for (DownloadCacheSyncListener listener : downloadCacheSyncListeners) {
                if (listener != null) {
                    if (event == SyncEvent.SYNC_START) {
                        listener.onStart();
                    } else if (event == SyncEvent.SYNC_SUCCESS) {
                        listener.onSuccess();
                    }
                }
            }
            if (event == SyncEvent.SYNC_SUCCESS) {
                downloadCacheSyncListeners.clear();
            }
        }
    }

    /**
     * The provider is stored before DownloadSetting.init runs, so that init already sees it
     * through getSettingJson; passing null makes getSettingJson fall back to the default JSON.
     */
    public static void setSettingProvider(JsonInfoProvider provider) {
        settingProvider = provider;
        DownloadSetting.init();
    }

    /**
     * Null is ignored, so once a handler is set it can be replaced but not cleared; the other
     * null-guarded setters below behave the same way.
     */
    public static void setNotificationClickCallback(INotificationClickHandler handler) {
        if (handler != null) {
            notificationClickCallback = handler;
        }
    }

    /**
     * Null listeners are dropped. Duplicates are not checked, so adding the same listener twice
     * means it is held twice.
     */
    public static void addDownloadListener(SimpleCallback listener) {
        if (listener == null) {
            return;
        }
        downloadListeners.add(listener);
    }

    public static void setDownloadEnabledChecker(DownloadEnabledChecker checker) {
        if (checker != null) {
            downloadEventListener = checker;
        }
    }

    /**
     * Unlike most setters this accepts null, which makes supportMultiProcess report false.
     */
    public static void setIndependentServiceCreator(IndependentServiceCreator serviceCreator) {
        DownloadLogger.v("dbg", "setIndependentServiceCreator::creator=" + serviceCreator);
        independentServiceCreator = serviceCreator;
    }

    /**
     * Runs once: a second call only logs and returns, so later builder changes must go through
     * updateConfig. The builder is applied first so its components win, then each component that
     * is still null gets its default.
     */
    static synchronized void init(DownloaderBuilder builder) {
        if (initialized) {
            DownloadLogger.e("DownloadComponentManager", "component has init");
            return;
        }
        // Captured before applyConfig so the service start below happens only when this builder is
        // the one that switched multi-process mode on.
        boolean wasInMultiProcess = downloadInMultiProcess;
        applyConfig(builder);
        if (downloadCache == null) {
            downloadCache = new DefaultDownloadCache();
        }
        if (taskStore == null) {
            taskStore = new DefaultTaskStore();
        }
        // The independent store is created here only when a creator was set; otherwise it stays
        // null and is left to getIndependentTaskStore.
        if (independentTaskStore == null && independentServiceCreator != null) {
            independentTaskStore = independentServiceCreator.createTaskStore();
        }
        if (downloadIdProvider == null) {
            downloadIdProvider = new DefaultDownloadIdProvider();
        }
        if (fileSaver == null) {
            fileSaver = new DefaultFileSaver();
        }
        if (downloadNotifier == null) {
            downloadNotifier = new DefaultDownloadNotifier();
        }
        if (chunkAdjustCalculator == null) {
            chunkAdjustCalculator = new DefaultChunkAdjustCalculator();
        }
        if (retryDelayTimeCalculator == null) {
            retryDelayTimeCalculator = new DefaultRetryDelayCalculator();
        }
        // Keeps the thread count within 1..cpuFixedThreadCount. On a 4-core device a requested 12
        // or an unset 0 both become 5, while 3 stays 3.
        if (threadCount <= 0 || threadCount > cpuFixedThreadCount) {
            threadCount = cpuFixedThreadCount;
        }
        // Registration uses appContext, which applyConfig has just set from the builder.
        registerDownloadReceiver();
        // When multi-process mode is newly on and this is not the downloader process, the
        // downloader service is started. Otherwise the current process name is resolved: on the
        // cpu pool when called from the main thread, inline elsewhere.
        if (downloadInMultiProcess && !wasInMultiProcess && !DownloadUtils.isDownloaderProcess()) {
            ProcessDownloadHandler.getHandler(true).startService();
        } else if (DownloadUtils.isMainThread()) {
            ExecutorService executor = getCpuExecutor();
            if (executor != null) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Context context = getAppContext();
                        if (context != null) {
                            DownloadUtils.getCurProcessName(context);
                        }
                    }
                });
            }
        } else {
            Context context = getAppContext();
            if (context != null) {
                DownloadUtils.getCurProcessName(context);
            }
        }
        ensureRomName();
        initialized = true;
    }

    private static void setChunkAdjustCalculator(ChunkAdjustCalculator calculator) {
        if (calculator != null) {
            chunkAdjustCalculator = calculator;
        }
    }

    private static void setDownloadNotifier(IDownloadNotifier notifier) {
        if (notifier != null) {
            downloadNotifier = notifier;
        }
    }

    private static void setDownloadCache(IDownloadCache cache) {
        if (cache != null) {
            downloadCache = cache;
        }
    }

    private static void setDownloadIdProvider(DownloadIdProvider idProvider) {
        if (idProvider != null) {
            downloadIdProvider = idProvider;
        }
    }

    /**
     * Null is ignored. Only the default cache is told of the change; a cache supplied by the
     * builder is not notified.
     */
    public static synchronized void setCacheStrategy(CacheStrategy strategy) {
        if (strategy != null) {
            cacheStrategy = strategy;
            if (downloadCache instanceof DefaultDownloadCache) {
                ((DefaultDownloadCache) downloadCache).onCacheStrategyChanged();
            }
        }
    }

    public static void setDownloadTaskListener(DownloadTaskListener listener) {
        if (listener != null) {
            downloadTaskListener = listener;
        }
    }

    public static void setPrimaryHeadService(ConnectionFactory factory) {
        if (factory != null) {
            primaryHeadService = factory;
        }
    }

    /**
     * httpServiceReady is recomputed on every call, including one with null, so it reflects
     * whether a primary get service is currently held.
     */
    public static void setPrimaryGetService(ConnectionOpener opener) {
        if (opener != null) {
            primaryGetService = opener;
        }
        httpServiceReady = primaryGetService != null;
    }

    /**
     * When runDirectlyOffMainThread is true and the caller is off the main thread, the task runs
     * inline. In every other case it goes to the fixed cpu pool, even when a custom cpu executor
     * was set.
     */
    public static void runOnCpuThread(Runnable r, boolean runDirectlyOffMainThread) {
        if (r == null) {
            return;
        }
        if (runDirectlyOffMainThread && !DownloadUtils.isMainThread()) {
            r.run();
        } else {
            getCpuFixedExecutor().execute(r);
        }
    }

    /**
     * Same service selection and monitoring as createDownloadConnectionByNetLib, but for head
     * requests, and the report carries no host IP.
     */
    private static HeadConnection createHeadConnectionByNetLib(String url, List<HttpHeader> headers, int netLib,
            boolean needMonitor, DownloadInfo info) throws BaseException, IOException {
        ConnectionFactory connectionFactory;
        if (netLib == 1) {
            connectionFactory = getPrimaryHeadService();
        } else {
            connectionFactory = getDefaultHeadService();
        }
        if (connectionFactory == null) {
            throw new BaseException(1022, new IOException("httpService not exist, netLib = " + netLib));
        }
        IOException exception = null;
        HeadConnection connection = null;
        long startTime = 0L;
        try {
            if (needMonitor) {
                startTime = System.currentTimeMillis();
            }
            connection = connectionFactory.create(url, headers);
            return connection;
        } catch (IOException e) {
            exception = e;
            throw e;
        } finally {
            if (needMonitor) {
                DownloadStatusReporter.monitorHttp(connection, url, null, System.currentTimeMillis() - startTime,
                        "head", netLib, exception, info);
            }
        }
    }

    /**
     * Re-applies a builder after init; unlike init it neither fills defaults nor registers the
     * receiver.
     */
    static synchronized void updateConfig(DownloaderBuilder builder) {
        applyConfig(builder);
    }

    /**
     * Copies in each builder value that is non-null or non-zero; absent values leave the current
     * ones untouched, so repeated calls layer over each other. Two values behave differently:
     * notify-enabled is copied every time, and multi-process mode can only be switched on here,
     * never off.
     */
    private static void applyConfig(DownloaderBuilder builder) {
        if (builder == null) {
            return;
        }
        if (builder.getContext() != null) {
            setAppContext(builder.getContext());
        }
        if (builder.getDownloadCache() != null) {
            setDownloadCache(builder.getDownloadCache());
        }
        if (builder.getDownloadIdProvider() != null) {
            setDownloadIdProvider(builder.getDownloadIdProvider());
        }
        if (builder.getDownloadNotifier() != null) {
            setDownloadNotifier(builder.getDownloadNotifier());
        }
        if (builder.getNotificationClickCallback() != null) {
            setNotificationClickCallback(builder.getNotificationClickCallback());
        }
        if (builder.getThreadCount() != 0) {
            setThreadCount(builder.getThreadCount());
        }
        if (builder.getPrimaryGetService() != null) {
            setPrimaryGetService(builder.getPrimaryGetService());
        }
        if (builder.getPrimaryHeadService() != null) {
            setPrimaryHeadService(builder.getPrimaryHeadService());
        }
        if (builder.getCacheStrategy() != null) {
            setCacheStrategy(builder.getCacheStrategy());
        }
        if (builder.getCpuFixedExecutor() != null) {
            setCpuFixedExecutor(builder.getCpuFixedExecutor());
        }
        if (builder.getCpuExecutor() != null) {
            setCpuExecutor(builder.getCpuExecutor());
        }
        if (builder.getMixFixedExecutor() != null) {
            setMixFixedExecutor(builder.getMixFixedExecutor());
        }
        if (builder.getMixExecutor() != null) {
            setMixExecutor(builder.getMixExecutor());
        }
        if (builder.getMixChunkExecutor() != null) {
            setMixChunkExecutor(builder.getMixChunkExecutor());
        }
        if (builder.getDbFixedExecutor() != null) {
            setDbFixedExecutor(builder.getDbFixedExecutor());
        }
        if (builder.getChunkFixedExecutor() != null) {
            setChunkFixedExecutor(builder.getChunkFixedExecutor());
        }
        if (builder.getDispatcherExecutor() != null) {
            setDispatcherExecutor(builder.getDispatcherExecutor());
        }
        // Handlers are kept only from the first builder that supplies any; see
        // addDownloadCompleteHandlers.
        if (!builder.getDownloadCompleteHandlers().isEmpty()) {
            addDownloadCompleteHandlers(builder.getDownloadCompleteHandlers());
        }
        if (builder.getTaskCallback() != null) {
            taskCallback = builder.getTaskCallback();
        }
        // Values of 1024 or below are ignored: 4096 replaces the 8192 default, 512 does not.
        if (builder.getBufferSize() > 1024) {
            bufferSize = builder.getBufferSize();
        }
        if (builder.getChunkAdjustCalculator() != null) {
            setChunkAdjustCalculator(builder.getChunkAdjustCalculator());
        }
        if (builder.isDownloadInMultiProcess()) {
            downloadInMultiProcess = true;
        }
        if (builder.getRetryCount() != 0) {
            retryCount = builder.getRetryCount();
        }
        if (builder.getSettingProvider() != null) {
            setSettingProvider(builder.getSettingProvider());
        }
        if (builder.getCustomDns() != null) {
            customDns = builder.getCustomDns();
        }
        // Runs after the direct service setters, so a holder overrides primary services given on
        // the builder. A holder without a custom service makes the built-in get and head services
        // the primary ones.
        if (builder.getHttpServiceHolder() != null) {
            httpServiceHolder = builder.getHttpServiceHolder();
            if (httpServiceHolder.useCustomService()) {
                setPrimaryGetService(httpServiceHolder.getGetService());
                setPrimaryHeadService(httpServiceHolder.getHeadService());
            } else {
                setPrimaryGetService(getDefaultGetService());
                setPrimaryHeadService(getDefaultHeadService());
            }
        }
        if (builder.getDownloadEnabledChecker() != null) {
            setDownloadEnabledChecker(builder.getDownloadEnabledChecker());
        }
        // Not guarded, so every applyConfig call overwrites the flag with the builder's value.
        setNotifyEnabled(builder.isNotifyEnabled());
        if (builder.getDownloadTaskListener() != null) {
            setDownloadTaskListener(builder.getDownloadTaskListener());
        }
    }

    /**
     * Notifies each non-null status listener while holding the list's monitor, so registration
     * changes wait until the loop ends.
     */
    public static void notifyTaskStart(DownloadTask task, int status) {
        synchronized (taskStatusListeners) {
            for (TaskStatusListener listener : taskStatusListeners) {
                if (listener != null) {
                    listener.onTaskStart(task, status);
                }
            }
        }
    }

    /**
     * Lazily wraps OkHttp's Dns.SYSTEM resolver; created once under the class lock and then
     * shared.
     */
    public static DnsLookup getDefaultDns() {
        if (defaultDns == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultDns == null) {
                    defaultDns = new DnsLookup() {
                        @Override
                        public List<InetAddress> lookup(String hostName) throws UnknownHostException {
                            return Dns.SYSTEM.lookup(hostName);
                        }
                    };
                }
            }
        }
        return defaultDns;
    }

    public static synchronized CacheStrategy getCacheStrategy() {
        return cacheStrategy;
    }

    /**
     * Double-checked: the volatile read skips the lock once a cache exists, and the second check
     * inside the lock stops two threads from each creating a default.
     */
    public static IDownloadCache getDownloadCache() {
        if (downloadCache == null) {
            synchronized (DownloadComponentManager.class) {
                if (downloadCache == null) {
                    downloadCache = new DefaultDownloadCache();
                }
            }
        }
        return downloadCache;
    }

    public static TaskStore getTaskStore() {
        if (taskStore == null) {
            synchronized (DownloadComponentManager.class) {
                if (taskStore == null) {
                    taskStore = new DefaultTaskStore();
                }
            }
        }
        return taskStore;
    }

    /**
     * Created lazily through independentServiceCreator, so a creator must be set before the first
     * call.
     */
    public static TaskStore getIndependentTaskStore() {
        if (independentTaskStore == null) {
            synchronized (DownloadComponentManager.class) {
                if (independentTaskStore == null) {
                    independentTaskStore = independentServiceCreator.createTaskStore();
                }
            }
        }
        return independentTaskStore;
    }

    public static DownloadIdProvider getDownloadIdProvider() {
        if (downloadIdProvider == null) {
            synchronized (DownloadComponentManager.class) {
                if (downloadIdProvider == null) {
                    downloadIdProvider = new DefaultDownloadIdProvider();
                }
            }
        }
        return downloadIdProvider;
    }

    public static FileSaver getFileSaver() {
        if (fileSaver == null) {
            synchronized (DownloadComponentManager.class) {
                if (fileSaver == null) {
                    fileSaver = new DefaultFileSaver();
                }
            }
        }
        return fileSaver;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    /**
     * Uses the provider's settings when both the provider and its result are non-null, otherwise
     * the constant default JSON.
     */
    public static JSONObject getSettingJson() {
        if (settingProvider != null && settingProvider.getSettings() != null) {
            return settingProvider.getSettings();
        }
        return DownloadConstants.defaultSettingJson;
    }

    /**
     * Fills romName and its upper-case copy with a fixed default only when no name is set; an
     * existing name is kept.
     */
    public static void ensureRomName() {
        if (TextUtils.isEmpty(DownloadConstants.romName)) {
            DownloadConstants.romName = "oppo";
            DownloadConstants.romNameUpperCase = DownloadConstants.romName.toUpperCase();
        }
    }

    public static boolean isNotifyEnabled() {
        return notifyEnabled;
    }

    public static synchronized int getBufferSize() {
        return bufferSize;
    }

    public static IDownloadNotifier getDownloadNotifier() {
        if (downloadNotifier == null) {
            synchronized (DownloadComponentManager.class) {
                if (downloadNotifier == null) {
                    downloadNotifier = new DefaultDownloadNotifier();
                }
            }
        }
        return downloadNotifier;
    }

    public static HttpServiceHolder getHttpServiceHolder() {
        if (httpServiceHolder == null) {
            synchronized (DownloadComponentManager.class) {
                if (httpServiceHolder == null) {
                    httpServiceHolder = new HttpServiceHolder.DefaultHolder();
                }
            }
        }
        return httpServiceHolder;
    }

    public static DownloadEnabledChecker getDownloadEnabledChecker() {
        return downloadEventListener;
    }

    /**
     * Falls back to a logger that discards every event when none has been set.
     */
    public static StatusLogger getStatusLogger() {
        if (logger == null) {
            logger = new StatusLogger() {
                @Override
                public void log(int id, String event, JSONObject extra) {
                }
            };
        }
        return logger;
    }

    /**
     * Multi-process support depends only on whether an independent service creator has been set.
     */
    public static boolean supportMultiProcess() {
        DownloadLogger.v("dbg", "supportMultiProc::=" + (independentServiceCreator != null));
        return independentServiceCreator != null;
    }

    public static IndependentServiceCreator getIndependentServiceCreator() {
        return independentServiceCreator;
    }

    /**
     * Listens for connectivity changes on the application context. The receiver instance is
     * created once and reused, and the flag prevents a second registration. Any failure, including
     * a still-null appContext, is swallowed and leaves the flag false.
     */
    private static void registerDownloadReceiver() {
        if (connectivityReceiver == null) {
            connectivityReceiver = new DownloadReceiver();
        }
        if (connectivityReceiverRegistered) {
            return;
        }
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            registerReceiverProxy(appContext, connectivityReceiver, intentFilter);
            connectivityReceiverRegistered = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * Clears the flag after unregistering so the receiver can be registered again later;
     * exceptions are only printed.
     */
    static synchronized void unregisterDownloadReceiver() {
        try {
            if (connectivityReceiverRegistered && connectivityReceiver != null && appContext != null) {
                appContext.unregisterReceiver(connectivityReceiver);
                connectivityReceiverRegistered = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized boolean isDownloadInMultiProcess() {
        return downloadInMultiProcess;
    }

    public static ConnectionOpener getPrimaryGetService() {
        return primaryGetService;
    }

    public static List<SimpleCallback> getDownloadListeners() {
        return downloadListeners;
    }

    public static ConnectionFactory getPrimaryHeadService() {
        return primaryHeadService;
    }

    public static DownloadTaskListener getDownloadTaskListener() {
        return downloadTaskListener;
    }

    /**
     * Built-in get service, created on first use; applyConfig can also make this same instance the
     * primary service.
     */
    public static ConnectionOpener getDefaultGetService() {
        if (defaultGetService == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultGetService == null) {
                    defaultGetService = new DefaultGetService();
                }
            }
        }
        return defaultGetService;
    }

    public static ConnectionFactory getDefaultHeadService() {
        if (defaultHeadService == null) {
            synchronized (DownloadComponentManager.class) {
                if (defaultHeadService == null) {
                    defaultHeadService = new DefaultHeadService();
                }
            }
        }
        return defaultHeadService;
    }

    /**
     * A value for the switch in the settings overrides the local flag, and anything above 0 means
     * true; when the key is absent, the local flag decides.
     */
    public static boolean isNotAutoBootService() {
        return DownloadSetting.getSwitchSettings()
                .optInt("switch_not_auto_boot_service", notAutoBootService ? 1 : 0) > 0;
    }

    public static synchronized TaskCallback getTaskCallback() {
        return taskCallback;
    }

    /**
     * Fixed pool of cpuFixedThreadCount threads over an unbounded queue, so extra tasks wait
     * instead of being rejected. Core threads may time out after 15 idle seconds, letting an
     * unused pool shrink to zero; if enabling that throws, the error is ignored.
     */
    public static ExecutorService getCpuFixedExecutor() {
        if (cpuFixedExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (cpuFixedExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(cpuFixedThreadCount, cpuFixedThreadCount,
                            15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-cpu-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable ignored) {
                    }
                    cpuFixedExecutor = executor;
                }
            }
        }
        return cpuFixedExecutor;
    }

    /**
     * A custom cpu executor from the builder takes precedence; otherwise the fixed cpu pool is
     * used.
     */
    public static ExecutorService getCpuExecutor() {
        return cpuExecutor != null ? cpuExecutor : getCpuFixedExecutor();
    }

    public static ExecutorService getMixExecutor() {
        return mixExecutor != null ? mixExecutor : getMixFixedExecutor();
    }

    /**
     * Chunk work shares the mix pool unless a separate chunk executor was supplied.
     */
    public static ExecutorService getMixChunkExecutor() {
        return mixChunkExecutor != null ? mixChunkExecutor : getMixFixedExecutor();
    }

    public static ExecutorService getMixFixedExecutor() {
        if (mixFixedExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (mixFixedExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(mixThreadCount, mixThreadCount,
                            15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-mix-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable ignored) {
                    }
                    mixFixedExecutor = executor;
                }
            }
        }
        return mixFixedExecutor;
    }

    /**
     * Same shape as the cpu pool, but with twice the cores plus one threads.
     */
    public static ExecutorService getChunkFixedExecutor() {
        if (chunkFixedExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (chunkFixedExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(chunkThreadCount, chunkThreadCount,
                            15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-chunk-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable ignored) {
                    }
                    chunkFixedExecutor = executor;
                }
            }
        }
        return chunkFixedExecutor;
    }

    public static ExecutorService getDbFixedExecutor() {
        if (dbFixedExecutor == null) {
            synchronized (DownloadComponentManager.class) {
                if (dbFixedExecutor == null) {
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(dbThreadCount, dbThreadCount,
                            15L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory("DownloadThreadPool-db-fixed", true));
                    try {
                        executor.allowCoreThreadTimeOut(true);
                    } catch (Throwable ignored) {
                    }
                    dbFixedExecutor = executor;
                }
            }
        }
        return dbFixedExecutor;
    }

    /**
     * Built once from createOkHttpClientBuilder. Timeout settings and the dispatcher executor are
     * read only at that first call, so later changes do not affect the shared client.
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (DownloadComponentManager.class) {
                if (okHttpClient == null) {
                    okHttpClient = createOkHttpClientBuilder().build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Both timeouts come from the global settings and default to 30000 ms; the io timeout applies
     * to reads and writes alike. Only HTTP/1.1 is offered. When a dispatcher executor was set,
     * requests run on it instead of OkHttp's own pool.
     */
    public static OkHttpClient.Builder createOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int connectTimeout = DownloadSetting.getGlobalSettings().optInt("connect_timeout", 30000);
        int ioTimeout = DownloadSetting.getGlobalSettings().optInt("io_timeout", 30000);
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(ioTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(ioTimeout, TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1));
        if (dispatcherExecutor != null) {
            builder.dispatcher(new Dispatcher(dispatcherExecutor));
        }
        return builder;
    }

    public static DnsLookup getCustomDns() {
        return customDns;
    }

    public static void notifyTaskFinish(DownloadTask task, int status) {
        synchronized (taskStatusListeners) {
            for (TaskStatusListener listener : taskStatusListeners) {
                if (listener != null) {
                    listener.onTaskFinish(task, status);
                }
            }
        }
    }

    /**
     * Only the first non-empty list is accepted; once handlers exist, later lists are ignored.
     */
    private static void addDownloadCompleteHandlers(List<DownloadCompleteCallback> handlers) {
        if (downloadCompleteHandlers.isEmpty()) {
            synchronized (downloadCompleteHandlers) {
                downloadCompleteHandlers.addAll(handlers);
            }
        }
    }

    public static synchronized Context getAppContext() {
        return appContext;
    }

    public static ChunkAdjustCalculator getChunkAdjustCalculator() {
        if (chunkAdjustCalculator == null) {
            synchronized (DownloadComponentManager.class) {
                if (chunkAdjustCalculator == null) {
                    chunkAdjustCalculator = new DefaultChunkAdjustCalculator();
                }
            }
        }
        return chunkAdjustCalculator;
    }

    /**
     * Returns 0 when no id provider is available; otherwise the provider derives the id from the
     * url and save path.
     */
    public static int getDownloadId(String url, String savePath) {
        DownloadIdProvider idProvider = getDownloadIdProvider();
        if (idProvider == null) {
            return 0;
        }
        return idProvider.generateDownloadId(url, savePath);
    }

    public static INotificationClickHandler getNotificationClickCallback() {
        return notificationClickCallback;
    }

    public static ReserveWifiStatusListener getReserveWifiStatusListener() {
        return reserveWifiStatusListener;
    }

    public static ILocalRetryDelayCalculator getRetryDelayTimeCalculator() {
        if (retryDelayTimeCalculator == null) {
            synchronized (DownloadComponentManager.class) {
                if (retryDelayTimeCalculator == null) {
                    retryDelayTimeCalculator = new DefaultRetryDelayCalculator();
                }
            }
        }
        return retryDelayTimeCalculator;
    }

    private static void setCpuFixedExecutor(ExecutorService executor) {
        if (executor != null) {
            cpuFixedExecutor = executor;
        }
    }

    private static void setCpuExecutor(ExecutorService executor) {
        if (executor != null) {
            cpuExecutor = executor;
        }
    }

    public static synchronized boolean isHttpServiceInit() {
        return httpServiceReady;
    }

    public static boolean isInit() {
        return initialized;
    }

    private static void setMixFixedExecutor(ExecutorService executor) {
        if (executor != null) {
            mixFixedExecutor = executor;
        }
    }

    private static void setMixExecutor(ExecutorService executor) {
        if (executor != null) {
            mixExecutor = executor;
        }
    }

    private static void setMixChunkExecutor(ExecutorService executor) {
        if (executor != null) {
            mixChunkExecutor = executor;
        }
    }

    /**
     * A non-empty task key stands in for the url, so two tasks with the same key and save path get
     * the same id even if their urls differ.
     */
    public static int getDownloadId(DownloadInfo info) {
        if (info == null) {
            return 0;
        }
        String taskKey = info.getTaskKey();
        return getDownloadId(TextUtils.isEmpty(taskKey) ? info.getUrl() : taskKey, info.getSavePath());
    }

    private static void setDbFixedExecutor(ExecutorService executor) {
        if (executor != null) {
            dbFixedExecutor = executor;
        }
    }

    public static void setChunkFixedExecutor(ExecutorService executor) {
        if (executor != null) {
            chunkFixedExecutor = executor;
        }
    }

    public static void setDispatcherExecutor(ExecutorService executor) {
        if (executor != null) {
            dispatcherExecutor = executor;
        }
    }

    private static void setNotifyEnabled(boolean enabled) {
        notifyEnabled = enabled;
    }

    public static void registerDownloadCacheSyncListener(DownloadCacheSyncListener listener) {
        synchronized (downloadCacheSyncListeners) {
            if (listener == null || downloadCacheSyncListeners.contains(listener)) {
                return;
            }
            downloadCacheSyncListeners.add(listener);
        }
    }

    /**
     * Only the first non-null context is kept, and the application context is stored rather than
     * the one passed in; ConfigManager is initialised with it that one time.
     */
    public static synchronized void setAppContext(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
            ConfigManager.getInstance().init(appContext);
        }
    }

    /**
     * Sets the flag before starting anything, so a repeated call returns at once. Sends the
     * multi-process action to DownloadHandleService and, outside the downloader process, starts
     * the handler's service. If either step throws, the flag reverts to false so a later call can
     * try again.
     */
    public static synchronized void setDownloadInMultiProcess() {
        if (downloadInMultiProcess) {
            return;
        }
        downloadInMultiProcess = true;
        try {
            Intent intent = new Intent(getAppContext(), DownloadHandleService.class);
            intent.setAction("com.ss.android.downloader.action.MULTI_PROCESS_NOTIFY");
            getAppContext().startService(intent);
            if (!DownloadUtils.isDownloaderProcess()) {
                ProcessDownloadHandler.getHandler(true).startService();
            }
        } catch (Throwable t) {
            downloadInMultiProcess = false;
        }
    }

    public static void setReserveWifiStatusListener(ReserveWifiStatusListener listener) {
        reserveWifiStatusListener = listener;
    }

    /**
     * Null or unregistered listeners are ignored.
     */
    public static void unRegisterDownloadCacheSyncListener(DownloadCacheSyncListener listener) {
        synchronized (downloadCacheSyncListeners) {
            if (listener == null || !downloadCacheSyncListeners.contains(listener)) {
                return;
            }
            downloadCacheSyncListeners.remove(listener);
        }
    }

    // Net libs to try in order: 0 is the built-in service, 1 the configured one.
    private static int[] getNetLibOrder(int netLib) {
        // netLib 1 gives {0}, 2 gives {1} and 3 gives {0, 1}. Any other value, including 0, gives
        // {1, 0}: the configured service first, with the built-in one as fallback.
        if (netLib == 1) {
            return new int[]{0};
        }
        if (netLib == 2) {
            return new int[]{1};
        }
        if (netLib == 3) {
            return new int[]{0, 1};
        }
        return new int[]{1, 0};
    }

    /**
     * Non-positive counts are ignored; init applies the upper bound later.
     */
    private static void setThreadCount(int count) {
        if (count > 0) {
            threadCount = count;
        }
    }

    /**
     * Registers the receiver directly. If that throws and ReceiverRegisterCrashOptimizer.fixedOpen
     * is false, the exception propagates; otherwise registration is retried through
     * ReceiverRegisterCrashOptimizer.registerReceiver, which takes no context.
     */
    @Proxy
    @Skip
    @TargetClass
    public static Intent registerReceiverProxy(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (!ReceiverRegisterCrashOptimizer.fixedOpen()) {
                throw e;
            }
            return ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
        }
    }

    /**
     * Supplies the parts of a separately hosted download service: a binder that reports its
     * connection through ConnectCallback, a task store and a service handler. Setting a creator is
     * enough to enable multi-process support, and both init and getIndependentTaskStore call
     * createTaskStore.
     */
    public interface IndependentServiceCreator {
        ServiceBinder createServiceBinder(ConnectCallback callback);

        TaskStore createTaskStore();

        ServiceHandler createServiceHandler();

        /**
         * Passed to createServiceBinder; onConnected is its only method.
         */
        interface ConnectCallback {
            void onConnected();
        }
    }
}
