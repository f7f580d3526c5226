/*
 * Holds download state for WebView ad downloads: the listener handed in by the manager, a map of
 * ad JSON keyed by string, and an int token taken from hashCode(). Its subscribe and download
 * calls return early unless they are given an Activity context, and onDestroy runs onPause before
 * emptying the map.
 */
package com.ss.android.adwebview.download;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * application Ad Download Handler Controller
 */
class AppAdDownloadHandlerController implements BaseJsDownloadHandlerController {


    private AdWebViewJsDownloadListener mJsDownloadListener;

    private Map<String, JSONObject> mAppAdJsonInfoMap; //保存广告信息

    //Tag 用于标识的token
    private int mDownloadToken;

    AppAdDownloadHandlerController(AdWebViewJsDownloadListener jsDownloadListener) {
        mJsDownloadListener = jsDownloadListener;
        mAppAdJsonInfoMap = new HashMap<>();
        // The class does not override hashCode, so this is Object's identity hash for this
        // controller instance.
        mDownloadToken = hashCode();
    }

    @Override
    public void onResume(Context context) {
        if (!(context instanceof Activity)) {
           return;
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Calling onPause first lets any pause handling run before the saved ad info is dropped.
        onPause();
        if (mAppAdJsonInfoMap != null) {
            mAppAdJsonInfoMap.clear();
        }
    }

    @Override
    public void subscribe(Context context, Object adId, JSONObject appAdInfo) {
        if (context == null || mJsDownloadListener == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }


    }

    @Override
    public void download(Context context, Object adId, Object tag, Object extra,
                         JSONObject appAdInfo) {
        // Unlike subscribe, this does not check the listener; it needs only a context and an ad
        // id.
        if (context == null || adId == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            return;
        }



    }

    @Override
    public void unSubscribe(Object adId, JSONObject appAdInfo) {
        if (mJsDownloadListener == null || adId == null) {
            return;
        }

    }

    @Override
    public void cancel(Object adId, JSONObject appAdInfo) {
        if (adId == null || appAdInfo == null) {
            return;
        }

    }

    /**
     * 监听下载状态变化
     */
    private class JsAdDownloadStatusChangeListener {
        /**
         * The ad JSON this listener instance was built for.
         */
        private JSONObject mAppAdInfo; // 该广告信息
        JsAdDownloadStatusChangeListener(JSONObject appAdInfo) {
            mAppAdInfo = appAdInfo;
        }

    }

}
