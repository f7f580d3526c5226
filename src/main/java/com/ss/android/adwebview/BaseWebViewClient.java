/*
 * Shows an in-page error view with a tap-to-reload action when a page fails to load, and removes
 * it when a later load finishes cleanly. errorCode ties the calls together: onPageStarted resets
 * it to zero, showErrorView stores the failing code, reloadPage clears it, and onPageFinished
 * removes the view only while it is zero. pageLoading makes repeated start callbacks during one
 * load return early until that load finishes. Errors are first filtered by shouldIgnoreError,
 * which drops blank URLs and, when the web setting asks for it, apk and non-web URLs.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.ad.util.DipUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.ui.WebErrorView;

/**
 * 功能：页面加载错误处理
 *
 */
public class BaseWebViewClient extends ProxyWebViewClient {

    /**
     * True from the first onPageStarted until onPageFinished. While it is true, further start
     * callbacks skip both the reset and the parent call.
     */
    private boolean pageLoading;
    private WebErrorView errorView;
    /**
     * Code of the error on display, or zero when no error has been seen since the last start or
     * reload.
     */
    private int errorCode;

    /**
     * 显示错误页面
     */
    private void showErrorView(final WebView webView, int errorCode, CharSequence description, String failingUrl) {
        if (webView == null || webView.getContext() == null) {
            return;
        }
        // 如果错误页已经显示，则不重复添加
        if (errorCode == this.errorCode && errorView != null && errorView.getParent() != null) {
            return;
        }
        Context context = webView.getContext();
        // The view is created once and reused. On later errors it is detached first, so it can be
        // added again to the right parent.
        if (errorView == null) {
            errorView = new WebErrorView(context);
            // 给错误页添加刷新按钮
            errorView.setOnClickListener(v -> reloadPage(webView, v));
        } else {
            removeFromParent(errorView);
        }
        DipUtils.setViewVisibility(errorView, View.VISIBLE);
        this.errorCode = errorCode;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 添加到webview或webview的父容器上
        if (webView.getParent() instanceof WebViewContainer4Ad) {
            ((WebViewContainer4Ad) webView.getParent()).addChildView(errorView, layoutParams);
        } else {
            webView.addView(errorView, layoutParams);
        }
    }

    /**
     * 重新加载链接
     */
    private void reloadPage(WebView webView, View v) {
        // Clearing the code first lets the next onPageFinished remove the view, and the clicked
        // view is hidden at once.
        errorCode = 0;
        webView.reload();
        DipUtils.setViewVisibility(v, View.GONE);
    }

    /**
     * 记录 net::ERR_CACHE_MISS 这类误导性错误，目前总是返回 false
     */
    private static boolean isMisleadingError(int errorCode, CharSequence description) {
        boolean misleadingError =
                errorCode == WebViewClient.ERROR_UNKNOWN
                        && TextUtils.equals(description, "net::ERR_CACHE_MISS");
        if (misleadingError) {
            AdWebViewBaseGlobalInfo.getLogger().e(BaseWebViewClient.class.getSimpleName(),
                    "ignore misleading error:[" + errorCode + "::" + description + "]");
        }
        return false;
    }

    /**
     * 判断是否忽略错误
     *
     * @return true: 忽略, false: 不忽略
     */
    private boolean shouldIgnoreError(WebView webView, String failingUrl, int errorCode, CharSequence description) {
        if (webView == null || TextUtils.isEmpty(failingUrl)) {
            return true;
        }
        // With the setting on, a URL that contains .apk, or starts with another scheme such as
        // intent:, is ignored. An http, https or file URL goes on to the next check.
        if (AdWebViewBaseGlobalInfo.getWebSetting().isIgnoreReceiveErrorUrl()) {
            // apk 过滤掉，其他非 http 过滤掉
            if (failingUrl.contains(".apk") ||
                    !(failingUrl.startsWith("http://") ||
                            failingUrl.startsWith("https://") ||
                            failingUrl.startsWith("file://"))) {
                return true;
            }
        }

        // misleading error需要忽略
        return isMisleadingError(errorCode, description);
    }

    /**
     * 从父布局中移除
     */
    private void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(view);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        pageLoading = false;
        // A nonzero code means an error arrived after this load started, so the error view stays
        // in place.
        if (errorView != null && errorCode == 0) {
            removeFromParent(errorView);
        }

        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        if (pageLoading) {
            return;
        }
        // 每次加载新链接，复位错误码
        errorCode = 0;
        pageLoading = true;
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The parent callback runs whether or not the error is ignored.
        if (!shouldIgnoreError(webView, failingUrl, errorCode, description)) {
            showErrorView(webView, errorCode, description, failingUrl);
        }
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }
}
