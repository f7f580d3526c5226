/*
 * Passes the parameters, the WebView and the result to JsbConfigHelper.handleConfigRequest, and
 * responds only when that call returns true.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.JsbConfigHelper;

import org.json.JSONObject;

public class ForwardHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {
        MethodCollector.i(1246);
        // When the helper returns false, this handler sends nothing.
        if (JsbConfigHelper.handleConfigRequest(json, webView, result)) {
            result.respond(webView);
        }
        MethodCollector.o(1246);
    }
}
