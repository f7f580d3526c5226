/*
 * Adapts the JsbHandler interface for subclasses that only need the call's JSON parameters. handle
 * unwraps message.funcParams, passes it to handleJson and always reports the message as handled.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

import org.json.JSONObject;

@Deprecated
public abstract class BaseJsbHandler implements JsbHandler {

    /**
     * The default does nothing and sends no reply; subclasses override it.
     */
    public void handleJson(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JSONObject json,
                           JsbResult result) {

    }

    @Override
    public boolean handle(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JsbMessage message,
                          JsbResult result) {
        handleJson(frontendFuncHandler, webView, message.funcParams, result);
        return true;
    }
}
