/*
 * Keeps the landing-page WebView's own clients in place, adds a TTAD/0 token to the user agent
 * before each load, and blocks network loading when a paused page stays paused. init installs one
 * delegating WebViewClient and one delegating WebChromeClient, and later calls to the setters only
 * change their delegates. onPause schedules blockNetworkLoads after a delay. onResume and destroy
 * cancel that, and onResume also lifts any block already applied.
 */
package com.ss.android.adlpwebview.web;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.LandingInterceptor;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 落地页 WebView，外部设置的 WebViewClient/WebChromeClient 由内部客户端转发，
 * 页面进入后台一段时间后阻断网络加载
 */
public class AdLpWebView extends AdLpBaseWebView {

    /**
     * Set in init, which runs from the base constructor before this class's field initializers.
     * These fields have no initializer, so the values survive; adding one would reset them to null
     * after init.
     */
    private DelegatingWebViewClient internalWebViewClient;
    private DelegatingWebChromeClient internalChromeClient;

    public AdLpWebView(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        MethodCollector.i(1520);
        super.init();
        internalWebViewClient = new DelegatingWebViewClient();
        internalChromeClient = new DelegatingWebChromeClient();
        // Going through super stores the delegating clients, so getWebViewClientCompat and
        // getWebChromeClientCompat return them rather than the caller's clients.
        super.setWebViewClient(internalWebViewClient);
        super.setWebChromeClient(internalChromeClient);
        MethodCollector.o(1520);
    }

    @Override
    public final void setWebViewClient(WebViewClient client) {
        MethodCollector.i(1521);
        internalWebViewClient.setDelegate(client);
        MethodCollector.o(1521);
    }

    @Override
    public final void setWebChromeClient(WebChromeClient client) {
        MethodCollector.i(1522);
        internalChromeClient.setDelegate(client);
        MethodCollector.o(1522);
    }

    private void applyTtadUserAgent() {
        MethodCollector.i(1525);
        String ua = getSettings().getUserAgentString();
        // Nothing changes when the global setting is off. An empty agent becomes just the token;
        // otherwise the token is appended after a space only if absent, so repeated loads do not
        // add it twice.
        if (!AdWebViewBaseGlobalInfo.getWebSetting().isEnableTtad0Ua()) {
            MethodCollector.o(1525);
            return;
        }
        if (TextUtils.isEmpty(ua)) {
            getSettings().setUserAgentString("TTAD/0");
            MethodCollector.o(1525);
            return;
        }
        if (!ua.contains("TTAD/0")) {
            getSettings().setUserAgentString(ua + " TTAD/0");
        }
        MethodCollector.o(1525);
    }

    @Override
    public void loadUrl(String url) {
        MethodCollector.i(1524);
        // Routed through the two-argument form so the user-agent step runs for every load.
        loadUrl(url, null);
        MethodCollector.o(1524);
    }

    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        MethodCollector.i(1523);
        applyTtadUserAgent();
        // A null header map is replaced by an empty one before reaching the WebView.
        super.loadUrl(url, headers != null ? headers : new HashMap<>());
        MethodCollector.o(1523);
    }

    /**
     * One shared instance, so removeCallbacks in onResume and destroy cancels exactly what onPause
     * posted.
     */
    private Runnable blockNetworkRunnable = this::blockNetworkLoads;

    private void blockNetworkLoads() {
        MethodCollector.i(1529);
        WebSettings settings = getSettings();
        if (settings != null) {
            settings.setBlockNetworkLoads(true);
        }
        MethodCollector.o(1529);
    }

    @Override
    public void onResume() {
        MethodCollector.i(1526);
        super.onResume();
        // A pending block is cancelled and any block already applied is lifted, so the page can
        // load again.
        removeCallbacks(blockNetworkRunnable);
        if (getSettings() != null) {
            getSettings().setBlockNetworkLoads(false);
        }
        MethodCollector.o(1526);
    }

    @Override
    public void onPause() {
        MethodCollector.i(1527);
        super.onPause();
        // The block is scheduled only when the hosting activity is found and not finishing, and
        // LandingInterceptor.isSafeDomainUrl returns false for the current URL.
        Activity activity = ViewUtils.findActivity(this);
        // 页面仍存活时，两分钟后阻断网络加载
        if (activity != null && !activity.isFinishing() && !LandingInterceptor.isSafeDomainUrl(getUrl())) {
            postDelayed(blockNetworkRunnable, 120_000L);
        }
        MethodCollector.o(1527);
    }

    @Override
    public void destroy() {
        MethodCollector.i(1528);
        super.destroy();
        // Removing the callback keeps a pending block from running against the destroyed view.
        removeCallbacks(blockNetworkRunnable);
        MethodCollector.o(1528);
    }
}
