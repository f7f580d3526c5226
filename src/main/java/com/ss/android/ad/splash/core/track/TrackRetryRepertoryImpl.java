package com.ss.android.ad.splash.core.track;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * 发送失败的监测链接，保存在 SharedPreferences "splash_track_retry" 中
 */
public class TrackRetryRepertoryImpl {
    private final SharedPreferences mPreferences;

    public TrackRetryRepertoryImpl(Context context) {
        mPreferences = context == null ? null : context.getSharedPreferences("splash_track_retry", Context.MODE_PRIVATE);
    }

    public synchronized void save(String url) {
        if (mPreferences == null) {
            return;
        }
        Set<String> urls = new HashSet<>(mPreferences.getStringSet("urls", new HashSet<String>()));
        urls.add(url);
        mPreferences.edit().putStringSet("urls", urls).apply();
    }

    public synchronized void remove(String url) {
        if (mPreferences == null) {
            return;
        }
        Set<String> urls = new HashSet<>(mPreferences.getStringSet("urls", new HashSet<String>()));
        if (urls.remove(url)) {
            mPreferences.edit().putStringSet("urls", urls).apply();
        }
    }

    public synchronized Set<String> getAll() {
        if (mPreferences == null) {
            return new HashSet<>();
        }
        return new HashSet<>(mPreferences.getStringSet("urls", new HashSet<String>()));
    }
}
