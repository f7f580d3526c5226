/*
 * Serves ad landing page requests from offline data through an AdOfflineDataInterceptor. onInit
 * creates the interceptor for a positive ad id, and the extension detaches itself when creation
 * returns null. Both request hooks return its response, or null to let the WebView load normally.
 * When the host finishes, onPause reports the page exit with shared context data plus the load
 * time from MonitorExtension, and onRelease destroys the interceptor.
 */
package com.ss.android.adlpwebview.extension;

import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ss.android.adlpwebview.AdLpExtension;
import com.ss.android.adlpwebview.AdLpViewModel;
import com.ss.android.adlpwebview.ctx.AdLpContext;
import com.ss.android.adlpwebview.preload.offline.AdOfflineDataInterceptor;
import com.ss.android.adwebview.base.util.JsonUtils;

import org.json.JSONObject;

public class PreloadExtension extends AdLpExtension {

    private AdOfflineDataInterceptor offlineDataInterceptor;

    public PreloadExtension() {
    }

    @Override
    public void onInit() {
        AdLpViewModel viewModel = getHost().getViewModel();
        if (viewModel != null && viewModel.adId > 0) {
            // isSplash becomes true only when log_extra parses and its rit value is 2 or 20002. A
            // missing rit reads as 0, and a parse failure is only printed, so the interceptor is
            // still created with false.
            boolean isSplash = false;
            try {
                JSONObject logExtra = JsonUtils.parseJsonObject(viewModel.logExtra);
                if (logExtra != null) {
                    int rit = logExtra.optInt("rit");
                    if (rit == 2 || rit == 20002) {
                        isSplash = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            offlineDataInterceptor = AdOfflineDataInterceptor.create(viewModel.adId, isSplash);
            if (offlineDataInterceptor == null) {
                // With no interceptor this extension has nothing to serve, so it leaves the host.
                detach();
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Null makes the WebView fetch the url from the network as usual.
        return offlineDataInterceptor != null ? offlineDataInterceptor.interceptRequest(getHost().getWebView(), url) : null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Only GET requests are looked up; POST and other methods load normally.
        if (!TextUtils.equals("GET", request.getMethod())) {
            return null;
        }
        return offlineDataInterceptor != null ? offlineDataInterceptor.interceptRequest(getHost().getWebView(), request.getUrl().toString()) : null;
    }

    @Override
    public void onPause() {
        AdLpContext host = getHost();
        if (host == null) {
            return;
        }
        AdLpViewModel viewModel = host.getViewModel();
        // The exit report is sent only on the pause while the host is finishing, not when the page
        // merely goes to the background.
        if (host.isFinishing() && viewModel != null && offlineDataInterceptor != null) {
            // The supplier creates an empty JSONObject when the host has nothing stored under this
            // key.
            JSONObject extraData = (JSONObject) getHost().getSharedData("SHARE_DATA_CTX_INFO", () -> new JSONObject());
            // Any failure while adding keys is swallowed so the exit report below is still sent.
            // load_time is -1 when MonitorExtension has no tracker and is left out when that
            // extension is absent.
            try {
                MonitorExtension monitorExtension = host.getHandler(MonitorExtension.class);
                if (monitorExtension != null) {
                    extraData.putOpt("load_time", monitorExtension.getLoadTime());
                }
                extraData.putOpt("is_sdk", 1);
            } catch (Throwable ignored) {
            }
            offlineDataInterceptor.reportPageExit(viewModel.mUrl, viewModel.logExtra, extraData);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (offlineDataInterceptor != null) {
            // Called after the base release so the interceptor is destroyed last.
            offlineDataInterceptor.onDestroy();
        }
    }

    @Override
    public String getKey() {
        return "adlp.ext.preload";
    }
}
