/*
 * Singleton through which the host app configures the splash ad SDK and asks whether an ad can be
 * shown. Most setters write straight into the static GlobalInfo store and return this so calls can
 * be chained, which means the settings live in shared static state rather than in this object. The
 * lifecycle callbacks record the foreground and background times and reset per-session flags.
 * hasSplashAdNow and getSplashAdNative both check whether the network, event listener and resource
 * loader have been set. The ad that hasSplashAdNow finds valid is kept in CurrentSplashAd, and
 * getCurrentSplashAd returns it from there.
 */
package com.ss.android.ad.splash.core;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.ss.android.ad.splash.CommonParams;
import com.ss.android.ad.splash.SplashAdEventListener;
import com.ss.android.ad.splash.SplashAdImageWindowChangeListener;
import com.ss.android.ad.splash.SplashAdLifecycleHandler;
import com.ss.android.ad.splash.SplashAdLocalCallback;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.ad.splash.SplashAdNative;
import com.ss.android.ad.splash.SplashAdResourceLoader;
import com.ss.android.ad.splash.SplashAdUIConfigure;
import com.ss.android.ad.splash.SplashNetWork;
import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.core.service.BDASplashWebService;
import com.ss.android.ad.splash.monitor.SplashAdMonitor;
import com.ss.android.ad.splash.origin.ISplashAdModel;
import com.ss.android.ad.splash.origin.OriginSplashOperation;
import com.ss.android.ad.splash.realtime.RealTimeNecessaryParamsManager;
import com.ss.android.ad.splash.utils.Logger;
import com.ss.android.ad.splash.utils.TestUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SplashAdManagerImpl implements SplashAdLifecycleHandler, SplashAdManager
        , SplashAdUIConfigure {
    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile SplashAdManagerImpl sInstance;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building their own.
     */
    public static SplashAdManagerImpl getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdManagerImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private SplashAdManagerImpl() {

    }

    @Override
    public SplashAdManager setEventListener(SplashAdEventListener listener) {
        GlobalInfo.setEventListener(listener);
        return this;
    }

    @Override
    public SplashAdManager setNetWork(SplashNetWork splashNetWork) {
        GlobalInfo.setNetWork(splashNetWork);
        // A null network is still passed to GlobalInfo, but the resend of failed tracking URLs is
        // then skipped.
        if (splashNetWork != null) {
            // 保存了网络请求函数后，重新发送失败的埋点
            GlobalInfo.getTrackAdUrl().trackFailedUrls();
        }
        return this;
    }

    @Override
    public SplashAdManager setResourceLoader(SplashAdResourceLoader loader) {
        GlobalInfo.setResourceLoader(loader);
        return this;
    }

    /**
     * Same loader setup as the single-argument overload, plus the image window change listener.
     */
    @Override
    public SplashAdManager setResourceLoader(SplashAdResourceLoader loader,
                                             SplashAdImageWindowChangeListener listener) {
        GlobalInfo.setResourceLoader(loader);
        GlobalInfo.setSplashAdImageWindowChangeListener(listener);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSplashTheme(@StyleRes int styleResId) {
        GlobalInfo.setSplashThemeId(styleResId);
        return this;
    }

    @Override
    public SplashAdUIConfigure setLogoDrawableId(@DrawableRes int resId) {
        GlobalInfo.setLogoDrawableId(resId);
        return this;
    }

    @Override
    public SplashAdUIConfigure setWifiLoadedResourceId(boolean isShow,
                                                       @StringRes int res) {
        GlobalInfo.setIsShowWifiLoaded(isShow);
        GlobalInfo.setWifiLoadedRes(res);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSkipButtonDrawableId(@DrawableRes int drawableId) {
        GlobalInfo.setSkipButtonDrawaleId(drawableId);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSkipResourceId(@StringRes int skipResourceId) {
        GlobalInfo.setSkipAdRes(skipResourceId);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSkipLoadingResourceId(int skipLoadingResourceId) {
        GlobalInfo.setSkipLoadingDrawableId(skipLoadingResourceId);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSkipPositionStyle(int style) {
        GlobalInfo.setSkipStyle(style);
        return this;
    }

    @Override
    public SplashAdUIConfigure setOpenAppBarDefaultResourceId(@StringRes int resId) {
        GlobalInfo.setOpenAppBarDefaultStringRes(resId);
        return this;
    }

    @Override
    public SplashAdManager setSupportFirstRefresh(boolean isSupport) {
        GlobalInfo.setSupportFirstRefresh(isSupport);
        return this;
    }

    @Override
    @Deprecated
    public SplashAdManager setCommonParams(CommonParams params) {
        GlobalInfo.setCommonParams(params);
        // Runs after the params are stored, so the device id is saved with the new params already
        // in GlobalInfo.
        GlobalInfo.saveDeviceId();
        return this;
    }

    @Override
    public SplashAdManager setLoggerLevel(int level) {
        Logger.setLogLevel(level);
        return this;
    }

    @Override
    public SplashAdManager setTestMode(boolean isTestMode) {
        GlobalInfo.setTestMode(isTestMode);
        return this;
    }

    @Override
    public SplashAdManager setSplashAdLocalCachePath(String path, boolean clearExpireCacheAutomatically) {
        GlobalInfo.setLocalCachePath(path);
        GlobalInfo.setClearExpireCacheAutomatically(clearExpireCacheAutomatically);
        return this;
    }

    @Override
    public SplashAdManager setSplashAdCacheExpireTime(long expireTime) {
        // 过期时间最少一天
        if (expireTime <= 86400000L) {
            // Example: 3600000 (one hour) is raised to 86400000, while 172800000 (two days) is
            // kept; exactly 86400000 also takes this branch and is unchanged.
            expireTime = 86400000L;
        }
        GlobalInfo.setSplashAdCacheExpireTime(expireTime);
        return this;
    }

    @Override
    public void onAppForeground() {
        // Times here and in onAppBackground are wall-clock milliseconds from
        // System.currentTimeMillis.
        GlobalInfo.setAppForeGroundTime(System.currentTimeMillis());  // 初始化更新应用前台时间
        RealTimeNecessaryParamsManager.getInstance().saveRTNecessaryDeviceParams();  // 存储设备常量
        GlobalInfo.saveDeviceId();  // 存储deviceId
    }

    @Override
    public void onAppBackground() {
        // Records the pause time and returns the UDP switch result, first-request flag, show-ack
        // future and app-start report status to their reset values, so the next session does not
        // inherit them.
        GlobalInfo.setAppPauseTime(System.currentTimeMillis());
        SplashAdToleranceManager.getInstance().setUDPSwitchResult(-1);
        GlobalInfo.setIsFirstTimeRequestAd(false);  // 初始化首次请求广告位false
        GlobalInfo.setShowAckFuture(null);  // 初始化展示借口请求结果
        GlobalInfo.setAppStartReportStatus(-1);
    }

    @Override
    public void onAppDestroy() {
        // On destroy only the preload refresh time is reset; the state that onAppBackground clears
        // is left as is.
        SplashAdPreloadManager.getInstance().resetRefreshTime();
    }

    @Override
    public boolean callBack(long splashId) {
        return SplashAdCallBackManager.getInstance().callBackSplashAd(splashId);
    }

    @Override
    public boolean hasSplashAdNow() {
        // When validation fails this returns before looking at any ad, so no server request is
        // made and the first-request flag is left unchanged.
        if (!validateSDK()) return false;

        SplashAd ad = SplashAdDisplayManager.getInstance().getCurrentSplashAd(true);
        // Real-time data is expired on both outcomes, after the ad has already been picked.
        SplashAdToleranceManager.getInstance().expireRealTimeData();
        // A non-null ad still counts as absent when isValid is false, which sends it down the
        // cache-clear and request branch.
        final boolean valid = ad != null && ad.isValid();
        if (valid) {
            // Stored so that later getCurrentSplashAd calls return the same ad the host was just
            // told about.
            CurrentSplashAd.getInstance().setCurrentSplashAd(ad);
        } else {
            // 如果当前无广告可展示 则去服务器获取
            SplashAdDiskCacheManager.getInstance().tryClearSplashAdDiskCache();
            BDASplashWebService.tryRequestSplashApi();
        }
        // Cleared on every call that passes validation, whether or not an ad was found.
        GlobalInfo.setIsFirstTimeRequestAd(false);

        return valid;
    }

    @Override
    public ISplashAdModel getCurrentSplashAd() {
        // Does not pick an ad itself; it reads what CurrentSplashAd holds, which hasSplashAdNow
        // sets when it finds a valid ad.
        return CurrentSplashAd.getInstance().getCurrentSplashAd();
    }

    @Nullable
    @Override
    public List<SplashAd> getSplashPreviewList() {
        return SplashAdPreviewManager.getInstance().getSplashPreviewList();
    }

    @NonNull
    @Override
    public SplashAdNative getSplashAdNative() {
        // doValidate only reports missing dependencies and never blocks, so an object is returned
        // even with no network set. Each call gives a fresh instance with its own show-ack state.
        doValidate();
        return new SplashAdNativeImpl();
    }

    /**
     * Returns false right away when the SDK is disabled, without running doValidate. Returns false
     * and sends a monitor report when local data is not yet loaded, otherwise true. A missing
     * network, listener or loader is reported by doValidate but never changes the result.
     */
    boolean validateSDK() {
        if (!GlobalInfo.getIsEnableSDK()) {
            return false;
        }

        boolean isValid = true;
        if (!GlobalInfo.isDataInitialized()) {
            Logger.d("SplashAdSdk", "data is not ready");
            isValid = false;
            SplashAdMonitor.getInstance().monitorStatusRate("service_load_local_status_monitor", 1, null);
        }
        doValidate();
        return isValid;
    }

    private void doValidate() {
        // Each check overwrites type, so only the last missing dependency is reported. With both
        // network and resource loader unset, type ends at 3 and one event is sent with 3; type 0
        // means nothing is missing and nothing is sent.
        int type = 0;
        try {
            if (GlobalInfo.getNetWork() == null) {
                type = 1;
                // The error text is saved only in test mode; outside it, the monitor event below
                // is the only trace.
                if (GlobalInfo.isTestMode()) {
                    TestUtils.trySaveErrorInfo("SplashNetWork为空！ 请在SplashAdManager中设置！");
                }
            }
            if (GlobalInfo.getEventListener() == null) {
                type = 2;
                if (GlobalInfo.isTestMode()) {
                    TestUtils.trySaveErrorInfo("EventListener为空！ 请在SplashAdManager中设置！");
                }
            }
            if (GlobalInfo.getResourceLoader() == null) {
                type = 3;
                if (GlobalInfo.isTestMode()) {
                    TestUtils.trySaveErrorInfo("SplashAdResourceLoader为空！ 请在SplashAdManager中设置！");
                }
            }

            if (type > 0) {
                SplashAdMonitor
                        .getInstance()
                        .monitorStatusRate("service_sdk_engine_invalidate", type, null);
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so validation never throws into
            // hasSplashAdNow, getSplashAdNative or getSplashAdView.
            e.printStackTrace();
        }

    }

    @Override
    public SplashAdManager setSplashAdLocalCallback(SplashAdLocalCallback callback) {
        GlobalInfo.setSplashAdLocalCallback(callback);
        return this;
    }

    @Override
    public SplashAdUIConfigure setBottomBannerHeight(int height) {
        GlobalInfo.setSplashBottomBannerHeight(height);
        return this;
    }

    @Override
    public SplashAdManager isSupportSdkMonitor(boolean isSupport) {
        // Passing false does nothing; it does not turn off monitoring that an earlier call
        // enabled.
        if (isSupport) {
            SplashAdMonitor.getInstance().enableMonitorSDK();
        }
        return this;
    }

    @Override
    public SplashAdUIConfigure setSplashVideoScaleType(int scaleType) {
        GlobalInfo.setSplashVideoScaleType(scaleType);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSplashImageScaleType(int scaleType) {
        GlobalInfo.setSplashImageScaleType(scaleType);
        return this;
    }

    @Override
    public SplashAdUIConfigure setSplashSkipButtomBottomHeight(int buttomBottomHeight) {
        GlobalInfo.setSplashSkipBottomHeight(buttomBottomHeight);
        return this;
    }

    @Override
    public SplashAdManager isSupportAdViewOnPreDrawTimeOut(boolean isSupportAdViewOnPreDrawTimeOut) {
        GlobalInfo.setIsSupportAdViewOnPreDrawTimeOut(isSupportAdViewOnPreDrawTimeOut);
        return this;
    }

    @Override
    public SplashAdManager setUdpSwitchAddrList(JSONArray addrPrefixList, Boolean isDebug) {
        // isDebug is a boxed Boolean and is passed on as given, null included.
        SplashAdDisplayManager.sendUDPSwitchPackets(addrPrefixList, isDebug);
        return this;
    }

    @Override
    public SplashAdManager isSupportAppLogV3(boolean isSupportAppLogV3) {
        GlobalInfo.setIsSupportAppLogV3(isSupportAppLogV3);
        return this;
    }

    @Override
    public SplashAdManager setReportAppStartStatus(int isReportAppStart) {
        // This is the same status that onAppBackground resets to -1.
        GlobalInfo.setAppStartReportStatus(isReportAppStart);
        return this;
    }

    @Override
    public SplashAdManager setSupportVideoEngine(boolean isSupportVideoEngine) {
        GlobalInfo.setIsSupportVideoEngine(isSupportVideoEngine);
        return this;
    }

    @Override
    public SplashAdManager setTpvAppLogExtras(Map<String, String> extraData) {
        GlobalInfo.setTpvAppLogExtras(extraData);
        return this;
    }

    @Override
    public SplashAdManager setOriginSplashOperation(OriginSplashOperation originSplashOperation) {
        GlobalInfo.setOriginSplashOperation(originSplashOperation);
        return this;
    }

    @Override
    public SplashAdManager setUseNewSplashView(boolean use) {
        GlobalInfo.setsIsUseNewSplashView(use);
        return this;
    }

    @Override
    public SplashAdManager setIsSupportOriginShowAckSend(boolean isSupport) {
        GlobalInfo.setIsSupportOriginShowAckSend(isSupport);
        return this;
    }

    @Override
    public SplashAdManager setRequestPreloadAPIDelayMillis(long requestPreloadAPIDelayMillis) {
        GlobalInfo.setRequestPreloadAPIDelayMillis(requestPreloadAPIDelayMillis);
        return this;
    }

    @Override
    public SplashAdManager setRequestStockAPIDelayMillis(long requestStockAPIDelayMillis) {
        GlobalInfo.setRequestStockAPIDelayMillis(requestStockAPIDelayMillis);
        return this;
    }

    @Override
    public boolean isAdShowTimeInValidate(long time) {
        return SplashAdDisplayManager.getInstance().isAdShowTimeInValidate(time);
    }
}
