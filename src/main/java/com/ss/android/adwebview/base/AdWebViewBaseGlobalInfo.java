/*
 * Keeps the ad web view module's shared services, flags and context in static fields, so every
 * caller in the process reads the same instances. Hosts inject implementations and the context
 * through the setters, and library code reads them back through the getters. A setter given null
 * clears its field, so a getter that builds defaults then creates a fresh default on its next
 * read. Typed settings all come from a single AdLpSettingManager, created by whichever of
 * getSetting or updateSettings runs first.
 */
package com.ss.android.adwebview.base;

import android.content.Context;

import com.ss.android.ad.util.ToastUtils;
import com.ss.android.adwebview.base.api.AsyncExecutor;
import com.ss.android.adwebview.base.api.BridgeContextFactory;
import com.ss.android.adwebview.base.api.JsPermissionPolicy;
import com.ss.android.adwebview.base.api.LocationHelper;
import com.ss.android.adwebview.base.api.Logger;
import com.ss.android.adwebview.base.api.PermissionRequester;
import com.ss.android.adwebview.base.api.HostInfo;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.base.api.EventLogger;
import com.ss.android.adwebview.base.api.NetworkClient;
import com.ss.android.adwebview.base.api.SchemeHandler;
import com.ss.android.adwebview.base.impl.EventLoggerImpl;
import com.ss.android.adwebview.base.impl.HostInfoImpl;
import com.ss.android.adwebview.base.impl.SchemeHandlerImpl;
import com.ss.android.adwebview.base.impl.NetworkClientImpl;
import com.ss.android.adwebview.base.impl.AlertDialogFactory;
import com.ss.android.adwebview.base.service.download.DownloadInfo2;
import com.ss.android.adwebview.base.service.download.DownloadService;
import com.ss.android.adwebview.base.setting.AdLpSettingManager;
import com.ss.android.adwebview.base.setting.IAdLpSetting;
import com.ss.android.adwebview.base.setting.JumpSettings;
import com.ss.android.adwebview.base.setting.SslErrorSettings;
import com.ss.android.adwebview.base.setting.WebViewSettings;

import org.json.JSONObject;

/**
 * Process-wide static registry of host-supplied services. Most getters create a default on first
 * read when nothing was set. getPermissionRequester, getBridgeCtxFactory, getDownloadService and
 * getContext return null until set.
 */
public class AdWebViewBaseGlobalInfo {

    /**
     * App context used for the toast in setBridgeCtxFactory and returned by getContext; null until
     * setContext is called.
     */
    private static Context sContext;

    private static boolean debuggable;

    private static boolean enabled;

    /**
     * Both flags default to false and are only written here, together; isDebuggable reads
     * debuggable alone, while isAvailable needs both.
     */
    public static void setFlags(boolean debuggable, boolean enabled) {
        AdWebViewBaseGlobalInfo.debuggable = debuggable;
        AdWebViewBaseGlobalInfo.enabled = enabled;
    }

    private static Logger logger;

    private static AsyncExecutor asyncExecutor;

    private static EventLogger eventLogger;

    private static HostInfo hostInfo;

    private static DialogFactory dialogFactory;

    private static NetworkClient networkClient;

    private static SchemeHandler schemeHandler;

    private static JsPermissionPolicy jsPermissionPolicy;

    private static BridgeContextFactory bridgeCtxFactory;

    private static PermissionRequester permissionRequester;

    private static AdLpSettingManager settingsManager;

    private static DownloadService downloadService;

    private static DownloadInfo2 downloadListener;

    public static void setBridgeCtxFactory(BridgeContextFactory factory) {
        // The warning toast reads the context and the debuggable flag as they are at this moment,
        // so setContext and setFlags must run earlier for it to show; null is stored either way.
        if (null == factory && isDebuggable()) {
            ToastUtils.showText(sContext, "AdLpBridgeCtxFactory not configured");
        }
        AdWebViewBaseGlobalInfo.bridgeCtxFactory = factory;
    }

    public static void setJsPermissionPolicy(JsPermissionPolicy jsPermissionPolicy) {
        AdWebViewBaseGlobalInfo.jsPermissionPolicy = jsPermissionPolicy;
    }

    public static void setAsyncExecutor(AsyncExecutor asyncExecutor) {
        AdWebViewBaseGlobalInfo.asyncExecutor = asyncExecutor;
    }

    public static void setLogger(Logger logger) {
        // wrap a plain logger once so every entry gets the common prefix
        logger = logger != null && !(logger instanceof Logger.PrefixedLogger)
            ? new Logger.PrefixedLogger(logger) : logger;
        // Null is stored as is, so the next getLogger call falls back to its own default.
        AdWebViewBaseGlobalInfo.logger = logger;
    }

    public static void setPermissionRequester(PermissionRequester permissionRequester) {
        AdWebViewBaseGlobalInfo.permissionRequester = permissionRequester;
    }

    public static void setHostInfo(HostInfo hostInfo) {
        AdWebViewBaseGlobalInfo.hostInfo = hostInfo;
    }

    public static void setDialogFactory(DialogFactory dialogFactory) {
        AdWebViewBaseGlobalInfo.dialogFactory = dialogFactory;
    }

    public static void setEventLogger(EventLogger eventLogger) {
        AdWebViewBaseGlobalInfo.eventLogger = eventLogger;
    }

    public static void setNetworkClient(NetworkClient networkClient) {
        AdWebViewBaseGlobalInfo.networkClient = networkClient;
    }

    public static void setSchemeHandler(SchemeHandler schemeHandler) {
        AdWebViewBaseGlobalInfo.schemeHandler = schemeHandler;
    }

    public static void setDownloadListener(DownloadInfo2 listener) {
        AdWebViewBaseGlobalInfo.downloadListener = listener;
    }

    public static void setDownloadService(DownloadService downloadService) {
        AdWebViewBaseGlobalInfo.downloadService = downloadService;
    }

    /**
     * Reading a setting before updateSettings builds the manager with a null source; a later
     * updateSettings then refreshes that same manager rather than replacing it.
     */
    public static <T extends IAdLpSetting> T getSetting(Class<T> keyClass) {
        if (settingsManager == null) {
            settingsManager = new AdLpSettingManager(null);
        }
        return settingsManager.getSetting(keyClass);
    }

    /**
     * True only when setFlags passed true for both flags; before any setFlags call it is false.
     */
    public static boolean isAvailable() {
        return debuggable && enabled;
    }

    public static Logger getLogger() {
        // The default is a plain Logger wrapped in PrefixedLogger, the same shape setLogger
        // produces for a host logger.
        if (logger == null)
            logger = new Logger.PrefixedLogger(new Logger());
        return logger;
    }

    /**
     * Returns the AsyncExecutor given to setAsyncExecutor, or a default AsyncExecutor created on
     * first read and kept.
     */
    public static AsyncExecutor getAppInfo() {
        if (asyncExecutor == null)
            asyncExecutor = new AsyncExecutor();
        return asyncExecutor;
    }

    public static EventLogger getEventLogger() {
        if (eventLogger == null)
            eventLogger = new EventLoggerImpl();
        return eventLogger;
    }

    public static HostInfo getHostInfo() {
        if (hostInfo == null)
            hostInfo = new HostInfoImpl();
        return hostInfo;
    }

    /**
     * Returns the DialogFactory, defaulting to AlertDialogFactory; getDialogFactory forwards here.
     */
    public static DialogFactory getUrlHandler() {
        if (dialogFactory == null)
            dialogFactory = new AlertDialogFactory();
        return dialogFactory;
    }

    public static PermissionRequester getPermissionRequester() {
        return permissionRequester;
    }

    public static SchemeHandler getSchemaHandler() {
        if (schemeHandler == null)
            schemeHandler = new SchemeHandlerImpl();
        return schemeHandler;
    }

    public static JsPermissionPolicy getJsPermissionPolicy() {
        if (jsPermissionPolicy == null)
            jsPermissionPolicy = new JsPermissionPolicy();
        return jsPermissionPolicy;
    }

    /**
     * No setter exists for this field, so callers always get the lazily created default instance.
     */
    private static LocationHelper locationHelper;

    public static LocationHelper getLocationHelper() {
        if (locationHelper == null)
            locationHelper = new LocationHelper();
        return locationHelper;
    }

    public static BridgeContextFactory getBridgeCtxFactory() {
        return bridgeCtxFactory;
    }

    public static NetworkClient getNetworkClient() {
        if (networkClient == null)
            networkClient = new NetworkClientImpl();
        return networkClient;
    }

    /** Same as getEventLogger. */
    public static EventLogger getEventListener() {
        return getEventLogger();
    }

    /** Same as getUrlHandler. */
    public static DialogFactory getDialogFactory() {
        return getUrlHandler();
    }

    /** Same as getWebSetting. */
    public static WebViewSettings getWebViewSettings() {
        return getWebSetting();
    }

    /**
     * Each typed shortcut goes through getSetting, so any of them may be the call that creates the
     * settings manager.
     */
    public static JumpSettings getJumpSettings() {
        return getSetting(JumpSettings.class);
    }

    public static SslErrorSettings getSslErrorSettings() {
        return getSetting(SslErrorSettings.class);
    }

    public static WebViewSettings getWebSetting() {
        return getSetting(WebViewSettings.class);
    }
    public static DownloadService getDownloadService() {
        return downloadService;
    }

    /**
     * Example: as the first settings call, updateSettings(json) builds the manager from json; if
     * getSetting already ran, the manager it built from null is refreshed with json instead.
     */
    public static void updateSettings(JSONObject src) {
        if (settingsManager != null) {
            settingsManager.refreshSettings(src);
        } else {
            settingsManager = new AdLpSettingManager(src);
        }
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    /**
     * No default is ever created for this field, so getWebViewNetwork returns null until
     * setWebViewNetwork is called.
     */
    private static com.ss.android.adwebview.base.api.AdWebViewNetwork sWebViewNetwork;

    /**
     * The host's network for the landing page's own server calls (the hop intercept check).
     */
    public static void setWebViewNetwork(com.ss.android.adwebview.base.api.AdWebViewNetwork network) {
        sWebViewNetwork = network;
    }

    public static com.ss.android.adwebview.base.api.AdWebViewNetwork getWebViewNetwork() {
        return sWebViewNetwork;
    }

    public static Context getContext() {
        return sContext;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }
}
