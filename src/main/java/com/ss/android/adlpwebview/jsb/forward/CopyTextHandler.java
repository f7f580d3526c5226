/*
 * Copies the content parameter to the clipboard through ClipboardHelper and replies JSB_SUCCESS.
 * It replies JSB_FAILED when the parameters, the context or the content are missing.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.ClipboardHelper;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class CopyTextHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1247);
        // Null parameters and a missing or empty content key both end up failing the isEmpty check
        // below.
        String content = json != null ? json.optString("content") : null;

        Context context = webView.getContext();
        if (context != null && !TextUtils.isEmpty(content)) {
            // The clip is copied with an empty label; only the text itself affects the reply.
            ClipboardHelper.copyText(context, "", content);
            result.setResultKey("JSB_SUCCESS");
        } else {
            result.setResultKey("JSB_FAILED");
        }
        result.respond(webView);
        MethodCollector.o(1247);
    }
}
