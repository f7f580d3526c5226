package com.ss.android.ad.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ss.android.ad.splash.core.track.TrackUrlResponse;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 闪屏网络请求接口类，由接入方实现
 *
 */
public interface SplashNetWork {

    /**
     * 加载闪屏请求的新数据
     *
     * @param url 请求 url
     * @param userAgent 请求客户端的 UserAgent
     * @return SplashAdResponse
     *
     */
    @WorkerThread
    SplashAdResponse loadAdMessage(@NonNull String url, @Nullable String userAgent);

    /**
     * 发送原生开屏 ack 数据上报
     *
     * @param url 上报 url
     * @param method 请求方式
     * @param header 请求头
     * @param data 上报数据
     * @return SplashAdResponse
     */
    @WorkerThread
    SplashAdResponse sendSplashAckUrl(@NonNull String url, int method, HashMap<String, String> header, JSONObject data);

    /**
     * 加载闪屏网络下载的数据
     *
     * @param url 下载 url
     * @param savePath 文件下载后保存的目录
     * @param downloadExtras 下载的携带信息，广告 id，log_extra等
     *
     * @return boolean
     */
    @WorkerThread
    boolean downloadFile(@NonNull String url, @NonNull String savePath, @NonNull DownloadExtras downloadExtras);

    /**
     * 下载资源
     *
     * @param downloadExtras DownloadExtras 类对象
     *
     * @return boolean
     */
    @WorkerThread
    boolean downloadAdExtra(@NonNull DownloadExtras downloadExtras);

    /**
     * 上报追踪链接
     * @param trackUrl 追踪链接
     * @return TrackUrlResponse
     */
    @WorkerThread
    TrackUrlResponse sendTrackUrl(@NonNull String trackUrl);

    /**
     * 发送库存请求
     * @param trackUrl 请求链接
     * @return SplashAdResponse
     */
    @WorkerThread
    SplashAdResponse sendStockUrl(@NonNull String trackUrl);
}
