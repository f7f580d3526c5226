/*
 * Treats the open call as unsupported by passing a not-implemented message to
 * ViewUtils.openDebugLink. It then throws IllegalStateException in debuggable builds or logs the
 * same exception as an error otherwise, and never replies to the page.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONObject;

public class OpenNotImplementedHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView,
                           JSONObject json, JsbResult result) {
        MethodCollector.i(1251);
        ViewUtils.openDebugLink(webView.getContext(), "JSB[open] not implemented");
        // In debuggable builds the exception propagates out of handleJson and so out of
        // BaseJsbHandler.handle. Otherwise it is only logged under JSBV1Open and the call returns
        // normally.
        if (AdWebViewBaseGlobalInfo.isDebuggable()) {
            IllegalStateException exception = new IllegalStateException("JSB[open] not implemented");
            MethodCollector.o(1251);
            throw exception;
        } else {
            String msg = "JSB[open] not implemented";
            AdWebViewBaseGlobalInfo.getLogger().e("JSBV1Open", msg, new IllegalStateException(msg));
        }
        MethodCollector.o(1251);
    }
}
