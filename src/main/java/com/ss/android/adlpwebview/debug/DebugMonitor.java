/*
 * Offers an empty hook that receives a WebView once it is ready.
 */
package com.ss.android.adlpwebview.debug;

import android.webkit.WebView;

public class DebugMonitor {

    public void onWebViewReady(WebView webView) {
    }
}
