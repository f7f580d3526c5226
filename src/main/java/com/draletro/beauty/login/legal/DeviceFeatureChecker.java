package com.draletro.beauty.login.legal;

import android.webkit.WebView;

/**
 * The native side of the legal pages' JS bridge ("JS2NativeBridge"), given the web view the pages
 * run in.
 */
public class DeviceFeatureChecker {
    private final WebView webView;

    public DeviceFeatureChecker(WebView webView) {
        this.webView = webView;
    }
}
