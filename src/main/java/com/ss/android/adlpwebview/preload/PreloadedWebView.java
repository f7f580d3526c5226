/*
 * Contract the preloader caches: the WebView, its state client, a key check against ad id and url,
 * and load.
 */
package com.ss.android.adlpwebview.preload;

import com.ss.android.adlpwebview.web.AdLpWebView;

public interface PreloadedWebView {
    AdLpWebView getWebView();

    StateWebViewClient getWebViewClient();

    boolean isSameKey(long adId, String url);

    void load();
}
