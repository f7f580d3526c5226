/*
 * Keeps a process-wide WeChat API factory and QQ API object in static fields, creating the default
 * implementation on the first get when none was set. Setting null makes the next get build a fresh
 * default, so the getters never return null.
 */
package com.ss.android.adwebview.thirdlib;

import androidx.annotation.NonNull;

import com.ss.android.adwebview.thirdlib.api.AdWebViewQQApi;
import com.ss.android.adwebview.thirdlib.api.AdWebViewWXAPIFactory;
import com.ss.android.adwebview.thirdlib.api.DefaultWXAPIFactory;
import com.ss.android.adwebview.thirdlib.api.DefaultWebViewQQApi;

/**
 * 微信/QQSDK相关信息配置
 */
public class AdWebViewShareGlobalInfo {
    private static AdWebViewWXAPIFactory sWXAPIFactory;
    public static void setWXAPIFactory(AdWebViewWXAPIFactory factory) {
        sWXAPIFactory = factory;
    }

    @NonNull
    public static AdWebViewWXAPIFactory getWXAPIFactory() {
        if (sWXAPIFactory == null)
            sWXAPIFactory = new DefaultWXAPIFactory();

        return sWXAPIFactory;
    }

    private static AdWebViewQQApi sQQApi;
    public static void setQQApi(AdWebViewQQApi api) {
        sQQApi = api;
    }

    @NonNull
    public static AdWebViewQQApi getQQApi(){
        if(sQQApi == null){
            sQQApi = new DefaultWebViewQQApi();
        }
        return sQQApi;
    }
}
