package com.ss.android.ad.splash.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 闪屏在本地持久化的计数与设备 id（SharedPreferences "splash_ad_sp"）。写操作先累积在编辑器里，调用
 * apply() 才生效。
 */
public class SplashAdRepertory {
    private static volatile SplashAdRepertory sInstance;

    public static SplashAdRepertory getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdRepertory.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdRepertory();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences.Editor mEditor;

    private int mPendingShowCount = -1;

    private SharedPreferences getPreferences() {
        Context context = GlobalInfo.getContext();
        return context == null ? null : context.getSharedPreferences("splash_ad_sp", Context.MODE_PRIVATE);
    }

    private synchronized SharedPreferences.Editor editor() {
        if (mEditor == null) {
            SharedPreferences preferences = getPreferences();
            mEditor = preferences == null ? null : preferences.edit();
        }
        return mEditor;
    }

    public synchronized SplashAdRepertory addShowSplashAdCount() {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            int count = mPendingShowCount >= 0 ? mPendingShowCount : getShowSplashAdCount();
            mPendingShowCount = count + 1;
            editor.putInt("show_splash_ad_count", mPendingShowCount);
        }
        return this;
    }

    public int getShowSplashAdCount() {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? 0 : preferences.getInt("show_splash_ad_count", 0);
    }

    public SplashAdRepertory saveDeviceId(String deviceId) {
        SharedPreferences.Editor editor = editor();
        if (editor != null) {
            editor.putString("device_id", deviceId);
        }
        return this;
    }

    public String getDeviceId() {
        SharedPreferences preferences = getPreferences();
        return preferences == null ? "" : preferences.getString("device_id", "");
    }

    public synchronized void apply() {
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
            mPendingShowCount = -1;
        }
    }
}
