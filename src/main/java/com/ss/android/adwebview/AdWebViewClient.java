/*
 * WebView client for ad landing pages that reports page lifecycle, errors and navigation to a stat
 * tracker, and decides which URL loads are handled inside the app. All of its state is copied from
 * a WebView4Ad when it is constructed. A navigation goes first to the parent client and then to
 * interceptUrl. interceptUrl may hand http(s) links to a landing interceptor, records each jump,
 * passes bridge URIs to the JS bridge and consumes other app schemes. After each page finishes, an
 * ad tracking script and an optional custom script are injected.
 */
package com.ss.android.adwebview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.ad.util.WebViewHelper;
import com.ss.android.adlpwebview.hop.gesture.AppHopHelper;
import com.ss.android.adlpwebview.ssl.SslErrorHelper;
import com.ss.android.adlpwebview.util.WebViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.webkit.TouchHandler;

import org.json.JSONObject;

/**
 * 对 WebViewClient 常用方法包装，以及增加对跳转 scheme 处理和拦截
 *
 */
final class AdWebViewClient extends BaseWebViewClient {

    private static final String TAG = AdWebViewClient.class.getSimpleName();
    private Handler mHandler;
    private WapStatHelper statTracker;
    private JumpHistoryTracker jumpHistoryTracker;
    private JsBridgeHandler jsObject;

    private long adId;
    private String logExtra;
    /**
     * Read once from helper.isReady() at construction; when it is false, http(s) URLs skip the
     * landing interceptor.
     */
    private boolean interceptEnabled;
    private String mUrl;
    private long extraId;
    /**
     * Script that runs after every finished page. It gets the javascript: prefix on first use and
     * is stored in that form.
     */
    private String injectScript;
    private TouchHandler touchHandler;
    private int actionType;
    // 用于判断当前链接是否已更新
    private boolean historyUpdated;

    AdWebViewClient(WebView4Ad helper) {
        this.mHandler = helper.messageHandler;
        this.statTracker = helper.statTracker;
        this.jumpHistoryTracker = helper.jumpHistoryTracker;
        this.jsObject = helper.jsBridge;
        this.adId = helper.adId;
        this.logExtra = helper.logExtra;
        this.mUrl = helper.mUrl;
        this.extraId = helper.timestamp;
        this.interceptEnabled = helper.isReady();
        this.actionType = helper.type;
        this.injectScript = helper.source;
        this.touchHandler = helper.touchHandler;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        historyUpdated = true;
        if (statTracker != null) {
            statTracker.countJump(view, url, isReload);
        }
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // Each resource URL is offered to the JS bridge for dispatch. Exceptions are swallowed so
        // a bridge failure never stops the WebView callback.
        if (jsObject != null) {
            try {
                jsObject.handleDispatchUrl(url);
            } catch (Exception e) {
            }
        }
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (statTracker != null) {
            statTracker.onPageFinished(webView, url);
        }
        if (webView != null) {
            // The global ad tracking JS gets the ad id inserted, and it is loaded only if the
            // result is not empty.
            String script = WebViewUtils.injectAdId(
                    AdWebViewBaseGlobalInfo.getWebSetting().getAdTrackLogJs(), adId);
            if (!TextUtils.isEmpty(script)) {
                WebViewHelper.loadUrl(webView, script);
            }
        }
        if (!TextUtils.isEmpty(injectScript)) {
            // 如果没有 "javascript:" 开头的字符串，则拼上
            if (!injectScript.startsWith("javascript:")) {
                // For example, a stored script of foo() becomes javascript:foo(). The field keeps
                // the prefixed form, so later pages skip this step.
                injectScript = "javascript:".concat(injectScript);
            }
            WebViewHelper.loadUrl(webView, injectScript);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (statTracker != null) {
            // The tracker receives the landing URL given at construction along with the URL now
            // starting.
            statTracker.onPageStarted(view, url, true, mUrl);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (statTracker != null) {
            statTracker.onReceivedError(view, errorCode, failingUrl);
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // SSL errors go to SslErrorHelper together with the ad id and the URL the WebView
        // currently shows.
        SslErrorHelper.handleSslError(view, handler, error, adId, view.getUrl());
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final WebResourceRequest request) {
        // The parent client gets the first chance, and interceptUrl decides only if the parent
        // declines.
        if (super.shouldOverrideUrlLoading(view, request)) {
            return true;
        } else {
            return interceptUrl(view, request.getUrl().toString());
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (super.shouldOverrideUrlLoading(view, url)) {
            return true;
        } else {
            return interceptUrl(view, url);
        }
    }

    /**
     * 处理需要拦截的 url
     *
     * @return true 拦截, false 不拦截
     */
    private boolean interceptUrl(WebView view, String url) {
        // 直接拦截处理
        if (UrlUtils2.isHttpUrl(url) && interceptEnabled) {
            // An http(s) URL is consumed here only when interception is enabled and
            // LandingInterceptor reports it handled; otherwise processing continues.
            if (LandingInterceptor.handleIntercept(view.getContext(), view, adId, logExtra, actionType, url, mHandler, statTracker)) {
                return true;
            }
        }

        // Each URL that reaches this point is recorded as a jump, whether or not it ends up
        // loading.
        if (jumpHistoryTracker != null) {
            jumpHistoryTracker.recordJump(url, 1);
        }

        // 处理 http(s) 请求
        if (UrlUtils2.isHttpUrl(url)) {
            // Ordinary web links are counted as clicks and left to the WebView to load.
            if (statTracker != null) {
                statTracker.onLinkClicked(view, url);
            }
            return false;
        }

        // Any exception while parsing or dispatching a non-web URL lands in the catch below, which
        // falls through to return false.
        try {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme().toLowerCase();
            if (TextUtils.isEmpty(scheme)) {
                return false;
            } else {
                if ("about".equals(scheme)) {
                    return false;
                } else if ("bytedance".equals(scheme)) {
                    // Only URIs that the bridge recognizes as local events are dispatched, but
                    // every bytedance URI is consumed, so none of them is ever loaded.
                    if (jsObject != null && jsObject.isLocalEventUri(uri)) {
                        try {
                            jsObject.handleUri(uri);
                        } catch (Exception e) {
                            AdWebViewBaseGlobalInfo.getLogger().
                                    w(TAG, "TTAndroidObj handleUri exception: ".concat(e.toString()));
                        }
                    }
                    // 返回 true 表示我们已经处理了这个请求，这样就不会对 Webview 进行渲染
                    return true;
                } else if ("http".equals(scheme) || "https".equals(scheme)) {
                    return false;
                } else if (AppHopHelper.containsAllowedHost(url)) {
                    return true;
                } else if (AppHopHelper.shouldOpenApp(view.getContext(), touchHandler, url, scheme)) {
                    // 这里支持了 bytedance:// 以外的其他应用调用方式
                    try {
                        AdWebViewBaseGlobalInfo.getSchemaHandler().canOpenScheme(view.getContext(), url);
                    } catch (Exception e) {
                        AdWebViewBaseGlobalInfo.getLogger().w("TAG", "action view " + url + " exception: ".concat(e.toString()));
                    }
                    return true;
                } else {
                    // Any other scheme is consumed as well, so the WebView never tries to load an
                    // unknown scheme itself.
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Reports the load result under ad_wap_stat with the ad id and the id taken from the helper's
     * timestamp. It does nothing if there is no tracker.
     */
    void reportStat(WebView webView, JSONObject jsonObject) {
        if (statTracker != null) {
            statTracker.reportLoadResult(webView, adId, extraId, "ad_wap_stat", jsonObject);
        }
    }
}
