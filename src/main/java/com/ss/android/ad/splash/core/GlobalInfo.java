/*
 * Keeps the splash-ad SDK's process-wide settings and collaborators in static fields that the host
 * fills through setters and the rest of the SDK reads through getters. A few values are derived
 * rather than stored: a default cache directory when none is set, a device id taken from
 * CommonParams or its persisted copy, and a TrackAdUrl built lazily on first use. Event methods
 * build JSON or a V3 event model on the calling thread and post delivery to a main-looper Handler,
 * where the current listener is read. setContext must run before the default cache path or the
 * tracker is first needed.
 */
package com.ss.android.ad.splash.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.ss.android.ad.splash.CommonParams;
import com.ss.android.ad.splash.SplashAdEventListener;
import com.ss.android.ad.splash.SplashAdImageWindowChangeListener;
import com.ss.android.ad.splash.SplashAdLocalCallback;
import com.ss.android.ad.splash.SplashAdResourceLoader;
import com.ss.android.ad.splash.SplashNetWork;
import com.ss.android.ad.splash.core.track.TrackAdUrl;
import com.ss.android.ad.splash.core.track.TrackAdUrlImpl;
import com.ss.android.ad.splash.core.track.TrackRetryRepertoryImpl;
import com.ss.android.ad.splash.event.SplashAdV3EventModel;
import com.ss.android.ad.splash.origin.OriginSplashOperation;
import com.ss.android.ad.splash.realtime.SplashWorkOperation;
import com.ss.android.ad.splash.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalInfo {

    /**
     * Application context stored by setContext; null until then, and read when the tracker is
     * first built and when the default cache path is derived.
     */
    private static Context sContext;

    private static final String SDK_VERSION = "1.9.2";
    /**
     * Evaluates to the string "19200"; the underscore is only a digit separator, so 192_00 is the
     * int 19200.
     */
    private static final String SDK_VERSION_CODE = String.valueOf(192_00);
    private static final String SDK_AID = "1385";
    private static final String SDK_APP_NAME = "SplashAdSdk";
    private static final String SDK_APP_VERBOSE_NAME = "开屏广告sdk";

    //用来获取外部参数
    private static CommonParams sCommonParams;
    private static SplashAdEventListener sEventListener;
    private static SplashAdResourceLoader sResourceLoader;
    private static ExecutorService sNetWorkExecutor;
    /**
     * onTrack returns early while this is null, so tracking URLs are dropped until setNetWork has
     * been called.
     */
    private static volatile SplashNetWork sNetWork;
    private static long sAppPauseTime;
    private static boolean sSupportFirstRefresh = false;        //是否支持第一次开屏刷新，默认为false
    private static volatile boolean sAppForeGround = false;
    private static long sAppForeGroundTime;
    private static SplashAdImageWindowChangeListener sImageWindowChangeListener;
    private static boolean sTestMode = false;           //测试模式，default为false
    //通过外部传入
    private static ExecutorService sScheduleDispatcher;
    private static ExecutorService sTrackDispatcher;
    private static volatile String sLocalCachePath;      //广告物料缓存路径
    /**
     * Created when the class loads and bound to the main looper, so every event posted through it
     * reaches the listener on the main thread whichever thread called the event method.
     */
    private static Handler sMainLooperHandler = new Handler(Looper.getMainLooper());
    private static boolean sIsShowWifiLoaded = true;       //wifi状态下是否显示加载中的提示
    private static int sSkipStyle;                      //跳过按钮的style

    /**
     * Volatile, so a value set on one thread is seen by later reads of
     * isClearExpireCacheAutomatically on another; it starts as true.
     */
    private static volatile boolean sClearExpireCacheAutomatically = true;
    /**
     * Stored by reference in setExtraParams, so later changes to the caller's map show up here,
     * unlike sTpvAppLogExtras, which is copied.
     */
    private static HashMap<String, String> sExtraParams;
    //由外部传入的Activity的主题id
    @StyleRes
    private static int sSplashThemeId;
    /**
     * One-way flags: setInitialized and setDataInitialized only ever set them to true, and nothing
     * here resets them.
     */
    private static volatile boolean sIsInitialized = false;
    private static volatile boolean sDataInitialized = false;
    //开屏广告在本地的最大缓存时间，默认10天
    private static volatile long sSplashAdCacheExpireTime = 10 * 24 * 60 * 60 * 1000L;
    //跳过按钮的图片
    @DrawableRes
    private static int sSkipDrawaleId;
    //wifi状态下显示的加载中文字
    @StringRes
    private static int sWifiLoadedRes;
    //跳过的默认文字
    @StringRes
    private static int sSkipAdRes;
    //默认的加载中图片
    @DrawableRes
    private static int sSkipLoadingDrawableId;
    //打开应用栏的默认文字
    @StringRes
    private static int sOpenAppBarDefaultStringRes;
    //默认的logo图片
    @DrawableRes
    private static int sLogoDrawableId;
    private static SplashAdLocalCallback sSplashAdLocalCallback;
    private static int sSplashBottomBannerHeight = 0;
    //视频显示的scaleType
    private static int sSplashVideoScaleType = 0;
    private static int sSplashImageScaleType = 0;
    private static boolean sSupportRealTimeRequestAd = false;

    private static volatile SplashWorkOperation sSplashWorkOperation;
    private static volatile Future sShowAckFuture; //异步发送开屏广告展示回执的 Future
    private static boolean sSupportOnPreDrawTimeOut = false;
    private static int sSplashSkipBottomHeight;
    //是否是全局范围内的第一次请求;
    private static boolean sIsFirstTimeRequestAd = true;
    // 此变量表示是否开始使用AppLog3.0 打点
    private static boolean sIsSupportAppLogV3 = false;
    //是否使用原生开屏sdk的ShowAck 回执
    private static boolean sIsSupportOriginShowAckSend = false;
    /**
     * Stays -1 until setAppStartReportStatus stores another value.
     */
    private static int sAppStartReportStatus = -1;
    //预加载逻辑是否需要降级
    private static boolean sPreloadLogicShouldFallback = true;
    // 广告视频播放是否使用视频引擎
    private static boolean sSupportVideoEngine = false;
    //是否使用新的开屏广告View
    private static boolean sIsUseNewSplashView = false;
    /**
     * Holds the private copy made in setTpvAppLogExtras, or null.
     */
    private static Map<String, String> sTpvAppLogExtras;
    //发起预加载 API请求的延迟时间，单位 ms，默认值 2000
    private static long sRequestPreloadAPIDelayMillis = 2000;
    //发起Stock API请求的延迟时间，单位 ms，默认值 2000
    private static long sRequestStockAPIDelayMillis = 2000;
    //是否启用首次展示检索
    private static boolean sEnableFirstShowRetrieval = false;
    //是否允许走闪屏SDK逻辑
    private static boolean sEnableSDK = true;
    //是否启用异步加载本地数据
    private static boolean sEnableAsyncLoadLocalData = false;
    //是否开启本次开屏广告信息缓存的文件持久化
    private static boolean sEnableFilePersistence = false;


    public static void setClearExpireCacheAutomatically(boolean clearAutomatically) {
        sClearExpireCacheAutomatically = clearAutomatically;
    }

    public static boolean isClearExpireCacheAutomatically() {
        return sClearExpireCacheAutomatically;
    }

    public static void setEventListener(SplashAdEventListener eventListener) {
        sEventListener = eventListener;
    }

    public static void setResourceLoader(SplashAdResourceLoader resourceLoader) {
        sResourceLoader = resourceLoader;
    }

    public static void setNetWorkExecutor(ExecutorService executor) {
        sNetWorkExecutor = executor;
    }

    public static void setNetWork(SplashNetWork network) {
        sNetWork = network;
    }

    /**
     * Records the pause timestamp and marks the app as background in one step, so isAppForeGround
     * follows whichever of this and setAppForeGroundTime ran last.
     */
    public static void setAppPauseTime(long appPauseTime) {
        sAppPauseTime = appPauseTime;
        sAppForeGround = false;
    }

    public static void setSupportFirstRefresh(boolean supportFirstRefresh) {
        sSupportFirstRefresh = supportFirstRefresh;
    }

    public static boolean isAppForeGround() {
        return sAppForeGround;
    }

    /**
     * Counterpart of setAppPauseTime: stores the timestamp and marks the app as foreground.
     */
    public static void setAppForeGroundTime(long appForeGroundTime) {
        sAppForeGroundTime = appForeGroundTime;
        sAppForeGround = true;
    }

    public static boolean isShowWifiLoaded() {
        return sIsShowWifiLoaded;
    }

    public static void setIsShowWifiLoaded(boolean isShow) {
        sIsShowWifiLoaded = isShow;
    }

    public static SplashAdImageWindowChangeListener getSplashAdImageWindowChangeListener() {
        return sImageWindowChangeListener;
    }

    public static void setSplashAdImageWindowChangeListener(SplashAdImageWindowChangeListener listener) {
        sImageWindowChangeListener = listener;
    }

    public static long getAppForeGroundTime() {
        return sAppForeGroundTime;
    }

    public static boolean isTestMode() {
        return sTestMode;
    }

    public static void setTestMode(boolean testMode) {
        sTestMode = testMode;
    }

    public static CommonParams getCommonParams() {
        return sCommonParams;
    }

    public static void setCommonParams(CommonParams commonParams) {
        sCommonParams = commonParams;
    }

    /**
     * Persists the device id from CommonParams so that getDeviceId can still return it later when
     * the params are unset or report an empty id.
     */
    public static void saveDeviceId() {
        CommonParams commonParams = getCommonParams();
        String deviceId = "";
        if (sCommonParams != null) {
            deviceId = commonParams.getDeviceId();
        }
        // Ids that StringUtils.isEmpty rejects are not saved, so an earlier persisted id is kept
        // rather than overwritten with an empty one.
        if (!StringUtils.isEmpty(deviceId)) {
            SplashAdRepertory.getInstance().saveDeviceId(deviceId).apply();
        }
    }

    public static int getSkipStyle() {
        return sSkipStyle;
    }

    public static void setSkipStyle(int skipStyle) {
        sSkipStyle = skipStyle;
    }

    public static boolean isDataInitialized() {
        return sDataInitialized;
    }

    public static void setDataInitialized() {
        sDataInitialized = true;
    }

    @StringRes
    public static int getOpenAppBarDefaultStringRes() {
        return sOpenAppBarDefaultStringRes;
    }

    public static void setOpenAppBarDefaultStringRes(@StringRes int res) {
        sOpenAppBarDefaultStringRes = res;
    }

    @StringRes
    public static int getWifiLoadedRes() {
        return sWifiLoadedRes;
    }

    @DrawableRes
    public static int getSkipButtonDrawaleId() {
        return sSkipDrawaleId;
    }

    public static void setWifiLoadedRes(@StringRes int res) {
        sWifiLoadedRes = res;
    }

    public static void setSkipButtonDrawaleId(@DrawableRes int res) {
        sSkipDrawaleId = res;
    }

    @StringRes
    public static int getSkipAdRes() {
        return sSkipAdRes;
    }

    public static void setSkipAdRes(@StringRes int res) {
        sSkipAdRes = res;
    }

    @DrawableRes
    public static int getSkipLoadingDrawableId() {
        return sSkipLoadingDrawableId;
    }

    public static void setSkipLoadingDrawableId(@DrawableRes int res) {
        sSkipLoadingDrawableId = res;
    }

    @DrawableRes
    public static int getLogoDrawableId() {
        return sLogoDrawableId;
    }

    public static void setLogoDrawableId(@DrawableRes int res) {
        sLogoDrawableId = res;
    }

    @StyleRes
    public static int getSplashThemeId() {
        return sSplashThemeId;
    }

    public static void setSplashThemeId(@StyleRes int splashThemeId) {
        sSplashThemeId = splashThemeId;
    }

    public static boolean isInitialized() {
        return sIsInitialized;
    }

    public static void setInitialized() {
        sIsInitialized = true;
    }

    public static ExecutorService getNetWorkExecutor() {
        return sNetWorkExecutor;
    }

    public static SplashNetWork getNetWork() {
        return sNetWork;
    }

    public static SplashAdResourceLoader getResourceLoader() {
        return sResourceLoader;
    }

    public static SplashAdEventListener getEventListener() {
        return sEventListener;
    }

    public static long getAppPauseTime() {
        return sAppPauseTime;
    }

    public static boolean isSupportFirstRefresh() {
        return sSupportFirstRefresh;
    }

    public static ExecutorService getScheduleDispatcher() {
        return sScheduleDispatcher;
    }

    public static void setScheduleDispatcher(ExecutorService scheduleDispatcher) {
        sScheduleDispatcher = scheduleDispatcher;
    }

    public static ExecutorService getTrackDispatcher() {
        return sTrackDispatcher;
    }

    public static void setTrackDispatcher(ExecutorService trackDispatcher) {
        sTrackDispatcher = trackDispatcher;
    }

    /**
     * When no path was set, builds a default from the external storage directory and the package
     * name, e.g. package com.example.app gives
     * <external>/Android/data/com.example.app/splashCache/ with a trailing slash; the default is
     * rebuilt on each call and never stored in the field.
     */
    public static String getLocalCachePath() {
        try {
            if (StringUtils.isEmpty(sLocalCachePath)) {
                return Environment.getExternalStorageDirectory().getPath()
                        + "/Android/data/" + getContext().getPackageName()
                        + "/splashCache/";
            }
        } catch (Exception e) {
            // Any failure while building the default, such as getContext returning null before
            // setContext, is printed and the method falls through to return the unset field, which
            // may be null or empty.
            e.printStackTrace();
        }
        return sLocalCachePath;
    }

    public static void setLocalCachePath(String localCachePath) {
        sLocalCachePath = localCachePath;
    }

    /**
     * Sends an ad's tracking URLs through the shared TrackAdUrl; nothing is sent when the list is
     * null or empty or when no SplashNetWork has been set.
     */
    public static void onTrack(long id, String logExtra, List<String> urls, int url_type) {
        if (urls == null || urls.isEmpty() || getNetWork() == null) {
            return;
        }

        // A missing CommonParams gives an empty device id instead of stopping the call; the id is
        // read directly, without the persisted fallback that getDeviceId uses.
        final String deviceId = getCommonParams() == null ? "" : getCommonParams().getDeviceId();
        getTrackAdUrl().track(id, logExtra, deviceId, urls, true, url_type);
    }

    public static long getSplashAdCacheExpireTime() {
        return sSplashAdCacheExpireTime;
    }

    public static void setSplashAdCacheExpireTime(long splashAdCacheExpireTime) {
        sSplashAdCacheExpireTime = splashAdCacheExpireTime;
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Returns the same constant as getSDKVersion.
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Lazily created with double-checked locking. sTrackAdUrl is volatile, like the other
     * lazily read fields here.
     */
    @NonNull
    public static TrackAdUrl getTrackAdUrl() {
        if (sTrackAdUrl == null) {
            synchronized (GlobalInfo.class) {
                if (sTrackAdUrl == null) {
                    // The tracker and its retry repertory both receive whatever context is stored
                    // on the first call; a later setContext does not rebuild the cached instance.
                    sTrackAdUrl = new TrackAdUrlImpl(sContext,
                            new TrackRetryRepertoryImpl(sContext));
                }
            }
        }
        return sTrackAdUrl;
    }

    public static void setExtraParams(HashMap<String, String> extraParams) {
        sExtraParams = extraParams;
    }

    public static void setOriginSplashOperation(OriginSplashOperation opt) {
        sOriginSplashOperation = opt;
    }

    public static OriginSplashOperation getOriginSplashOperation() {
        return sOriginSplashOperation;
    }

    public static HashMap<String, String> getExtraParams() {
        return sExtraParams;
    }
    /**
     * Legacy-format event: always goes to the listener's onEvent, whatever sIsSupportAppLogV3
     * holds, with log_extra and is_ad_event in the JSON.
     */
    public static void onEvent(final long adId, final String tag, final String label,
                               String logExtra) {
        // The JSON is built on the caller's thread before posting; putOpt skips a null value, so a
        // null logExtra leaves the log_extra key out.
        final JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt("log_extra", logExtra);
            extJson.putOpt("is_ad_event", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is read when the runnable runs, not when it is posted; if it is null then,
        // the event is dropped without notice.
        sMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sEventListener != null) {
                    sEventListener.onEvent(tag, label, adId, 0, extJson);
                }
            }
        });
    }

    /**
     * Picks the format from sIsSupportAppLogV3 at call time: the V3 path wraps the data in a
     * SplashAdV3EventModel for onV3Event, otherwise the listener's onEvent gets a JSON object.
     */
    public static void onEvent(final long adId, final String tag, final String label,
                               String logExtra, Map<String, Object> extraParams) {
        if (sIsSupportAppLogV3) {
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.putOpt("is_ad_event", "1");
                // Extra params are nested under ad_extra_data, and a null or empty map leaves that
                // key out; e.g. a map {"k":1} gives {"is_ad_event":"1","ad_extra_data":{"k":1}}.
                if (extraParams != null && !extraParams.isEmpty()) {
                    JSONObject extraDataJson = new JSONObject();
                    for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                        if (entry != null) {
                            extraDataJson.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                    // Any exception while filling the JSON is swallowed, so the event is still
                    // posted with whatever keys were added before the failure.
                    extraJson.putOpt("ad_extra_data", extraDataJson);
                }
            } catch (Exception e) {
            }
            // In the V3 form logExtra becomes a model field instead of a JSON key, and every event
            // sent this way gets the same fixed category.
            final SplashAdV3EventModel splashAdV3EventModel = new SplashAdV3EventModel.Builder()
                    .setEventName(tag)
                    .setCategory("umeng")
                    .setLogExtra(logExtra)
                    .setTag(label)
                    .setAdId(adId)
                    .setExtraParams(extraJson)
                    .build();
            sMainLooperHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sEventListener != null) {
                        sEventListener.onV3Event(splashAdV3EventModel);
                    }
                }
            });
        } else {
            // Mirrors the four-argument overload's JSON, with log_extra and is_ad_event, and adds
            // the same ad_extra_data nesting.
            final JSONObject extJson = new JSONObject();
            try {
                extJson.putOpt("log_extra", logExtra);
                extJson.putOpt("is_ad_event", "1");
                if (extraParams != null && !extraParams.isEmpty()) {
                    JSONObject extraJson = new JSONObject();
                    for (Map.Entry<String, Object> entry : extraParams.entrySet()) {
                        if (entry != null) {
                            extraJson.putOpt(entry.getKey(), entry.getValue());
                        }
                    }
                    extJson.putOpt("ad_extra_data", extraJson);
                }
            } catch (Exception e) {
            }
            sMainLooperHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sEventListener != null) {
                        sEventListener.onEvent(tag, label, adId, 0, extJson);
                    }
                }
            });
        }
    }

    /**
     * Sends a caller-built JSON object as is, without copying it, so changes the caller makes
     * before the posted runnable runs are what the listener sees.
     */
    public static void onEvent(final long adId, final String tag, final String label,
                               JSONObject jsonObject) {
        if (sIsSupportAppLogV3) {
            // No logExtra is set on this model, unlike the overloads that take a logExtra string.
            final SplashAdV3EventModel splashAdV3EventModel = new SplashAdV3EventModel.Builder()
                    .setExtraParams(jsonObject)
                    .setAdId(adId)
                    .setTag(label)
                    .setEventName(tag)
                    .setCategory("umeng")
                    .build();
            sMainLooperHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sEventListener != null) {
                        sEventListener.onV3Event(splashAdV3EventModel);
                    }
                }
            });
        } else {
            // The listener's onEvent gets the caller's JSON unchanged, with no is_ad_event or
            // log_extra added, unlike the other legacy paths.
            sMainLooperHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (sEventListener != null) {
                        sEventListener.onEvent(tag, label, adId, 0, jsonObject);
                    }
                }
            });
        }
    }

    /**
     * Posts a ready-made V3 model without checking sIsSupportAppLogV3, so it reaches onV3Event
     * even when that flag is off.
     */
    public static void onV3Event(final SplashAdV3EventModel v3EventModel) {
        sMainLooperHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sEventListener != null) {
                    sEventListener.onV3Event(v3EventModel);
                }
            }
        });
    }

    /**
     * Written only inside getTrackAdUrl's synchronized block; being volatile lets the unlocked
     * first check see a fully built instance.
     */
    private static volatile TrackAdUrl sTrackAdUrl;
    private static OriginSplashOperation sOriginSplashOperation;

    /**
     * Keeps the application context rather than the one passed in, so an Activity given here is
     * not held by this static field.
     */
    public static void setContext(@NonNull Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Despite the annotation, this returns null until setContext has been called.
     */
    @NonNull
    public static Context getContext() {
        return sContext;
    }

    public static void setSplashAdLocalCallback(SplashAdLocalCallback loadIconCallback) {
        sSplashAdLocalCallback = loadIconCallback;
    }

    public static SplashAdLocalCallback getSplashAdLocalCallback() {
        return sSplashAdLocalCallback;
    }

    public static int getSplashBottomBannerHeight() {
        return sSplashBottomBannerHeight;
    }

    public static void setSplashBottomBannerHeight(int splashBottomBannerHeight) {
        sSplashBottomBannerHeight = splashBottomBannerHeight;
    }

    public static void setSupportRealTimeRequestAd(boolean supportRealTimeRequestAd) {
        sSupportRealTimeRequestAd = supportRealTimeRequestAd;
    }

    public static boolean isSupportRealTimeRequestAd() {
        return sSupportRealTimeRequestAd;
    }

    public static SplashWorkOperation getSplashWorkOperation() {
        return sSplashWorkOperation;
    }

    public static void setSplashWorkOperation(SplashWorkOperation splashWorkOperation) {
        GlobalInfo.sSplashWorkOperation = splashWorkOperation;
    }

    public static String getSDKVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static void setSplashVideoScaleType(int splashVideoScaleType) {
        sSplashVideoScaleType = splashVideoScaleType;
    }

    public static void setSplashImageScaleType(int splashImageScaleType) {
        sSplashImageScaleType = splashImageScaleType;
    }

    public static int getSplashVideoScaleType() {
        return sSplashVideoScaleType;
    }

    public static int getSplashImageScaleType() {
        return sSplashImageScaleType;
    }

    public static void setIsSupportAdViewOnPreDrawTimeOut(boolean splashAdViewOnPreDrawTimeOut) {
        sSupportOnPreDrawTimeOut = splashAdViewOnPreDrawTimeOut;
    }

    public static boolean getIsSupportAdViewOnPreDrawTimeOut() {
        return sSupportOnPreDrawTimeOut;
    }

    /**
     * Prefers the live CommonParams id and falls back to the copy saved by saveDeviceId when the
     * params are missing or give an empty id; the result can still be empty if neither holds one.
     */
    public static String getDeviceId() {
        String deviceId = "";
        if (sCommonParams != null) {
            deviceId = sCommonParams.getDeviceId();
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = SplashAdRepertory.getInstance().getDeviceId();
        }
        return deviceId;
    }

    public static void setSplashSkipBottomHeight(int height) {
        sSplashSkipBottomHeight = height;
    }

    public static int getSplashSkipBottomHeight() {
        return sSplashSkipBottomHeight;
    }

    /**
     * Logs each new value through the formatting helper before storing it.
     */
    public static void setIsFirstTimeRequestAd(boolean isFirstTimeRequest) {
        GlobalInfo$_lancet.com_draletro_beauty_hook_LogHook_d("UDPClient",
                "setIsFirstTimeRequestAd: " + isFirstTimeRequest);
        sIsFirstTimeRequestAd = isFirstTimeRequest;
    }

    public static boolean getIsFirstTimeRequestAd() {
        return sIsFirstTimeRequestAd;
    }

    public static void setIsSupportAppLogV3(boolean isSupportAppLogV3) {
        sIsSupportAppLogV3 = isSupportAppLogV3;
    }

    public static boolean getIsSupportAppLogV3() {
        return sIsSupportAppLogV3;
    }

    public static void setAppStartReportStatus(int status) {
        sAppStartReportStatus = status;
    }

    public static int getAppStartReportStatus() {
        return sAppStartReportStatus;
    }

    public static boolean getPreloadLogicShouldFallback() {
        return sPreloadLogicShouldFallback;
    }

    public static void setPreloadLogicShouldFallback(boolean shouldFallback) {
        sPreloadLogicShouldFallback = shouldFallback;
    }

    public static void setIsSupportVideoEngine(boolean isSupport) {
        sSupportVideoEngine = isSupport;
    }

    public static boolean getIsSupportVideoEngine() {
        return sSupportVideoEngine;
    }

    /**
     * Copies the map so later changes to the caller's map do not alter the stored extras; passing
     * null clears them.
     */
    public static void setTpvAppLogExtras(Map<String,String> tpvExtras) {
        if (tpvExtras != null) {
            sTpvAppLogExtras = new HashMap<>(tpvExtras);
        } else {
            sTpvAppLogExtras = null;
        }
    }

    /**
     * Returns the stored copy itself, so a caller that modifies it changes what later readers see.
     */
    public static Map<String, String> getTpvAppLogExtras() {
        return sTpvAppLogExtras;
    }

    public static void setsIsUseNewSplashView(boolean isUseNewSplashView) {
        GlobalInfo.sIsUseNewSplashView = isUseNewSplashView;
    }

    public static boolean getIsUseNewSplashView() {
        return sIsUseNewSplashView;
    }

    public static void setIsSupportOriginShowAckSend(boolean isSupport) {
        GlobalInfo.sIsSupportOriginShowAckSend = isSupport;
    }

    public static boolean getIsSupportOriginShowAckSend() {
        return sIsSupportOriginShowAckSend;
    }

    /**
     * Holds the Future of the asynchronous show ack; null until set, and a later call replaces the
     * reference without cancelling the earlier Future.
     */
    public static void setShowAckFuture(Future showAckFuture) {
        GlobalInfo.sShowAckFuture = showAckFuture;
    }

    public static Future getShowAckFuture() {
        return sShowAckFuture;
    }

    public static long getRequestPreloadAPIDelayMillis() {
        return sRequestPreloadAPIDelayMillis;
    }

    public static void setRequestPreloadAPIDelayMillis(long requestPreloadAPIDelayMillis) {
        sRequestPreloadAPIDelayMillis = requestPreloadAPIDelayMillis;
    }

    public static void setRequestStockAPIDelayMillis(long requestStockAPIDelayMillis) {
        sRequestStockAPIDelayMillis = requestStockAPIDelayMillis;
    }

    public static long getRequestStockAPIDelayMillis() {
        return sRequestStockAPIDelayMillis;
    }

    public static void setEnableFirstShowRetrieval(boolean enableFirstShowRetrieval) {
        sEnableFirstShowRetrieval = enableFirstShowRetrieval;
    }

    public static boolean getIsEnableFirstShowRetrieval() {
        return sEnableFirstShowRetrieval;
    }

    public static void setEnableSDK(boolean enableSDK) {
        sEnableSDK = enableSDK;
    }

    public static boolean getIsEnableSDK() {
        return sEnableSDK;
    }

    public static void setIsEnableAsyncLoadLocal(boolean enable) {
        GlobalInfo.sEnableAsyncLoadLocalData = enable;
    }

    public static boolean isEnableAsyncLoadLocal() {
        return sEnableAsyncLoadLocalData;
    }

    public static void setEnableFilePersistence(boolean enable) {
        sEnableFilePersistence = enable;
    }

    public static boolean isEnableFilePersistence() {
        return sEnableFilePersistence;
    }

    /**
     * 获取开屏广告 SDK 的 aid
     */
    public static String getSDKAid() {
        return SDK_AID;
    }
}
