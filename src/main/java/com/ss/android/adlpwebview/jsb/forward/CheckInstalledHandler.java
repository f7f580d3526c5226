/*
 * Tells the page whether an app is present, as installed = 1, 0 or -1. It checks a package name
 * first and, failing that, whether any activity can open a given URL.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.IntentUtils;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class CheckInstalledHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1250);
        // With no parameters the reply is JSB_PARAM_ERROR with installed = -1.
        if (json == null) {
            result.putData("installed", -1);
            result.setResultKey("JSB_PARAM_ERROR");
            result.respond(webView);
            MethodCollector.o(1250);
            return;
        }
        // -1 survives only when both pkg_name and open_url are empty or the context is null.
        // optString returns an empty string for missing keys, so TextUtils.isEmpty catches both
        // cases.
        int installed = -1;
        String pkgName = json.optString("pkg_name");
        String openUrl = json.optString("open_url");
        Context context = webView.getContext();
        if (context != null) {
            if (!TextUtils.isEmpty(pkgName)) {
                installed = IntentUtils.isAppInstalled(context, pkgName) ? 1 : 0;
            }
            // The URL check runs when the package check gave 0 or was skipped. For example,
            // pkg_name absent with a resolvable open_url yields 1, while a missing package with an
            // unresolvable URL yields 0.
            if (installed != 1 && !TextUtils.isEmpty(openUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(openUrl));
                installed = IntentUtils.canHandleIntent(context, intent) ? 1 : 0;
            }
        }
        result.putData("installed", installed);
        result.setResultKey("JSB_SUCCESS");
        result.respond(webView);
        MethodCollector.o(1250);
    }
}
