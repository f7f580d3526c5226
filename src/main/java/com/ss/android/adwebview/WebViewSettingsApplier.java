/*
 * Holds WebView options in a chainable object and writes them onto a WebView in one applyTo call.
 * create starts from the field defaults, and the two setters change zoom support and hardware
 * acceleration, returning the same object. applyTo reads the fields at the time it is called, so
 * setters take effect only if they are called before it. Several WebSettings values are fixed
 * inside applyTo whatever the fields hold.
 */
package com.ss.android.adwebview;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.android.adwebview.base.webkit.WebViewCompat;

import java.util.HashSet;
import java.util.Set;

public class WebViewSettingsApplier {

    /**
     * These are the defaults; only supportZoom and hardwareAccelerated can be changed from
     * outside.
     */
    private boolean javaScriptEnabled = true;
    private boolean supportZoom = true;
    private boolean wideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean allowFileAccess = true;
    /**
     * This value is passed inverted, so true means network images are loaded rather than blocked.
     */
    private boolean blockNetworkImage = true;
    private boolean hardwareAccelerated = true;
    private boolean forceLayer;
    private boolean geolocationEnabled = true;
    private boolean horizontalScrollBarEnabled;
    private boolean verticalScrollBarEnabled = true;
    /**
     * -1 is WebSettings.LOAD_DEFAULT.
     */
    private int cacheMode = -1;
    /**
     * These tokens are appended to the system user agent, each only if it is not already a
     * substring of it.
     */
    private Set<String> extraUserAgents = new HashSet<>();

    private WebViewSettingsApplier() {
    }

    public static WebViewSettingsApplier create() {
        return new WebViewSettingsApplier();
    }

    public void applyTo(WebView webView) {
        if (webView == null) {
            return;
        }
        // The scroll-bar settings are applied even when getSettings later returns null.
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setHorizontalScrollBarEnabled(horizontalScrollBarEnabled);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        webView.setVerticalFadingEdgeEnabled(false);
        final WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }

        // The call is wrapped so that an exception here does not skip the settings that follow.
        try {
            webSettings.setJavaScriptEnabled(javaScriptEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            webSettings.setSupportZoom(supportZoom);
            //设置是否使用内置的缩放机制
            webSettings.setBuiltInZoomControls(true);
            // 是否显示原生的缩放按钮 (页面不能全部显示的时候)
            webSettings.setDisplayZoomControls(false);
        } catch (Throwable ignored) {
        }

        webSettings.setDefaultFontSize(16);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());
        webSettings.setCacheMode(cacheMode);

        // 启用数据库
        webSettings.setDatabaseEnabled(true);

        //是否开启本地DOM存储
        webSettings.setDomStorageEnabled(domStorageEnabled);

        //设置是否自动加载图片
        webSettings.setLoadsImagesAutomatically(true);

        //设置是否支持wide viewport
        webSettings.setUseWideViewPort(wideViewPort);
        // Overview mode follows the same flag, so pages zoom out to fit when the wide viewport is
        // in use.
        webSettings.setLoadWithOverviewMode(wideViewPort);

        //允许webview加载本地文件
        webSettings.setAllowFileAccess(allowFileAccess);

        //允许自动加载图片
        webSettings.setBlockNetworkImage(!blockNetworkImage);

        webSettings.setGeolocationEnabled(geolocationEnabled);

        //设置otheruseragent
        String userAgent = webSettings.getUserAgentString();
        userAgent = userAgent == null ? "" : userAgent;
        StringBuilder uaSB = new StringBuilder(userAgent);
        // Each token is appended after a single space and skipped if the original string already
        // contains it; for example, base "Mozilla/5.0 X" with token "X" stays unchanged. HashSet
        // order is unspecified, so the order of appended tokens may vary.
        for (String ua : extraUserAgents) {
            if (!userAgent.contains(ua)) {
                uaSB.append(' ').append(ua);
            }
        }
        webSettings.setUserAgentString(uaSB.toString());

        // TEXT_AUTOSIZING exists from KitKat (API 19), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                /**
                 * TextSizeAdjust function ,so the text size will adjust by the system text-size
                 */
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Acceleration is only ever switched off here; when the flag is true, the existing layer
        // type is left as it is.
        if (!hardwareAccelerated) {
            try{
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }catch (Throwable e){
            }
        }
        WebViewCompat.setForceLayer(webView, forceLayer);


        // Mixed content mode exists from Lollipop (API 21); compatibility mode lets an HTTPS page
        // load some HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebViewCompat.setMixedContentMode(webSettings, WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebViewCompat.setAcceptThirdPartyCookies(webView, true);
    }

    /**
     * Returns this for chaining, and the value takes effect only on the next applyTo.
     */
    public WebViewSettingsApplier setSupportZoom(boolean supportZoom) {
        this.supportZoom = supportZoom;
        return this;
    }

    public WebViewSettingsApplier setHardwareAccelerated(boolean hardwareAccelerated) {
        this.hardwareAccelerated = hardwareAccelerated;
        return this;
    }
}
