package com.ss.android.adlpwebview.jsb.forward;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.ad.util.NetworkUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONObject;

public class AppInfoHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1243);
        try {
            Context context = webView.getContext();
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                result.put("appVersion", packageInfo.versionName);
                result.put("versionCode", packageInfo.versionCode);
                result.put("appName", packageInfo.applicationInfo.name);
            }
            result.put("netType", NetworkUtils.getNetType(context));
            result.put("supportList", frontendFuncHandler.getAllHandlerNames());
            result.put("os_version", Build.VERSION.RELEASE);
            result.put("device_model", Build.MODEL);
            result.put("device_platform", "android");
            result.setStatus("JSB_SUCCESS");
            result.respond(webView);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("JSBV1AppInfo", e.getMessage(), e);
            result.setStatus("JSB_FAILED");
            result.respond(webView);
        }
        MethodCollector.o(1243);
    }
}
