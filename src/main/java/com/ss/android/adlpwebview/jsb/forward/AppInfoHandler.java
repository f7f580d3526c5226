/*
 * Collects host app, network and device details into the result and replies with JSB_SUCCESS. Any
 * exception while gathering them is logged as a warning and answered with JSB_FAILED instead.
 */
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
            // Version and app name are skipped when no package info comes back, but the network,
            // handler list and device fields are still sent.
            if (packageInfo != null) {
                result.putData("appVersion", packageInfo.versionName);
                result.putData("versionCode", packageInfo.versionCode);
                result.putData("appName", packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
            }
            result.putData("netType", NetworkUtils.getNetworkAccessType(NetworkUtils.getNetworkType(context)));
            // supportList carries every handler name the frontend handler reports, so the page can
            // see which bridge functions it may call.
            result.putData("supportList", frontendFuncHandler.getAllHandlerNames());
            result.putData("os_version", Build.VERSION.RELEASE);
            result.putData("device_model", Build.MODEL);
            result.putData("device_platform", "android");
            result.setResultKey("JSB_SUCCESS");
            result.respond(webView);
        } catch (Exception e) {
            AdWebViewBaseGlobalInfo.getLogger().w("JSBV1AppInfo", e.getMessage(), e);
            result.setResultKey("JSB_FAILED");
            result.respond(webView);
        }
        MethodCollector.o(1243);
    }
}
