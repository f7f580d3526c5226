/*
 * Contract for one bridge command: handle receives the dispatching handler, the WebView and the
 * URI that triggered it.
 */
package com.ss.android.adlpwebview.jsb.command;

import android.net.Uri;
import android.webkit.WebView;

import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;

public interface JsbCommand {
    void handle(JsbFrontendFuncHandler handler, WebView webView, Uri uri);
}
