package com.ss.android.ad.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.ad.splash.core.model.SplashAd;
import com.ss.android.ad.splash.origin.ISplashAdModel;
import com.ss.android.ad.splash.origin.OriginSplashOperation;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 闪屏实例管理，
 * 外部先通过本管理类设置各种属性，然后获取 Native 类
 *
 */
public interface SplashAdManager {

    /**
     * 设置当前{@link SplashAdManager}的网络请求类
     *
     * @param netWork SplashNetWork
     * @return SplashAdManager
     */
    SplashAdManager setNetWork(SplashNetWork netWork);

    /**
     * 设置预加载 API 请求的延迟时间
     *
     * @param delayMillis 预加载延迟请求时间，单位为 ms
     * @return SplashAdManager
     */
    SplashAdManager setRequestPreloadAPIDelayMillis(long delayMillis);

    /**
     * 设置库存请求的延迟时间
     *
     * @param delayMillis 库存请求延迟时间，单位为 ms
     * @return SplashAdManager
     */
    SplashAdManager setRequestStockAPIDelayMillis(long delayMillis);

    /**
     * 设置闪屏资源加载器
     *
     * @param splashAdResourceLoader SplashAdResourceLoader
     * @return SplashAdManager
     */
    SplashAdManager setResourceLoader(SplashAdResourceLoader splashAdResourceLoader);

    /**
     * 设置闪屏资源加载器和图片窗口变化监听器
     *
     * @param resourceLoader SplashAdResourceLoader
     * @param windowListener SplashAdImageWindowChangeListener
     * @return SplashAdManager
     */
    SplashAdManager setResourceLoader(SplashAdResourceLoader resourceLoader,
                                      SplashAdImageWindowChangeListener windowListener);

    /**
     * 设置闪屏广告本地回调
     *
     * @param splashAdCallback SplashAdLocalCallback
     * @return SplashAdManager
     */
    SplashAdManager setSplashAdLocalCallback(SplashAdLocalCallback splashAdCallback);

    /**
     * 设置闪屏广告缓存的过期时间
     *
     * @param cacheExpireTime 过期时间
     * @return SplashAdManager
     */
    SplashAdManager setSplashAdCacheExpireTime(long cacheExpireTime);

    /**
     * 设置闪屏广告本地缓存路径
     *
     * @param splashCachePath    缓存路径
     * @param delCacheWhenExpire 缓存过期时是否删除文件
     * @return SplashAdManager
     */
    SplashAdManager setSplashAdLocalCachePath(String splashCachePath, boolean delCacheWhenExpire);

    /**
     * 获取闪屏 Native 类
     *
     * @return SplashAdNative
     */
    @NonNull
    SplashAdNative getSplashAdNative();

    /**
     * 闪屏业务回调
     *
     * @param activityResumeTime 时间戳
     * @return boolean
     */
    boolean callBack(long activityResumeTime);

    /**
     * 获取当前是否存在闪屏广告
     *
     * @return 是否存在闪屏广告
     */
    boolean hasSplashAdNow();

    /**
     * 判断广告展示时间是否有效
     *
     * @param showTime 广告展示时间
     * @return boolean
     */
    boolean isAdShowTimeInValidate(long showTime);

    /**
     * 设置调试模式
     *
     * @param isDebug true 表示调试模式，false 表示生产环境
     * @return SplashAdManager
     */
    SplashAdManager setTestMode(boolean isDebug);

    /**
     * 设置闪屏事件监听器
     *
     * @param eventListener {@link SplashAdEventListener}
     * @return SplashAdManager
     */
    SplashAdManager setEventListener(SplashAdEventListener eventListener);

    /**
     * 设置是否支持 AppLog V3
     *
     * @param isSupportAppLogV3 是否支持
     * @return SplashAdManager
     */
    SplashAdManager isSupportAppLogV3(boolean isSupportAppLogV3);

    /**
     * 设置是否支持 SdkMonitor
     *
     * @param isSupportSdkMonitor 是否支持
     * @return SplashAdManager
     */
    SplashAdManager isSupportSdkMonitor(boolean isSupportSdkMonitor);

    /**
     * 设置是否支持 OnPreDrawTimeOut 超时机制的通知
     *
     * @param isSupport 是否支持
     * @return SplashAdManager
     */
    SplashAdManager isSupportAdViewOnPreDrawTimeOut(boolean isSupport);

    /**
     * 设置公参
     *
     * @param params 公参
     * @return SplashAdManager
     */
    @Deprecated
    SplashAdManager setCommonParams(CommonParams params);

    /**
     * 设置日志等级
     */
    SplashAdManager setLoggerLevel(int level);

    /**
     * 设置是否支持视频引擎
     *
     * @param isSupport 是否支持
     * @return SplashAdManager
     */
    SplashAdManager setSupportVideoEngine(boolean isSupport);

    /**
     * 设置是否支持原开屏收到素材上报
     */
    SplashAdManager setIsSupportOriginShowAckSend(boolean isSupport);

    /**
     * 获取当前开屏展示的广告
     *
     * @return ISplashAdModel
     */
    ISplashAdModel getCurrentSplashAd();

    /**
     * 设置第一次刷新是否刷新开屏广告
     *
     * @param isRefreshSplashAd 是否刷新开屏广告
     */
    SplashAdManager setSupportFirstRefresh(boolean isRefreshSplashAd);

    /**
     * 设置 UDP 上报地址列表及开关
     *
     * @param addrList UDP上报地址列表
     * @param enable 是否打开开关
     */
    SplashAdManager setUdpSwitchAddrList(JSONArray addrList, Boolean enable);

    /**
     * Extra string pairs stored with the manager, like the other setters. It returns the manager
     * so calls can be chained.
     */
    SplashAdManager setTpvAppLogExtras(Map<String, String> extras);

    /**
     * 设置 appStart 状态的上报方式
     *
     * @param reportLaunchState appStart 状态上报方式
     * @return SplashAdManager
     */
    SplashAdManager setReportAppStartStatus(int reportLaunchState);

    /**
     * 开屏预览素材
     *
     * @return SplashAd
     */
    @Nullable
    List<SplashAd> getSplashPreviewList();

    /**
     * 设置是否使用新开屏实现
     *
     * @param isUse true：使用，false：不使用
     * @return SplashAdManager
     */
    SplashAdManager setUseNewSplashView(boolean isUse);

    /**
     * 设置原开屏业务操作
     *
     * @param operation {@link OriginSplashOperation}
     * @return SplashAdManager
     */
    SplashAdManager setOriginSplashOperation(OriginSplashOperation operation);
}
