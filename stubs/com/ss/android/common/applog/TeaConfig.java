/*
 * Stand-in for the analytics SDK's start config, made by TeaConfigBuilder.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.a_2;

public class TeaConfig {
    final Context context;
    final boolean autoActive;
    final UrlConfig urlConfig;
    final a_2 appInfo;
    final AppLog.ILogEncryptConfig encryptConfig;
    final Bundle customHeader;
    final boolean touristMode;

    TeaConfig(TeaConfigBuilder b) {
        context = b.context;
        autoActive = b.autoActive;
        urlConfig = b.urlConfig;
        appInfo = b.appInfo;
        encryptConfig = b.encryptConfig;
        customHeader = b.customHeader;
        touristMode = b.touristMode;
    }

    public Context getContext() {
        return context;
    }

    public a_2 getAppInfo() {
        return appInfo;
    }

    public UrlConfig getUrlConfig() {
        return urlConfig;
    }
}
