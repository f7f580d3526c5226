/*
 * Stand-in for the analytics SDK's start config builder.
 */
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.common.a_2;

public class TeaConfigBuilder {
    final Context context;
    final boolean autoActive;
    final UrlConfig urlConfig;
    final a_2 appInfo;
    AppLog.ILogEncryptConfig encryptConfig;
    Bundle customHeader;
    boolean touristMode;

    private TeaConfigBuilder(Context context, boolean autoActive, UrlConfig urlConfig, a_2 appInfo) {
        this.context = context;
        this.autoActive = autoActive;
        this.urlConfig = urlConfig;
        this.appInfo = appInfo;
    }

    public static TeaConfigBuilder create(Context context, boolean autoActive, UrlConfig urlConfig, a_2 appInfo) {
        return new TeaConfigBuilder(context, autoActive, urlConfig, appInfo);
    }

    public TeaConfigBuilder setEncryptConfig(AppLog.ILogEncryptConfig config) {
        this.encryptConfig = config;
        return this;
    }

    public TeaConfigBuilder setCustomerHeader(Bundle header) {
        this.customHeader = header;
        return this;
    }

    public TeaConfigBuilder setTouristMode(boolean touristMode) {
        this.touristMode = touristMode;
        return this;
    }

    public TeaConfig build() {
        return new TeaConfig(this);
    }
}
