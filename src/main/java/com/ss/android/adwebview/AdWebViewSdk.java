/*
 * Process-wide entry point that configures the ad web view library lazily, from a factory the host
 * supplies. The host sets an SdkInitializerFactory first. The first call to ensureInitialized,
 * made directly or through getSetting, asks the factory for an SdkConfig and runs its init. init
 * pushes each configured service into the global AdWebViewBaseGlobalInfo and PayServices holders.
 * Later calls skip init once the flag is set, but they still throw if no factory is present.
 */
package com.ss.android.adwebview;

import android.content.Context;

import com.ss.android.ad.util.ArgumentChecks;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.api.AsyncExecutor;
import com.ss.android.adwebview.base.api.BridgeContextFactory;
import com.ss.android.adwebview.base.api.DialogFactory;
import com.ss.android.adwebview.base.api.EventLogger;
import com.ss.android.adwebview.base.api.HostInfo;
import com.ss.android.adwebview.base.api.NetworkClient;
import com.ss.android.adwebview.base.api.JsPermissionPolicy;
import com.ss.android.adwebview.base.api.Logger;
import com.ss.android.adwebview.base.api.PermissionRequester;
import com.ss.android.adwebview.base.api.SchemeHandler;
import com.ss.android.adwebview.base.service.download.DownloadInfo2;
import com.ss.android.adwebview.base.service.download.DownloadService;
import com.ss.android.adwebview.base.setting.IAdLpSetting;
import com.ss.android.adwebview.pay.PayServices;
import com.ss.android.adwebview.pay.provider.AdTracker;
import com.ss.android.adwebview.pay.provider.WxApiProvider;

import org.json.JSONObject;

/**
 * 初始化方法
 *
 */
public class AdWebViewSdk {
    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    private static volatile AdWebViewSdk instance;
    private SdkInitializerFactory initializerFactory;
    /**
     * Set to true only after config.init() returns. If init throws, the flag stays false and the
     * next call tries again.
     */
    private boolean initialized;

    private AdWebViewSdk() {
    }

    /**
     * Creates the singleton lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static AdWebViewSdk getInstance() {
        if (instance == null) {
            synchronized (AdWebViewSdk.class) {
                if (instance == null) {
                    instance = new AdWebViewSdk();
                }
            }
        }
        return instance;
    }

    public void setInitializerFactory(SdkInitializerFactory factory) {
        this.initializerFactory = factory;
    }

    public <T extends IAdLpSetting> T getSetting(Class<T> clazz) {
        // Settings are read from the global holder, so initialization runs first; this throws if
        // no factory has been set.
        ensureInitialized();
        return AdWebViewBaseGlobalInfo.getSetting(clazz);
    }

    public void ensureInitialized() {
        // Three cases: when not yet initialized and a factory is set, init runs once; when there
        // is no factory, this throws whether or not init has run; when initialized with a factory,
        // it does nothing. A factory that returns a null config also throws and leaves the flag
        // unset.
        if (!initialized && initializerFactory != null) {
            SdkConfig config = initializerFactory.getConfig();
            if (config == null) {
                throw new IllegalStateException("AdWebViewSDKInitializer can not be null.");
            }
            config.init();
            initialized = true;
        } else if (initializerFactory == null) {
            throw new IllegalStateException("InitializerFactory has not been initialized.");
        }
    }

    public interface SdkInitializerFactory {
        SdkConfig getConfig();
    }

    public static class SdkConfig {
        private boolean debugMode;
        private JSONObject settingsJson;
        private Context mContext;
        private HostInfo hostInfo;
        private EventLogger eventLogger;
        private SchemeHandler schemeHandler;
        private BridgeContextFactory bridgeCtxFactory;
        private DialogFactory dialogFactory;
        private Logger logger;
        private AsyncExecutor asyncExecutor;
        private JsPermissionPolicy jsPermissionPolicy;
        private NetworkClient networkClient;
        private WxApiProvider wxApiProvider;
        private AdTracker adTracker;
        private DownloadInfo2 downloadListener;
        private DownloadService downloadService;
        private PermissionRequester permissionRequester;

        /**
         * Only the four service arguments are checked for null, so settingsJson may be null. The
         * application context is kept instead of the given one, so an Activity passed in is not
         * held.
         */
        public SdkConfig(Context context,
                         HostInfo hostInfo,
                         EventLogger eventLogger,
                         SchemeHandler schemeHandler,
                         JSONObject settingsJson
        ) {
            ArgumentChecks.requireAllNonNull(context, hostInfo, eventLogger, schemeHandler);
            this.mContext = context.getApplicationContext();
            this.hostInfo = hostInfo;
            this.eventLogger = eventLogger;
            this.schemeHandler = schemeHandler;
            this.settingsJson = settingsJson;
        }

        /**
         * Copies each field into AdWebViewBaseGlobalInfo or PayServices: debug mode goes in as a
         * flag and the settings JSON goes through updateSettings. The constructor sets only the
         * context, host info, event logger, scheme handler and settings, so the other fields are
         * passed on as they currently hold.
         */
        void init() {
            AdWebViewBaseGlobalInfo.setFlags(debugMode, false);
            AdWebViewBaseGlobalInfo.setBridgeCtxFactory(bridgeCtxFactory);
            AdWebViewBaseGlobalInfo.updateSettings(settingsJson);
            AdWebViewBaseGlobalInfo.setContext(mContext);
            AdWebViewBaseGlobalInfo.setLogger(logger);
            AdWebViewBaseGlobalInfo.setAsyncExecutor(asyncExecutor);
            AdWebViewBaseGlobalInfo.setEventLogger(eventLogger);
            AdWebViewBaseGlobalInfo.setDialogFactory(dialogFactory);
            AdWebViewBaseGlobalInfo.setHostInfo(hostInfo);
            AdWebViewBaseGlobalInfo.setSchemeHandler(schemeHandler);
            AdWebViewBaseGlobalInfo.setJsPermissionPolicy(jsPermissionPolicy);
            AdWebViewBaseGlobalInfo.setNetworkClient(networkClient);
            PayServices.setWxApiProvider(wxApiProvider);
            PayServices.setAdTracker(adTracker);
            AdWebViewBaseGlobalInfo.setDownloadListener(downloadListener);
            AdWebViewBaseGlobalInfo.setPermissionRequester(permissionRequester);
            AdWebViewBaseGlobalInfo.setDownloadService(downloadService);
        }
    }
}
