/*
 * Builds the ad_wap_stat events for one landing page and sends them through the global event
 * logger. mState tracks the load: onDetailShow sets 1 and stamps the show time, onLoadStart moves
 * 1 to 2 and reports load_start, and reportLoadFinish moves 2 to 3 and reports load_finish once.
 * reportStayPage then sends stay_page if the load finished, or else closes the load as load_break.
 * Each event merges the constructor's extraData into a new ad_extra_data object with is_sdk 1 and
 * nests it beside log_extra. A non-positive ad id skips every report except onDetailShow's state
 * change.
 */
package com.ss.android.adlpwebview.stat;

import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adlpwebview.util.WebViewBlankDetector;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StatTracker {

    // Additional information when sending statistics.
    private final JSONObject extraData;

    private int mErrorCode; // error code
    private String loadStatus; // load status
    /**
     * Milliseconds from the detail show to the first load finish. It is set once and stays 0 until
     * then.
     */
    private long loadTime; // load time.

    // 1: detail shown, 2: page loading, 3: load finished
    private int mState;
    /**
     * Set by onResume; stay_page measures stay_time from it.
     */
    private long resumeTime;
    private long pageShowTime;
    /**
     * Grows on each reportStayPage call with a positive ad id, including the ones that end as
     * load_break, so the first stay_page can carry a count of 2.
     */
    private int backgroundCount;

    /**
     * The last non-empty url passed to onLoadStart, which matchesPageUrl compares against.
     */
    private String loadUrl;

    private long loadStartTime;

    public StatTracker(JSONObject extraData) {
        this.extraData = extraData;
    }

    private void reportShowEvent(String label, long adId, String logExtra) {
        if (adId <= 0) {
            return;
        }
        JSONObject adExtraData = new JSONObject();
        JSONObject extJson = new JSONObject();
        try {
            JsonUtils.mergeInto(adExtraData, extraData);
            adExtraData.put("is_sdk", 1);
            extJson.put("log_extra", logExtra)
                    .put("ad_extra_data", adExtraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "ad_wap_stat", label, adId, 0, extJson);
    }

    public void reportLoadFinish(long adId, String logExtra, String loadStatus, int errorCode) {
        if (adId <= 0) {
            return;
        }
        // Only the first finish after a load start counts. For example, a success followed by an
        // HTTP error sends only load_success.
        if (mState == 2) {
            mState = 3;
            mErrorCode = errorCode;
            this.loadStatus = loadStatus;
            // Computed once, even for failed loads. For example, a show at 1000 ms and a finish at
            // 3500 ms gives 2500.
            if (loadTime == 0 && pageShowTime > 0) {
                loadTime = SystemClock.elapsedRealtime() - pageShowTime;
            }

            JSONObject adExtraData = new JSONObject();
            JSONObject extJson = new JSONObject();
            try {
                JsonUtils.mergeInto(adExtraData, extraData);
                adExtraData.put("is_sdk", 1);
                adExtraData.put("load_status", loadStatus);
                // load_time is sent only for a successful load with a positive time.
                if (loadTime > 0 && TextUtils.equals(this.loadStatus, "load_success")) {
                    adExtraData.put("load_time", loadTime);
                }
                if (errorCode != 0) {
                    adExtraData.put("error_code", errorCode);
                }
                extJson.put("log_extra", logExtra)
                        .put("ad_extra_data", adExtraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "ad_wap_stat", "load_finish", adId, 0, extJson);
        }
    }

    public void reportBlankPage(WebView webView, long adId, String logExtra, String url) {
        // Runs only when the web setting enables blank landing detection and a WebView is present.
        if (adId <= 0 || webView == null || !AdWebViewBaseGlobalInfo.getWebSetting().shouldDetectBlankLanding()) {
            return;
        }
        JSONObject extJson = new JSONObject();
        try {
            JSONObject adExtraData = new JSONObject();
            JsonUtils.mergeInto(adExtraData, extraData);
            adExtraData.put("is_sdk", 1);
            adExtraData.put("load_status", loadStatus);
            // These values record the load outcome as of this call, so 0 and null remain when no
            // finish was reported.
            adExtraData.put("load_time", loadTime);
            adExtraData.put("url", url);
            adExtraData.put("current_url", webView.getUrl());
            adExtraData.put("error_code", mErrorCode);

            extJson.put("log_extra", logExtra)
                    .put("ad_extra_data", adExtraData);

            // Blank screen detection.
            WebViewBlankDetector.DetectResult result = WebViewBlankDetector.detect(webView);
            // The detector's verdict, its code and the time it took are added to the same
            // ad_extra_data.
            adExtraData.put("is_blank", result.webViewEmpty ? 1 : 0);
            adExtraData.put("blank_code", result.errorCode);
            adExtraData.put("detect_cost", result.detectTimeCost);
            AdWebViewBaseGlobalInfo.getLogger().v("AdLpStatHelper", "detect blank screen cost " + result.detectTimeCost + "ms");

            // Passes the report, indented by 2, to the debug link helper before the event is sent.
            ViewUtils.openDebugLink(webView.getContext(), adExtraData.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent even if building the JSON failed partway.
        AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "ad_wap_stat", "ad_white_page", adId, 0, extJson);
    }

    public void onDetailShow(long adId, String logExtra, boolean showDetailSwitch) {
        mState = 1;
        pageShowTime = SystemClock.elapsedRealtime();
        // The show time is stamped whatever the switch says; only the detail_show event depends on
        // it.
        if (showDetailSwitch) {
            reportShowEvent("detail_show", adId, logExtra);
        }
    }

    /**
     * Get load duration.
     *
     * @return the load time, the time since the detail was shown if loading has not finished, or -1 if neither is known.
     */
    public long getLoadDuration() {
        // For example, with no finished load and a show 1200 ms ago this returns 1200, and with
        // neither known it returns -1.
        if (loadTime > 0) {
            return loadTime;
        }
        if (pageShowTime > 0) {
            return SystemClock.elapsedRealtime() - pageShowTime;
        }
        return -1;
    }

    public void reportStayPage(long adId, String logExtra, int webMaxViewedPercent) {
        if (adId <= 0) {
            return;
        }
        backgroundCount++;
        // Before the load finishes, a pause ends it as load_break; in state 1 that call sends
        // nothing because reportLoadFinish needs state 2.
        if (mState == 3) {
            JSONObject adExtraData = new JSONObject();
            JSONObject extJson = new JSONObject();
            try {
                JsonUtils.mergeInto(adExtraData, extraData);
                adExtraData.put("is_sdk", 1);
                // Time since the last onResume.
                adExtraData.put("stay_time", SystemClock.elapsedRealtime() - resumeTime);
                adExtraData.put("proportion", webMaxViewedPercent);
                adExtraData.put("background_count", backgroundCount);
                extJson.put("log_extra", logExtra)
                        .put("ad_extra_data", adExtraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "ad_wap_stat", "stay_page", adId, 0, extJson);
        } else {
            reportLoadFinish(adId, logExtra, "load_break", 0);
        }
    }

    public void onLoadStart(long adId, String logExtra, String url) {
        // An empty url keeps the previous one.
        if (!TextUtils.isEmpty(url)) {
            loadUrl = url;
        }
        loadStartTime = SystemClock.elapsedRealtime();
        // Report load status
        if (mState == 1) {
            mState = 2;
            reportShowEvent("load_start", adId, logExtra);
        }
    }

    public boolean matchesPageUrl(WebView view, String url) {
        // A null view, an empty url or about:blank never matches.
        if (view == null || TextUtils.isEmpty(url) || "about:blank".equals(url)) {
            return false;
        }
        String targetUrl = UrlHelper.stripQuery(url);
        String baseUrl = UrlHelper.stripQuery(loadUrl);
        // With no recorded start url, the view's current url is used instead.
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = UrlHelper.stripQuery(view.getUrl());
        }
        return TextUtils.equals(targetUrl, baseUrl);
    }

    public void onResume() {
        resumeTime = SystemClock.elapsedRealtime();
    }
}
