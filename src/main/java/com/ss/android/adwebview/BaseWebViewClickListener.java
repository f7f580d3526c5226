/*
 * Forwards a click on any view to BaseWebViewClient.lambdaOnClick, along with the client and
 * WebView captured at construction.
 */
package com.ss.android.adwebview;

import android.view.View;
import android.webkit.WebView;

public final class BaseWebViewClickListener implements View.OnClickListener {
    private final BaseWebViewClient client;
    private final WebView webView;

    public BaseWebViewClickListener(BaseWebViewClient client, WebView webView) {
        this.client = client;
        this.webView = webView;
    }

    @Override
    public final void onClick(final View subView) {
        BaseWebViewClient.lambdaOnClick(client, webView, subView);
    }
}
