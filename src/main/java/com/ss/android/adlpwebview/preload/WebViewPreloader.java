/*
 * Keeps at most one preloaded WebView in a static, soft-referenced slot, and recycle and obtain
 * share it under the class lock. recycle fills an empty slot and rebinds the view's context.
 * obtain always empties the slot and returns what it held, clearing the view first when its key
 * does not match the requested ad and url. The garbage collector may clear the soft reference, in
 * which case obtain returns null.
 */
package com.ss.android.adlpwebview.preload;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.webkit.WebViewCleaner;

import java.lang.ref.SoftReference;

public class WebViewPreloader {
    private static SoftReference<PreloadedWebView> cachedWebView;

    public static boolean recycle(PreloadedWebView preloadedWebView) {
        synchronized (WebViewPreloader.class) {
            MethodCollector.i(1273);
            if (preloadedWebView == null) {
                MethodCollector.o(1273);
                return false;
            }
            // If the slot already holds a live view, the incoming one goes to
            // WebViewCleaner.destroyWebView and is not cached.
            if (cachedWebView != null && cachedWebView.get() != null) {
                AdWebViewBaseGlobalInfo.getLogger().w("AdLpWebViewPreloader", "failed to recycled webview: " + preloadedWebView);
                WebViewCleaner.destroyWebView(preloadedWebView.getWebView());
                MethodCollector.o(1273);
                return false;
            }
            cachedWebView = new SoftReference<>(preloadedWebView);
            ((PreloadWebView) preloadedWebView).rebindContext();
            AdWebViewBaseGlobalInfo.getLogger().d("AdLpWebViewPreloader", "webview recycled successfully: " + preloadedWebView);
            MethodCollector.o(1273);
            return true;
        }
    }

    public static PreloadedWebView obtain(long adId, String url) {
        PreloadedWebView preloadedWebView;
        synchronized (WebViewPreloader.class) {
            MethodCollector.i(1272);
            if (cachedWebView != null) {
                preloadedWebView = cachedWebView.get();
            } else {
                preloadedWebView = null;
            }
            // The slot is emptied even on a key mismatch, so a cached view is handed out at most
            // once.
            cachedWebView = null;
            // A mismatched view is cleared but still returned, so the caller gets a reusable
            // WebView without the old page.
            if (preloadedWebView != null && !preloadedWebView.isSameKey(adId, url)) {
                WebViewCleaner.clearWebView(preloadedWebView.getWebView());
                AdWebViewBaseGlobalInfo.getLogger().d("AdLpWebViewPreloader", "clean cached webview: " + preloadedWebView.hashCode());
            }
            if (preloadedWebView != null) {
                AdWebViewBaseGlobalInfo.getLogger().d("AdLpWebViewPreloader", "cached webview found: " + preloadedWebView.hashCode());
            }
            MethodCollector.o(1272);
        }
        return preloadedWebView;
    }
}
