/*
 * Contract for a bridge function handler: given the frontend handler, the WebView, the parsed
 * message and a result to fill, it returns whether it handled the call.
 */
package com.ss.android.adlpwebview.jsb.forward;

import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;
import com.ss.android.adlpwebview.jsb.frontend.JsbMessage;
import com.ss.android.adlpwebview.jsb.frontend.JsbResult;

@Deprecated
public interface JsbHandler {

    boolean handle(JsbFrontendFuncHandler frontendFuncHandler, WebView webView, JsbMessage func,
                   JsbResult result);
}
