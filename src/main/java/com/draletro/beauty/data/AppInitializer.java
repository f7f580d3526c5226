/*
 * Runs the app's one-time startup sequence. init() brings up core storage and modules, the VE
 * native libraries, system optimizers, splash and ad setup, routing, sharing, reporting,
 * experiments, camera styles and plugins in a fixed order, and hands several static methods to
 * other modules as callbacks. The static initDone flag makes every later init() call return at
 * once, on any instance. Work that can wait goes to IO thread-pool tasks or is posted on a Handler
 * with a 3000 ms delay. Each method body is bracketed by MethodCollector.i and o calls with the
 * same number, and early returns call o first.
 */
package com.draletro.beauty.data;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.corecamera.util.SideBarManager;
import com.bytedance.effect.data.EffectInfo2;
import com.bytedance.keva.KevaBuilder;
import com.bytedance.sysoptimizer.ArtOptimizer;
import com.bytedance.sysoptimizer.BadParcelableCrashOptimizer;
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer;
import com.bytedance.sysoptimizer.MaliMemOptimizer;
import com.bytedance.sysoptimizer.TypeFaceOptimizer;
import com.lorsavia.lite.consumer.lynx.LynxInitializer;
import com.lorsavia.lite.creator.callback.MessageForwarder;
import com.lorsavia.lite.creator.callback.StyleCallback;
import com.lorsavia.lite.creator.manager.CreatorEffectManager;
import com.lorsavia.lite.push.NotifyActivity;
import com.lemon.brush.BrushActivity;
import com.lemon.dataprovider.EventReporter;
import com.lemon.dataprovider.panel.DataCacheManager;
import com.lemon.faceu.common.constants.Constants;
import com.lemon.faceu.common.core.ForegroundTracker;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.core.StorageInitializer;
import com.lemon.faceu.common.diff.CommonDiffHelper;
import com.lemon.faceu.common.env.EnvInfo;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.monitor.AppMonitor;
import com.lemon.faceu.common.sharepreferenceanr.SpAnrFixer;
import com.lemon.faceu.common.utils.AppStateObserver;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lemon.faceu.common.utils.file.IoUtil;
import com.lemon.faceu.common.utils.launch.LaunchTimeRecorder;
import com.lemon.faceu.common.utils.util.LifecycleManager;
import com.lemon.faceu.plugin.vecamera.localres.LocalResManager;
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel;
import com.lemon.faceu.plugin.vecamera.service.style.draft.AppInfo;
import com.lemon.upgrade.UpgradeManager;
import com.draletro.beauty.config2.SceneGlobalConfigRequest;
import com.lemon.upgrade.UpgradeParam;
import com.lemon.upgrade.config.UpgradeConfig;
import com.draletro.beauty.anywhere.AnyDoorInitializer;
import com.draletro.beauty.applog.AppLogInit;
import com.draletro.beauty.attribution.AttributionInit;
import com.draletro.beauty.abtest.AbTestManager;
import com.draletro.beauty.boost.BoostManager;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.GoBackgroundEvent;
import com.draletro.beauty.event.GoForegroundEvent;
import com.draletro.beauty.horae.HoraeManager;
import com.draletro.beauty.init.ComponentInit;
import com.draletro.beauty.init.FeatureInit;
import com.draletro.beauty.init.PluginInit;
import com.draletro.beauty.constants.CoreInitManager;
import com.draletro.beauty.effect.download.EffectModelSupport;
import com.draletro.beauty.jsbridge.WebBridgeInit;
import com.draletro.beauty.init.sdk.SdkInit;
import com.draletro.beauty.shortcut.ShortcutModuleInit;
import com.draletro.beauty.launch.LaunchTracker;
import com.draletro.beauty.launch.RedPointHelper;
import com.draletro.beauty.launch.SessionTraceReporter;
import com.draletro.beauty.launch.SubscriptionReporter;
import com.draletro.beauty.libadbanner.config.AdBannerConfig;
import com.draletro.beauty.libadbanner.startup.AdBannerStartup;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.draletro.beauty.logupload.UploadRecordStore;
import com.draletro.beauty.mc.preview.h5.module.H5Facade;
import com.draletro.beauty.module.BeautyModuleInit;
import com.draletro.beauty.policy.AppsFlyerPolicy;
import com.draletro.beauty.preload.PreloadManager;
import com.draletro.beauty.sdkstub.ServiceInitializer;
import com.draletro.beauty.settings.ttsettings.SettingsFacade;
import com.draletro.beauty.settings.ttsettings.SpecialDirectoryEntity;
import com.draletro.beauty.shootsamecamera.panel.StyleLevelHelper;
import com.draletro.beauty.smartbeauty.SmartBeautyGroup;
import com.draletro.beauty.smartbeauty.SmartBeautyManager;
import com.draletro.beauty.subscribeinit.SubscribeInitManager;
import com.draletro.beauty.splash.SplashAdFacade;
import com.draletro.beauty.splash.SplashAdManager;
import com.draletro.beauty.splash.SplashConfig;
import com.draletro.beauty.splash.SplashLaunchUtils;
import com.draletro.beauty.strategy.DeviceStrategyManager;
import com.draletro.beauty.subscribe.VipGuide;
import com.lm.components.devkit.noop.NoopDevKit;
import com.lm.components.log.Logger;
import com.lm.components.report.ReportManager;
import com.lm.components.share.config.ShareConfig;
import com.lm.components.share.model.ShareSettings;
import com.lm.components.threads.ThreadPool;
import com.lm.components.threadpool.PoolType;
import com.lm.components.utils.MiscUtils;
import com.lm.components.utils.SettingsStore;
import com.lm.components.utils.Utils;
import com.ss.android.vesdk.VESDK;

import kotlin.Unit;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

import org.json.JSONObject;

public class AppInitializer {
    /**
     * Context given to the constructor. initInternationalApp casts it straight to Application, so
     * callers are expected to pass the Application itself.
     */
    private Context mContext;
    /**
     * Static, so it is shared by every instance. It is set near the top of init() and never
     * cleared, so startup runs at most once for the loaded class.
     */
    private static boolean initDone;

    public AppInitializer(Context context) {
        MethodCollector.i(84101);
        mContext = context;
        System.out.println("mContext: " + mContext);
        MethodCollector.o(84101);
    }

    private void startPreviewModule() {
        MethodCollector.i(84109);
        H5Facade.getInstance().start();
        MethodCollector.o(84109);
    }
    
    /**
     * The module is only registered here. SubCoreAppInit adds its background listener in its own
     * apply(), not in its constructor.
     */
    private void registerSubCoreApp() {
        MethodCollector.i(84110);
        FuCore core = FuCore.getInstance();
        core.registerModule("subcoreapp", new SubCoreAppInit());
        MethodCollector.o(84110);
    }

    private void initAppCore() {
        MethodCollector.i(84111);
        FuCore.getInstance().initStorage();
        MethodCollector.o(84111);
    }

    private void initBeautyModule(Context context) {
        MethodCollector.i(84105);
        BeautyModuleInit beautyModule = new BeautyModuleInit();
        // init is called before start on the same fresh instance.
        beautyModule.init(context);
        beautyModule.start();
        MethodCollector.o(84105);
    }

    private void initRouter(Context context) {
        MethodCollector.i(84106);
        // SmartRouter.init has to come before configRouter. The primary scheme comes from
        // CommonDiffHelper, and the app name plus sslocal, http and https are accepted as extra
        // schemes.
        com.bytedance.router.SmartRouter.init(context);
        com.bytedance.router.SmartRouter.configRouter(CommonDiffHelper.getScheme()).withOtherSchemes(new String[]{CommonDiffHelper.getAppName(), "sslocal", "http", "https"});
        MethodCollector.o(84106);
    }
    
    /**
     * For a new user, the settings call, the feedback log upload and the upgrade check all run
     * 3000 ms later. For other users, the first two run at once and only the upgrade check is
     * delayed. new Handler() binds to the calling thread's Looper, so this needs a thread that has
     * one.
     */
    private void initDelayedTasks(Context context) {
        MethodCollector.i(84120);
        if (FuCore.getInstance().isNewUser()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84099);
                    com.bytedance.news.common.settings.e.ea(true);
                    uploadFeedbackLog();
                    checkForUpgrade();
                    MethodCollector.o(84099);
                }
            }, 3000L);
        } else {
            com.bytedance.news.common.settings.e.ea(true);
            uploadFeedbackLog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MethodCollector.i(84100);
                    checkForUpgrade();
                    MethodCollector.o(84100);
                }
            }, 3000);
        }
        
        // Runs synchronously in both branches, so DataCenter is initialized before any of the
        // delayed tasks posted above fire.
        DataCenter.INSTANCE.init(context);
        MethodCollector.o(84120);
    }

    private void initRedPointState() {
        MethodCollector.i(84112);
        // True only when the stored int is exactly 1. A missing key reads as 0, so the red point
        // is off by default.
        RedPointHelper.showing = SysConfigStorage.getInstance().getInt("sys.red.point.showing", 0) == 1;
        // This is the report2 EventReporter, which is distinct from the dataprovider EventReporter
        // imported at the top.
        com.draletro.beauty.report2.EventReporter.getInstance().init();
        MethodCollector.o(84112);
    }

    private void startEventModule() {
        MethodCollector.i(84124);
        DataPreloader.INSTANCE.preload();
        MethodCollector.o(84124);
    }

    private void initAdBanner() {
        MethodCollector.i(84114);
        AdBannerStartup.init();
        MethodCollector.o(84114);
    }
    
    private void initSplash() {
        MethodCollector.i(84108);
        // The scheduler and the banner config below are set up whether or not the splash is
        // enabled. Only the launch depends on the flag.
        boolean splashEnabled = SplashConfig.INSTANCE.isSplashAdEnabled();
        // The ad facade does its work only while ads are in use; with the splash off it stays idle.
        SplashAdFacade.getInstance().setOpen(splashEnabled);
        SplashAdManager.Companion.startScheduler();
        AdBannerConfig.init(mContext.getApplicationContext());
        
        if (!splashEnabled) {
            // With the splash off, launch utilities are marked suppressed and the method returns
            // before SplashAdManager.launch, so no splash ad is launched.
            SplashLaunchUtils.setSuppressed(true);
            MethodCollector.o(84108);
            return;
        }
        
        // Passes two static predicates, one for the smart-beauty state and one for activities that
        // should not show the splash, for the manager to query.
        SplashAdManager.Companion.launch(mContext, AppInitializer::isSmartBeautyReady, AppInitializer::isExcludedActivity);
        MethodCollector.o(84108);
    }

    private void initSysOptimizers() {
        MethodCollector.i(84116);
        logInfo("SysOpt", "enableMaliGLErrorSkip");
        // The Mali and typeface optimizers depend on remote settings, so they are deferred to
        // applySysOptSettings, which is passed as the settings callback. The three optimizers
        // below are applied unconditionally right away.
        com.bytedance.news.common.settings.e.a(this::applySysOptSettings, false);
        ArtOptimizer.disableDumpOatFileForANR(mContext);
        EnterTransitionCrashOptimizer.fix(mContext);
        BadParcelableCrashOptimizer.fix(mContext);
        MethodCollector.o(84116);
    }
    
    // Lancet proxy for Log.i: the message is passed through LogTextFormatter first.
    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int logInfo(String tag, String msg) {
        MethodCollector.i(84117);
        // Returns Log.i's own result, so callers get the same value as from the call being
        // proxied.
        int res = Log.i(tag, LogTextFormatter.format(msg));
        MethodCollector.o(84117);
        return res;
    }

    private void applySysOptSettings(com.bytedance.news.common.settings.api.SettingsData settings) {
        MethodCollector.i(84128);
        // Nothing is applied when the settings data or its afJ() object is null.
        if (settings == null || settings.afJ() == null) {
            MethodCollector.o(84128);
            return;
        }
        // Both flags default to true when absent, so an optimizer is skipped only when its key is
        // explicitly false. For example, {"enableMaliGLErrorSkip":false} skips the Mali step but
        // still starts TypeFaceOptimizer.
        boolean enableMaliGLErrorSkip = settings.afJ().optBoolean("enableMaliGLErrorSkip", true);
        logInfo("SysOpt", "enableMaliGLErrorSkip " + enableMaliGLErrorSkip);
        if (enableMaliGLErrorSkip) {
            MaliMemOptimizer.enableMaliGLErrorSkip(mContext, false);
        }

        boolean fixTypeFeaceLeak = settings.afJ().optBoolean("fixTypeFaceLeak", true);
        logInfo("SysOpt", "fixTypeFaceLeak " + fixTypeFeaceLeak);
        if (fixTypeFeaceLeak) {
            TypeFaceOptimizer.start();
        }
        MethodCollector.o(84128);
    }

    private void initMethodListener() {
        MethodCollector.i(84118);
        // Every app state change triggers a subscription report from the current activity. The
        // state string itself is ignored by the listener.
        AppStateObserver.getInstance().addListener(AppInitializer::onAppStateChanged);
        MethodCollector.o(84118);
    }

    private static void onAppStateChanged(String state) {
        MethodCollector.i(84127);
        SubscriptionReporter.INSTANCE.reportFromCurrentActivity();
        MethodCollector.o(84127);
    }

    private void loadVeSo() {
        MethodCollector.i(84122);
        // Loading runs on an IO pool thread, so it overlaps the rest of init() and can finish
        // after init returns.
        ThreadPool.post(AppInitializer::loadVeSdkNative, "load-ve-so", PoolType.IO);
        MethodCollector.o(84122);
    }
    
    private void initStorageAndSdk() {
        MethodCollector.i(84123);
        SdkInit.INSTANCE.init(mContext);
        StorageInitializer.INSTANCE.initStorage();
        MethodCollector.o(84123);
    }

    private String getDeviceScore() {
        MethodCollector.i(84125);
        // Returns "0.0" when no score was ever stored. init() passes this string to
        // DeviceStrategyManager before that manager's init.
        String score = SysConfigStorage.getInstance().getString("key_this_phone_score", "0.0");
        MethodCollector.o(84125);
        return score;
    }

    private static void loadVeSdkNative() {
        MethodCollector.i(84126);
        // veLoadStartTime and veLoadEndTime bracket only the segmented-loading switch and the SDK
        // version query, measured on the pool thread.
        LaunchTimeRecorder.veLoadStartTime = System.currentTimeMillis();
        VESDK.enableNativeLibSegmentalLoading(true);
        VESDK.getEffectSDKVer();
        LaunchTimeRecorder.veLoadEndTime = System.currentTimeMillis();
        MethodCollector.o(84126);
    }

    /**
     * Returns false when there is no current activity. The match is by exact class name for
     * BrushActivity and NotifyActivity, or by a case-sensitive "game" substring in the simple
     * name. For example, "MiniGameActivity" does not match, but "mygameHost" does.
     */
    private static boolean isExcludedActivity() {
        MethodCollector.i(84129);
        Activity topActivity = LifecycleManager.INSTANCE.getCurrentActivity().get();
        if (topActivity == null) {
            MethodCollector.o(84129);
            return false;
        }
        boolean excluded = topActivity.getClass().getName().equals(BrushActivity.class.getName()) || topActivity.getClass().getSimpleName().contains("game") || topActivity.getClass().getName().equals(NotifyActivity.class.getName());
        MethodCollector.o(84129);
        return excluded;
    }

    private static boolean isSmartBeautyReady() {
        MethodCollector.i(84130);
        SmartBeautyGroup group = SmartBeautyManager.getInstance().getGroup();
        // Short-circuit order means a null group never reaches isAnyTypeActive. All three
        // conditions must hold.
        boolean ready = group != null && group.isAnyTypeActive() && SmartBeautyManager.getInstance().isSmartBeautyOpen();
        MethodCollector.o(84130);
        return ready;
    }

    /**
     * Returns Unit.INSTANCE so it fits a Kotlin function type. It is used as
     * CreatorEffectManager's apply-effect listener and forwards the effect and value to
     * StyleLevelHelper.
     */
    private static Unit forwardShootSameCamera(EffectInfo2 effect, String value) {
        MethodCollector.i(84131);
        StyleLevelHelper.INSTANCE.applySliderSettings(effect, value);
        Unit result = Unit.INSTANCE;
        MethodCollector.o(84131);
        return result;
    }
    
    private static void initAppSetting() {
        MethodCollector.i(84132);
        // This is a different class that has the same simple name, so it is referenced by its
        // fully qualified name. The method runs on an IO pool thread posted at the very end of
        // init().
        com.draletro.beauty.basisplatform.appsetting.AppInitializer appSettingInitializer = com.draletro.beauty.basisplatform.appsetting.AppInitializer.INSTANCE;
        // The cast to Application assumes FuCore's app context is the Application instance.
        Application application = (Application) FuCore.getAppContext();
        appSettingInitializer.init(application);
        MethodCollector.o(84132);
    }

    private static boolean shouldShowSideBar() {
        MethodCollector.i(84133);
        // Handed to SideBarManager as its proxy, so the answer is read from AppSettings each time
        // it is asked.
        boolean sideBar = AppSettings.INSTANCE.needShowSideBar();
        MethodCollector.o(84133);
        return sideBar;
    }

    private static Unit initFaceTask() {
        MethodCollector.i(84135);
        // Guarded so that repeated calls through LynxInitializer's init task initialize
        // ServiceInitializer only once.
        if (!ServiceInitializer.INSTANCE.isInit()) {
            ServiceInitializer.INSTANCE.init(FuCore.getAppContext());
        }
        Unit result = Unit.INSTANCE;
        MethodCollector.o(84135);
        return result;
    }

    private static String getDeviceId() {
        MethodCollector.i(84136);
        // Supplied to the devkit as its device-id provider, so the id is read from FuCore each
        // time it is requested.
        String deviceId = FuCore.getInstance().getDeviceId();
        MethodCollector.o(84136);
        return deviceId;
    }

    private static Unit forwardEvent(String event, JSONObject params) {
        MethodCollector.i(84134);
        // Bridges the dataprovider EventReporter to report2's reportJson. Events and params pass
        // through unchanged.
        com.draletro.beauty.report2.EventReporter.reportJson(event, params);
        Unit result = Unit.INSTANCE;
        MethodCollector.o(84134);
        return result;
    }

    private void initInternationalApp() {
        MethodCollector.i(84115);
        // Returns early for any package other than com.lorsavia.liteinternational, so HoraeManager
        // is set up only for that package.
        if (!MiscUtils.isAppPackage(mContext, "com.lorsavia.liteinternational")) {
            MethodCollector.o(84115);
            return;
        }
        HoraeManager.INSTANCE.init((Application) mContext);
        MethodCollector.o(84115);
    }

    private void initVeCamera() {
        MethodCollector.i(84103);
        StyleModel styleModel = new StyleModel();
        Context context = mContext;
        StyleCallback styleCallback = new StyleCallback();
        MessageForwarder messageForwarder = new MessageForwarder();
        // The SDK level is turned into a string by concatenation; for example, API 33 becomes
        // "33".
        AppInfo appInfo = new AppInfo(Build.VERSION.SDK_INT + "", FuCore.getInstance().getAppVersion(), Constants.CHANNEL, Build.DEVICE);
        styleModel.init(context, styleCallback, messageForwarder, appInfo);
        // The listener is set after styleModel.init.
        CreatorEffectManager.INSTANCE.setApplyEffectListener(AppInitializer::forwardShootSameCamera);

        MethodCollector.o(84103);
    }
    
    private void initEventVerify() {
        MethodCollector.i(84104);
        // In release builds the stored event-verify switch is forced to 0 first, so the block
        // below can only run when a non-release build has stored 1.
        if (CommonDiffHelper.isReleaseBuild(FuCore.getInstance().getContext()) && FuCore.getInstance() != null && FuCore.getInstance().getStorage() != null) {
            FuCore.getInstance().getStorage().getMsgStorage().setInt("USER_INFO_IS_OPEN_ET", 0);
        }

        if (FuCore.getInstance().getStorage().getMsgStorage().getInt("USER_INFO_IS_OPEN_ET", 0) == 1) {
            String url = SettingsStore.INSTANCE.queryValue(FuCore.getInstance().getContext(), "beauty_key_et_server");
            // An empty or missing server URL sets the verify URL to "". App log is enabled in both
            // cases.
            if (!MiscUtils.isEmptyString(url)) {
                ReportManager.INSTANCE.setEventVerifyUrl(url);
            } else {
                ReportManager.INSTANCE.setEventVerifyUrl("");
            }

            ReportManager.INSTANCE.setAppLogEnabled(true, FuCore.getInstance().getContext());
        }
        MethodCollector.o(84104);
    }
    
    private void initShare() {
        MethodCollector.i(84107);
        ShareConfig config = new ShareConfig();
        config.context = mContext.getApplicationContext();
        // These empty anonymous classes compile only because the interfaces give default bodies
        // for all their methods.
        config.listener = new ShareConfig.ShareListener() {};
        config.callback = new ShareConfig.ShareCallback() {};

        ShareSettings.Builder builder = new ShareSettings.Builder();
        builder.setDouyinClientKey("YOUR_DOUYIN_CLIENT_KEY")
                .setQqAppId("YOUR_QQ_APP_ID")
                .setWechatAppId("YOUR_WECHAT_APP_ID")
                .setWeiboAppKey("YOUR_WEIBO_APP_KEY")
                .setFileProviderAuthority("com.lorsavia.liteinternational.provider")
                .setCallback(config);
        ShareSettings.getInstance().setShareData(builder);
        MethodCollector.o(84107);
    }

    // Shows or hides the UETool menu with the app state when the test switch is on.
    void registerUeListener() {
        MethodCollector.i(84113);
        // The switch is read once, at registration. Later changes to the preference do not affect
        // the menu handling in this listener.
        final boolean uetoolsEnabled = "true".equals(SettingsStore.INSTANCE.getPref("beauty_pref_open_test_uetools"));
        ForegroundTracker.getInstance().addListener(new ForegroundTracker.ForegroundListener() {
            @Override
            public void onForeground() {
                MethodCollector.i(84097);
                // Runs in order: the session start report, the FuCore foreground flag, the
                // GoForegroundEvent post, then the AppStateObserver notification.
                SessionTraceReporter.INSTANCE.reportSessionStart();
                FuCore.getInstance().setForeground(true);
                EventBus.getInstance().post(new GoForegroundEvent());
                AppStateObserver.getInstance().onForeground();
                if (uetoolsEnabled) {
                    me.ele.uetool.UETool.showUETMenu();
                }
                LaunchTracker.INSTANCE.scheduleReport();
                MethodCollector.o(84097);
            }

            @Override
            public void onBackground() {
                MethodCollector.i(84098);
                SessionTraceReporter.INSTANCE.reportSessionEnd();
                FuCore.getInstance().setForeground(false);
                EventBus.getInstance().post(new GoBackgroundEvent());
                AppStateObserver.getInstance().onBackground();
                if (uetoolsEnabled) {
                    me.ele.uetool.UETool.dismissUETMenu();
                }
                // Each time the app goes to background, AppLog's device id is set to the
                // provider's current server device id.
                AppLogInit.setDeviceId(ReportManager.INSTANCE.getDeviceIdProvider().getServerDeviceId());
                MethodCollector.o(84098);
            }
        });
        MethodCollector.o(84113);
    }

    public void uploadFeedbackLog() {
        MethodCollector.i(84119);
        final UploadRecordStore uploadRecordStore = UploadRecordStore.Companion.getInstance();
        // doInit runs on an IO pool thread rather than on the caller's thread.
        ThreadPool.post(uploadRecordStore::doInit, "feedbackUploadAlog", PoolType.IO);
        MethodCollector.o(84119);
    }
    
    public void checkForUpgrade() {
        MethodCollector.i(84121);
        String serverDeviceId;
        String rawServerDeviceId = ReportManager.INSTANCE.getDeviceIdProvider().getServerDeviceId();
        // A null server device id or install id becomes "" before being put into UpgradeParam.
        if (rawServerDeviceId == null) {
            serverDeviceId = "";
        } else {
            serverDeviceId = rawServerDeviceId;
        }
        String installId;
        String rawInstallId = ReportManager.INSTANCE.getDeviceIdProvider().getInstallId();
        if (rawInstallId == null) {
            installId = "";
        } else {
            installId = rawInstallId;
        }
        UpgradeParam.IUpgradeTaskPoster listener = new UpgradeParam.IUpgradeTaskPoster() {};

        UpgradeParam.IUpgradeLog callback = new UpgradeParam.IUpgradeLog() {};

        UpgradeParam upgradeCore = new UpgradeParam((Application) (FuCore.getAppContext()),
                (CommonDiffHelper.getAid() + ""), Constants.CHANNEL, "4.1.0",
                "4.1.0.00", CommonDiffHelper.getUpgradeAppName(), callback, listener, "", serverDeviceId, installId,
                "最新版轻颜下载中，请稍等～",
                "",
                false, true, true, new UpgradeConfig(3, 3, 3));
        // The upgrade check starts before the global config request below.
        UpgradeManager.INSTANCE.startUpgrade(upgradeCore, null, true);
        // The global config's upgrade entry says whether this version must be updated.
        new SceneGlobalConfigRequest().start(0x200);

        MethodCollector.o(84121);
    }

    public void init() {
        MethodCollector.i(84102);
        if (initDone) {
            MethodCollector.o(84102);
            return;
        }
        // Keva gets its context before initDone is set and before any other module initializes.
        KevaBuilder.getInstance().setContext(mContext);
        initDone = true;

        // initStartTime and initEndTime span the synchronous part of init(). coreInitEndTime marks
        // the end of Utils and CoreInitManager setup.
        LaunchTimeRecorder.initStartTime = System.currentTimeMillis();
        Utils.init(mContext.getApplicationContext());
        CoreInitManager.INSTANCE.init(mContext);

        LaunchTimeRecorder.coreInitEndTime = System.currentTimeMillis();
        // Started right after core init, so the native load overlaps everything that follows.
        loadVeSo();

        // The formatter is set up before initSysOptimizers, which makes the first logInfo call.
        LogTextFormatter.init(CommonDiffHelper.isReleaseBuild(mContext));
        // The sub-core module is registered before initAppCore and the module inits that follow.
        registerSubCoreApp();
        initAppCore();
        initBeautyModule(mContext);
        initSysOptimizers();
        new WebBridgeInit().init(mContext);
        new ShortcutModuleInit().init(mContext);
        
        // SDK and storage setup come before the subscription and splash steps below.
        initStorageAndSdk();
        // The subscription module seeds the splash suppression from the stored VIP state at
        // startup; the splash setup below then suppresses the ad when the splash is off.
        SubscribeInitManager.INSTANCE.init(mContext);
        // The splash timestamps measure only initSplash.
        LaunchTimeRecorder.splashInitStartTime = System.currentTimeMillis();
        initSplash();
        LaunchTimeRecorder.splashInitEndTime = System.currentTimeMillis();
        
        Logger.i("LaunchInitTask", EnvInfo.info());
        initRedPointState();
        registerUeListener();
        AttributionInit.INSTANCE.init(mContext, AppsFlyerPolicy.INSTANCE.isAfOtEnabled());
        // Like the next call, this casts FuCore's app context to Application.
        AppMonitor.init((Application) FuCore.getAppContext());
        SpAnrFixer.INSTANCE.init((Application) FuCore.getAppContext());
        initRouter(FuCore.getAppContext());
        startPreviewModule();
        initShare();
        
        //初始化特殊处理相册的逻辑
        SpecialDirectoryEntity entity = SettingsFacade.getInstance().getEntity(SpecialDirectoryEntity.class);
        // The special camera path is overwritten only when the settings entity asks for it and a
        // camera directory is actually found. Otherwise Constants.cameraDir keeps its
        // prior value.
        if (entity != null && entity.getUseSpecialDirectory()) {
            // Looks up the device's camera directory only when the settings entity asks for it.
            String cameraPath = IoUtil.findCameraDirectory(mContext);
            if (!TextUtils.isEmpty(cameraPath)) {
                Logger.i("LaunchInitTask", "get specailCameraPath=" + cameraPath);
                Constants.cameraDir = cameraPath;
            }
        }
        
        DataCacheManager.getInstance().attach(mContext.getApplicationContext());
        initAdBanner();
        // This is the single place that starts InitializeThread, and with it the ModuleInitializer
        // modules mentioned below.
        InitializeThread.startInitialize();
        LocalResManager.INSTANCE.init(FuCore.getAppContext(), 0L);
        VipGuide.INSTANCE.countGuideShow();
        initMethodListener();
        ComponentInit.INSTANCE.init(mContext);
        ContextHelper.preloadContext(mContext);
        ContextHelper.releaseContext(mContext);

        // ModuleInitializer's modules start once, from InitializeThread (started above): a second
        // run re-registered their foreground observers, which LiveData answers with the current
        // state as a second foreground.
        startEventModule();
        // The score is put before DeviceStrategyManager.init, so it is present when init runs.
        DeviceStrategyManager.INSTANCE.putParam("device_model_score", getDeviceScore());
        DeviceStrategyManager.INSTANCE.init(mContext);
        AbTestManager.AbTestInitializer.init(mContext);
        BoostManager.INSTANCE.init(mContext);

        PreloadManager.INSTANCE.preload(mContext);
        initInternationalApp();

        initVeCamera();

        new PluginInit().init(mContext);
        new FeatureInit().init(mContext);

        // The devkit starts only when the stored ENABLE_DEVKIT value is exactly 1. A missing key
        // reads as 0.
        if (FuCore.getInstance().getStorage().getMsgStorage().getInt("ENABLE_DEVKIT", 0) == 1) {
            NoopDevKit.INSTANCE.initialize(String.valueOf(1372), (Application) mContext.getApplicationContext(), AppInitializer::getDeviceId);
        }

        EffectModelSupport.INSTANCE.initEffectSdk();
        // Scheduled near the end, so the delayed settings, feedback and upgrade tasks start after
        // most modules are set up.
        initDelayedTasks(mContext);
        // initEndTime is recorded here, so the Lynx, AppLog, event-verify and later steps are not
        // counted in the init time.
        LaunchTimeRecorder.initEndTime = System.currentTimeMillis();
        LynxInitializer.INSTANCE.setInitTask(AppInitializer::initFaceTask);

        // The cache dir is Constants.appDataDir plus "/cache". The debug switch state is passed as
        // a string.
        AppLogInit.init(FuCore.getInstance().getContext(), CommonInfo.getChannel(), Constants.appDataDir + "/cache", String.valueOf(DebugSwitch.getState(FuCore.getInstance().getContext())), ReportManager.INSTANCE.getDeviceIdProvider().getServerDeviceId());
        // Event verification runs after AppLogInit, so its app-log enabling applies to an
        // initialized AppLog.
        initEventVerify();

        // From here on, events reported through the dataprovider EventReporter go through
        // forwardEvent.
        EventReporter.INSTANCE.setReporter(AppInitializer::forwardEvent);

        //预加载ANYWhere模块
        AnyDoorInitializer.INSTANCE.init(mContext);

        SideBarManager.INSTANCE.setProxy(AppInitializer::shouldShowSideBar);

        LaunchDataLoader.INSTANCE.load();
        // App-setting initialization is the last step and runs asynchronously on an IO pool
        // thread.
        ThreadPool.post(AppInitializer::initAppSetting, "InitAnnounce", PoolType.IO);
        
        MethodCollector.o(84102);
    }
}
