package com.ss.android.adwebview.download;

import android.content.Context;

import org.json.JSONObject;

/**
 * the Base Js DownloadHandler Controller
 */
interface BaseJsDownloadHandlerController {
    /**
     * resume操作
     * @param context  引用上下文
     */
    void onResume(Context context);

    /**
     * 暂停
     */
    void onPause();

    /**
     * destroy 操作
     */
    void onDestroy();

    /**
     * 订阅
     */
    void subscribe(Context context, Object adId, JSONObject appAdInfo);

    /**
     * 下载
     */
    void download(Context context, Object adId, Object tag, Object extra, JSONObject appAdInfo);

    /**
     * 取消订阅
     */
    void unSubscribe(Object adId, JSONObject appAdInfo);

    /**
     * 取消操作
     */
    void cancel(Object adId, JSONObject appAdInfo);
}
