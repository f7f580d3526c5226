package com.ss.android.adwebview.base.webkit;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Applies WebView settings that exist only on some Android versions, choosing a helper once in the
 * static initializer from the SDK level. On Lollipop and above, Api21Impl sets mixed-content mode
 * and third-party cookies, and it sets the media gesture rule through LegacyImpl. Below Lollipop,
 * LegacyImpl sets only the media gesture rule and the other two calls do nothing. Failures inside
 * these setters are swallowed; setForceLayer calls the WebView directly, without the helper.
 */
public class WebViewCompat {
    static BaseImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            impl = new Api21Impl();
        } else {
            impl = new LegacyImpl();
        }
    }

    public static void setMixedContentMode(WebSettings webSettings, int mode) {
        impl.setMixedContentMode(webSettings, mode);
    }

    public static void setMediaPlaybackRequiresUserGesture(WebView webView, boolean require) {
        impl.setMediaPlaybackRequiresUserGesture(webView, require);
    }

    public static void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
        impl.setAcceptThirdPartyCookies(webView, accept);
    }

    /**
     * Gives the web view its own hardware layer when forced; otherwise the layer type is left as it is.
     */
    public static void setForceLayer(WebView webView, boolean force) {
        if (force) {
            webView.setLayerType(android.view.View.LAYER_TYPE_HARDWARE, null);
        }
    }

    private static class BaseImpl {
        public void setMixedContentMode(WebSettings webSettings, int mode) {
            // nothing
        }

        public void setMediaPlaybackRequiresUserGesture(WebView webView, boolean require) {
            // nothing
        }

        public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
            // nothing
        }
    }

    private static class LegacyImpl extends BaseImpl {

        @Override
        public void setMediaPlaybackRequiresUserGesture(WebView webView, boolean require) {
            try {
                // Catching Throwable also absorbs errors such as NoSuchMethodError on platforms
                // older than this setting, and a NullPointerException from a null webView.
                webView.getSettings().setMediaPlaybackRequiresUserGesture(require);
            } catch (Throwable t) {
                // ignore
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static class Api21Impl extends LegacyImpl {
        @Override
        public void setMixedContentMode(WebSettings webSettings, int mode) {

            // A null settings object is skipped; only Exception is caught here, unlike the
            // Throwable caught in LegacyImpl.
            if (webSettings != null) {
                try {
                    webSettings.setMixedContentMode(mode);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        @Override
        public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
            if (webView != null) {
                try {
                    // CookieManager is process-wide, but this setting is stored for the WebView
                    // passed in.
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptThirdPartyCookies(webView, accept);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
