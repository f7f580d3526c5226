/*
 * Launches another installed app named by pkg_name, either at the explicit pkg_class activity or
 * through the package's launch intent. It replies JSB_FAILED when the parameters are missing, the
 * package is the host app itself, or the launch fails.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.IntentUtils;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class OpenAppHandler extends BaseJsbHandler {

    /**
     * Returns false for a null context or intent, or when startActivity throws, for example
     * because no activity matches. The exception is printed rather than rethrown.
     */
    private boolean startActivitySafely(final Context context, final Intent intent) {
        MethodCollector.i(1253);
        if (context == null || intent == null) {
            MethodCollector.o(1253);
            return false;
        }
        try {
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ext) {
            ext.printStackTrace();
            MethodCollector.o(1253);
            return false;
        }
        MethodCollector.o(1253);
        return true;
    }

    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1252);
        String pkgName = json != null ? json.optString("pkg_name") : null;
        String pkgClass = json != null ? json.optString("pkg_class") : null;
        Context context = webView.getContext();
        if (context != null && !TextUtils.isEmpty(pkgName)) {
            // Requests for the host's own package are refused below, even though the explicit
            // intent is built first.
            boolean samePkg = pkgName.equals(context.getPackageName());
            Intent intent = null;
            if (!TextUtils.isEmpty(pkgClass)) {
                intent = new Intent();
                intent.setComponent(new ComponentName(pkgName, pkgClass));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (samePkg) {
                result.setResultKey("JSB_FAILED");
                result.respond(webView);
                MethodCollector.o(1252);
                return;
            }
            // With no pkg_class, the launch intent from IntentUtils is used. If that is null,
            // startActivitySafely returns false and the reply is JSB_FAILED.
            intent = intent != null ? intent : IntentUtils.getLaunchIntent(context, pkgName);
            if (!startActivitySafely(context, intent)) {
                result.setResultKey("JSB_FAILED");
            }
            result.respond(webView);
            MethodCollector.o(1252);
        } else {
            result.setResultKey("JSB_FAILED");
            result.respond(webView);
            MethodCollector.o(1252);
        }
    }
}
