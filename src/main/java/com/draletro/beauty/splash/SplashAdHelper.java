/*
 * Sets up the splash ad SDK once per process: it supplies device identity, app version and
 * channel, routes the SDK's event callbacks into analytics and frequency control, and configures
 * the cache path, network loader, resource loader and UI resources. initSplashAd is the entry
 * point. It does nothing until a device id exists and retries on the device-id change event; once
 * an id exists, it builds the network loader on a pool thread while it configures the SDK, and a
 * one-shot latch joins the two. Device id, install id and IMEI are cached in fields and mirrored
 * to context storage. The other methods delegate to the SDK's manager and lifecycle handler
 * through the stored application context.
 */
package com.draletro.beauty.splash;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.storage.ContextStorage;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.lm.components.report.ReportManager;
import com.lm.components.threadpool.PoolType;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.module.GlobalSwitchSettingsEntity;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class SplashAdHelper {
    /**
     * Aid passed to the SDK in the common params; it is read once, when the class loads.
     */
    public static final String appId;
    /**
     * Set by initSplashAd; every method except hasSplashAd reads it, so those methods must run
     * after initSplashAd.
     */
    private Context context;

    /**
     * Registered at most once while no device id is known; because the field is non-null after
     * that, initSplashAd never registers a second listener.
     */
    public EventListener deviceIdChangeListener;
    /**
     * Counted down once, by the pool task that creates networkLoader; initSplashAd waits on it
     * before handing the loader to the SDK.
     */
    public CountDownLatch countDownLatch;
    public SplashNetworkLoader networkLoader;

    /**
     * The three keys under which the identifiers are persisted in context storage, plus the cached
     * in-memory values.
     */
    private String deviceIdKey, installIdKey, deviceId, installId, imeiKey, imei;
    /**
     * Set only at the end of a full initialization; volatile so that reads on other threads see
     * the completed flag.
     */
    private volatile boolean isInit;

    static {
        MethodCollector.i(71380);
        appId = String.valueOf(CommonDiffHelper.getAppId());
        MethodCollector.o(71380);
    }

    public SplashAdHelper() {
        MethodCollector.i(71363);
        this.deviceIdKey = "key_device_id";
        this.installIdKey = "key_install_id";
        this.imeiKey = "key_device_imei";
        this.countDownLatch = new CountDownLatch(1);
        MethodCollector.o(71363);
    }

    private com.ss.android.ad.splash.SplashAdManager getAdManager(Context context) {
        MethodCollector.i(71364);
        com.ss.android.ad.splash.SplashAdManager adManager = com.ss.android.ad.splash.SplashAdFactory.getSplashAdManager(context);
        MethodCollector.o(71364);
        return adManager;
    }

    private com.ss.android.ad.splash.SplashAdLifecycleHandler getAdController(Context context) {
        MethodCollector.i(71365);
        com.ss.android.ad.splash.SplashAdLifecycleHandler controller = com.ss.android.ad.splash.SplashAdFactory.getSplashAdLifeCycleHandler(context);
        MethodCollector.o(71365);
        return controller;
    }

    /**
     * Returns true only when a device id is available; a null or empty id returns false.
     */
    boolean canRequest() {
        MethodCollector.i(71366);
        String deviceId = getDeviceId();
        Logger.i("SplashAdHelper", " canRequest -- deviceId : " + deviceId);
        boolean result = (deviceId == null || deviceId.equals("")) ? false : true;
        MethodCollector.o(71366);
        return result;
    }

    /**
     * Has three outcomes. If already initialized, it returns at once. If there is no device id, it
     * registers a listener and returns without touching the SDK. Otherwise it runs the full setup
     * and blocks the calling thread until the pool task has created the network loader.
     */
    void initSplashAd(final Context context) {
        MethodCollector.i(71367);
        // Keeps the application context rather than the caller's, so the stored context never
        // holds on to an activity.
        this.context = context.getApplicationContext();
        if (isInit) {
            MethodCollector.o(71367);
        } else if (!canRequest()) {
            if (this.deviceIdChangeListener == null) {
                this.deviceIdChangeListener = new EventListener() {
                    @Override
                    public boolean onEvent(BaseEvent baseEvent) {
                        MethodCollector.i(71360);
                        if (SplashAdHelper.this.canRequest()) {
                            SplashAdHelper.this.initSplashAd(context);
                        }
                        EventBus.getInstance().unregister("DeviceIDChangeEvent", SplashAdHelper.this.deviceIdChangeListener);
                        MethodCollector.o(71360);
                        return false;
                    }
                };
                EventBus.getInstance().register("DeviceIDChangeEvent", this.deviceIdChangeListener);
            }
            MethodCollector.o(71367);
        } else {
            // Builds the network loader on the high-priority pool while SDK init and configuration
            // run below; the latch marks when the loader exists.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(71361);
                    SplashAdHelper.this.networkLoader = new SplashNetworkLoader();
                    SplashAdHelper.this.countDownLatch.countDown();
                    MethodCollector.o(71361);
                }
            }, "splash_init", PoolType.HIGH);
            // Start time for the duration that is logged after UI configuration.
            long uptimeMillis = SystemClock.uptimeMillis();
            com.ss.android.ad.splash.SplashAdFactory.init(context, new com.ss.android.ad.splash.SplashAdInitConfig.Builder().setCommonParams(buildCommonParams(context)).setEnableSDK(true).build());
            com.ss.android.ad.splash.SplashAdManager adManager = com.ss.android.ad.splash.SplashAdFactory.getSplashAdManager(context);
            GlobalSwitchSettingsEntity globalSwitchSettingsEntity = SettingsFacade.getInstance().getEntity(GlobalSwitchSettingsEntity.class);
            adManager.setTestMode(false);
            adManager.setEventListener(new SplashAdCallbackAdapter() {
                @Override
                public void onEvent(String tag, String label, long adId, long extValue, JSONObject extra) {
                    MethodCollector.i(71362);
                    ReportManager.INSTANCE.onEventWithDurationBoxed(context, "umeng", tag, label, Long.valueOf(adId), Long.valueOf(extValue), extra);
                    HashMap params = new HashMap();
                    params.put("ad_id", String.valueOf(adId));
                    if (label.equals("show") || label.equals("play")) {
                        SplashAdEventReporter.reportShowSplashAd(String.valueOf(adId));
                        if (label.equals("show")) {
                            SplashFrequencyControl.INSTANCE.recordShow();
                        }
                    } else if (label.equals("click")) {
                        SplashAdEventReporter.reportClickSplashAd(String.valueOf(adId));
                    } else if (label.equals("skip")) {
                        SplashAdEventReporter.reportSkipSplashAd(String.valueOf(adId));
                    }
                    Logger.i("SplashAdHelper", "onEvent tag = " + tag + " label = " + label);
                    MethodCollector.o(71362);
                }

                @Override
                public void onV3Event(com.ss.android.ad.splash.event.SplashAdV3EventModel adInfo) {
                }
            });
            adManager.setResourceLoader(new SplashResourceLoader(context));
            // Waits until the network loader has been created on the thread pool.
            try {
                this.countDownLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Reading networkLoader here depends on the latch's happens-before guarantee to see
            // the value the pool thread assigned.
            adManager.setNetWork(this.networkLoader);
            adManager.isSupportAppLogV3(false).setSplashAdCacheExpireTime(691200000L).setSplashAdLocalCachePath(getSplashCacheDir(), true).isSupportSdkMonitor(false).setSupportVideoEngine(true).setLoggerLevel(6).setSupportFirstRefresh(false);
            com.ss.android.ad.splash.SplashAdFactory.getSplashAdUIConfigure(context).setLogoDrawableId(R.drawable.splash_logo).setSplashTheme(R.style.Theme_Splash).setSkipLoadingResourceId(R.drawable.splash_new_loading).setSkipResourceId(R.string.str_skip_splash).setSkipPositionStyle(0).setBottomBannerHeight(121).setSplashVideoScaleType(1).setSplashImageScaleType(1);
                        Logger.i("SplashAdHelper", "ConfigureSplashAdUi total time: " + (SystemClock.uptimeMillis() - uptimeMillis));
            // Set last, so if any step above throws, the helper stays uninitialized and a later
            // call repeats the whole setup.
            isInit = true;
            MethodCollector.o(71367);
        }
    }

    /**
     * Builds the identity and version parameters for the SDK. An IMEI longer than 16 characters
     * keeps only its first 16, so a 20-character value loses its last 4; shorter or null values
     * pass through unchanged. The same derived version code fills both the version code and the
     * update version code.
     */
    private com.ss.android.ad.splash.CommonParams buildCommonParams(Context context) {
        MethodCollector.i(71368);
        com.ss.android.ad.splash.CommonParams.Builder builder = new com.ss.android.ad.splash.CommonParams.Builder();
        String imei = getImei();
        if (imei != null && imei.length() > 16) {
            imei = imei.substring(0, 16);
        }
        builder.setAppName(CommonDiffHelper.getAppName()).setOpenUdid(imei).setDisplayName(CommonDiffHelper.getAppName());
        builder.setAid(appId).setChannel(CommonInfo.getChannel()).setInstallId(getInstallId()).setDeviceId(getDeviceId());
        builder.setVersionCode(getVersionCode()).setVersionName(CommonInfo.getVersionName()).setUpdateVersionCode(getVersionCode()).setManifestVersionCode(getAppPlatformCode());
        com.ss.android.ad.splash.CommonParams commonParams = new com.ss.android.ad.splash.CommonParams(builder);
        Logger.i("SplashAdHelper", "commonParams = " + commonParams);
        MethodCollector.o(71368);
        return commonParams;
    }

    com.ss.android.ad.splash.SplashAdNative getSplashAdNative() {
        MethodCollector.i(71372);
        com.ss.android.ad.splash.SplashAdNative splashAdNative = getAdManager(this.context).getSplashAdNative();
        MethodCollector.o(71372);
        return splashAdNative;
    }

    /**
     * Fixed manifest version code; it does not change with the app version.
     */
    private String getAppPlatformCode() {
        return "41000";
    }

    /**
     * Removes every dot from the version name, e.g. "5.2.1" becomes "521".
     */
    private String getVersionCode() {
        MethodCollector.i(71369);
        String versionCode = CommonInfo.getVersionName().replace(".", "");
        MethodCollector.o(71369);
        return versionCode;
    }

    /**
     * Cache directory under the app data directory, ending with a slash.
     */
    private String getSplashCacheDir() {
        MethodCollector.i(71370);
        String cacheDir = Constants.appDataDir + "/splashCache/";
        MethodCollector.o(71370);
        return cacheDir;
    }

    boolean hasSplashAd(Context context) {
        MethodCollector.i(71371);
        boolean hasAd = getAdManager(context).hasSplashAdNow();
        MethodCollector.o(71371);
        return hasAd;
    }

    /**
     * Resolved once per instance. While the cached field is empty, the method reads the stored
     * value, replaces it with the core's current device id if the stored value is empty or
     * different, and persists the new value. Example: stored "A" and core "B" returns "B" and
     * stores "B". Once the field is non-empty, it is returned without checking the core again.
     */
    private String getDeviceId() {
        MethodCollector.i(71375);
        if (TextUtils.isEmpty(this.deviceId)) {
            this.deviceId = getValue(this.deviceIdKey);
            if (TextUtils.isEmpty(this.deviceId) || !this.deviceId.equals(FuCore.getInstance().getDeviceId())) {
                this.deviceId = FuCore.getInstance().getDeviceId();
                saveValue(this.deviceIdKey, this.deviceId);
            }
        }
        String result = this.deviceId;
        MethodCollector.o(71375);
        return result;
    }

    /**
     * Uses the same caching and reconciliation as getDeviceId, applied to the install id.
     */
    private String getInstallId() {
        MethodCollector.i(71376);
        if (TextUtils.isEmpty(this.installId)) {
            this.installId = getValue(this.installIdKey);
            if (TextUtils.isEmpty(this.installId) || !this.installId.equals(FuCore.getInstance().getInstallId())) {
                this.installId = FuCore.getInstance().getInstallId();
                saveValue(this.installIdKey, this.installId);
            }
        }
        String result = this.installId;
        MethodCollector.o(71376);
        return result;
    }

    /**
     * Unlike the two ids above, a stored IMEI is used as it is: the core is asked only when
     * storage holds nothing, and its answer is then persisted.
     */
    private String getImei() {
        MethodCollector.i(71377);
        if (TextUtils.isEmpty(this.imei)) {
            this.imei = getValue(this.imeiKey);
            if (TextUtils.isEmpty(this.imei)) {
                this.imei = FuCore.getInstance().getImei(this.context);
                saveValue(this.imeiKey, this.imei);
            }
        }
        String result = this.imei;
        MethodCollector.o(71377);
        return result;
    }

    /**
     * Reads from context storage with "" as the default, so a missing key reads as empty.
     */
    private String getValue(String key) {
        MethodCollector.i(71378);
        String value = ContextStorage.INSTANCE.getString(this.context, key, "");
        MethodCollector.o(71378);
        return value;
    }

    private void saveValue(String key, String value) {
        MethodCollector.i(71379);
        ContextStorage.INSTANCE.setString(this.context, key, value);
        MethodCollector.o(71379);
    }

    public boolean isInit() {
        return isInit;
    }

    /**
     * Both lifecycle methods forward to the SDK's lifecycle handler through the context set by
     * initSplashAd.
     */
    void onAppBackground() {
        MethodCollector.i(71374);
        Logger.i("SplashAdHelper", " onAppBackground ");
        getAdController(this.context).onAppBackground();
        MethodCollector.o(71374);
    }

    void onAppForeground() {
        MethodCollector.i(71373);
        Logger.i("SplashAdHelper", " onAppForeground ");
        getAdController(this.context).onAppForeground();
        MethodCollector.o(71373);
    }
}
