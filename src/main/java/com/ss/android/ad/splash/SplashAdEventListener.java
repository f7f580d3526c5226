package com.ss.android.ad.splash;

import com.ss.android.ad.splash.event.SplashAdV3EventModel;

import org.json.JSONObject;

/**
 * 闪屏事件监听器，宿主在这里上报闪屏埋点
 */
public interface SplashAdEventListener {
    void onEvent(String tag, String label, long adId, long extValue, JSONObject extJson);

    void onV3Event(SplashAdV3EventModel eventModel);
}
