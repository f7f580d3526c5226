/*
 * Hands the call's parameters and the WebView's context to DeviceActions.showToast and sends no
 * reply of its own. What gets shown, if anything, depends entirely on how showToast reads the
 * JSON.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.DeviceActions;

import org.json.JSONObject;

public class DispatchHandler extends BaseJsbHandler {
    @Override
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView,
                           JSONObject json, JsbResult result) {
        MethodCollector.i(1255);
        DeviceActions.showToast(json, webView.getContext());
        MethodCollector.o(1255);
    }
}
