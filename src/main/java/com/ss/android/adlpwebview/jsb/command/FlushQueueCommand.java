/*
 * Answers a queue flush request by running the page bridge's _fetchQueue function in the WebView
 * through a javascript: URL; the URI contents are not read.
 */
package com.ss.android.adlpwebview.jsb.command;

import android.net.Uri;
import android.webkit.WebView;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.adlpwebview.jsb.JsbFrontendFuncHandler;

public class FlushQueueCommand implements JsbCommand {

    @Override
    public void handle(JsbFrontendFuncHandler handler, WebView webView, Uri uri) {
        MethodCollector.i(1258);
        WebViewHelper.loadUrl(webView, "javascript:ToutiaoJSBridge._fetchQueue()");
        MethodCollector.o(1258);
    }

}
