/*
 * Answers the gallery bridge call as not implemented: it opens a debug link with the notice, then
 * throws in debuggable builds, otherwise logs an error, and it never responds to the result.
 */
package com.ss.android.adwebview.jsb.handlers;

import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.forward.BaseJsbHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import org.json.JSONObject;

public class JsbGalleryStub extends BaseJsbHandler {

    @Override
    public void handleJson(JsbFrontendFuncHandler handler, WebView webView, JSONObject reqJson, JsbResult result) {

        ViewUtils.openDebugLink(webView.getContext(), "JSB[gallery] not implemented");

        // The throw ends the method in debug mode, so the log line below runs only when
        // isDebuggable is false.
        if (AdWebViewBaseGlobalInfo.isDebuggable())
            throw new IllegalStateException("JSB[gallery] not implemented");

        AdWebViewBaseGlobalInfo.getLogger().e("JSBV1Gallery", "JSB[gallery] not implemented",
            new IllegalStateException("JSB[gallery] not implemented"));
    }
}
