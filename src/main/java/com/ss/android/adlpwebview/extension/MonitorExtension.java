/*
 * Forwards the page callbacks of an ad landing WebView to a StatTracker, which is created in
 * onInit only when the host's view model has a positive ad id. While tracker is null every
 * callback does nothing. Page start, page finish and main-frame errors drive the tracker's load
 * state. onResume and onPause bracket the stay time, and on a finishing host onPause also runs the
 * blank-page report. getLoadTime exposes the tracker's duration, and PreloadExtension reads it
 * when the page exits.
 */
package com.ss.android.adlpwebview.extension;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.stat.StatTracker;
import com.ss.android.adlpwebview.web.AdLpWebView;

public class MonitorExtension extends AdLpExtension {

    /**
     * Stays null unless onInit sees a view model with a positive ad id, so pages without an ad id
     * report nothing.
     */
    private StatTracker tracker;

    public MonitorExtension() {
    }

    @Override
    public void onInit() {
        AdLpViewModel viewModel = getHost().getViewModel();
        if (viewModel != null && viewModel.adId > 0) {
            tracker = new StatTracker(viewModel.monitorExtraInfo);
            // Stamps the show time that load_time and getLoadTime are later measured from, and
            // moves the tracker to state 1 so that the next page start can report load_start.
            tracker.onDetailShow(viewModel.adId, viewModel.logExtra, viewModel.showDetailSwitch);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        AdLpViewModel viewModel = getHost().getViewModel();
        if (viewModel != null && tracker != null) {
            // The tracker keeps a non-empty url as the page url used by matchesPageUrl, and only
            // the first start after the detail show reports load_start.
            tracker.onLoadStart(viewModel.adId, viewModel.logExtra, url);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        AdLpViewModel viewModel = getHost().getViewModel();
        if (viewModel != null && tracker != null) {
            // reportLoadFinish acts only while the tracker is in state 2, so a second finish, or
            // an error after a success, sends nothing more.
            tracker.reportLoadFinish(viewModel.adId, viewModel.logExtra, "load_success", 0);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        AdLpViewModel viewModel = getHost().getViewModel();
        // Errors whose url, with its query stripped, differs from the loaded page are ignored, so
        // a failing subresource does not end the load as failed.
        if (viewModel != null && tracker != null && tracker.matchesPageUrl(view, failingUrl)) {
            tracker.reportLoadFinish(viewModel.adId, viewModel.logExtra, "load_failed", errorCode);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures are passed to the older overload with the error code and url;
        // subresource failures stop here.
        if (request.isForMainFrame()) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        AdLpViewModel viewModel = getHost().getViewModel();
        if (viewModel != null && tracker != null && tracker.matchesPageUrl(view, request.getUrl().toString())) {
            // The HTTP status code, for example 404, is sent as error_code of a load_failed
            // finish.
            tracker.reportLoadFinish(viewModel.adId, viewModel.logExtra, "load_failed", errorResponse.getStatusCode());
        }
    }

    @Override
    public void onResume() {
        if (tracker != null) {
            // Starts the interval that reportStayPage sends as stay_time.
            tracker.onResume();
        }
    }

    @Override
    public void onPause() {
        AdLpViewModel viewModel = getHost().getViewModel();
        WebView webView = getHost().getWebView();
        if (viewModel != null && tracker != null) {
            // Views that are not AdLpWebView report a viewed proportion of 0.
            int webMaxViewedPercent = webView instanceof AdLpWebView ? ((AdLpWebView) webView).getWebMaxViewedPercent() : 0;
            tracker.reportStayPage(viewModel.adId, viewModel.logExtra, webMaxViewedPercent);
            // The blank-page check runs only when the host is finishing, not on every trip to the
            // background.
            if (getHost().isFinishing()) {
                tracker.reportBlankPage(webView, viewModel.adId, viewModel.logExtra, viewModel.mUrl);
            }
        }
    }

    public long getLoadTime() {
        if (tracker == null) {
            // -1 when there is no tracker, the same value the tracker gives when it has no show
            // time.
            return -1;
        }
        return tracker.getLoadDuration();
    }

    @Override
    public String getKey() {
        return "adlp.ext.monitor";
    }
}
