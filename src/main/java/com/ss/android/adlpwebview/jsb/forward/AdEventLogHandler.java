/*
 * Hands the bridge call's parameters to the downloader's handleUnsubscribe and does nothing else.
 * This handler never sets a result key or responds, so any reply to the page comes from the
 * downloader.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

public class AdEventLogHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1256);
        frontendFuncHandler.getDownloader().handleUnsubscribe(json);
        MethodCollector.o(1256);
    }
}
