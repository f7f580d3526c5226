/*
 * Gathers load and navigation statistics for a WebView page and reports them through the global
 * event listener. The WebView callbacks (onPageStarted, onPageFinished, onReceivedError,
 * onLinkClicked, countJump) fill in start and end times, error state, clicked links and a jump
 * count. The report methods turn that state into events and reset parts of it. It also holds
 * per-URL redirect rules and a cache of intercept-server answers, and both checks report their
 * outcome by throwing an exception. Access to the rules is synchronized on the helper, and access
 * to the cache is synchronized on the cache map.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.android.ad.util.NetworkUtils;
import com.ss.android.ad.util.UrlBuilder;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有与wap统计相关的逻辑放在这个类里, webview_track_key以参数的形式出现在广告落地页url中
 */

public class WapStatHelper {

    /**
     * URLs passed to onLinkClicked, in click order, emptied by reportJumpLinks whenever the list
     * is non-empty.
     */
    private List<String> links = new ArrayList<>();
    private String trackKey;
    private String landingUrl;
    /**
     * Maps exact URL strings to rules and stays null until the first putRedirectRule; it is read
     * and written only while holding this helper's monitor.
     */
    private Map<String, RedirectRule> redirectRules;

    /**
     * Number of loads accepted by countJump since the last reportJumpCount.
     */
    private int jumpCount;
    private boolean fileLoaded;

    private int progress;
    private boolean clickToRedirect;
    private Set<String> loadingUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Only set while null, so it holds the first URL started after construction or after the last
     * reportJumpLinks.
     */
    private String mUrl;
    /**
     * Time of the first qualifying main-frame start; 0 means none yet, and reportLoadResult then
     * reports nothing.
     */
    private long startTime;
    private boolean mFinished;
    private long mEndTime;
    private boolean receiveError;
    private int mErrorCode;
    private boolean adTracked = false;
    private boolean pageTracked = false;
    private String adLogExtra;

    public WapStatHelper() {

    }

    /**
     * Returns null for an empty URL, for a URL that fails to parse, or when the webview_track_key
     * parameter is absent.
     */
    public static String getTrackKeyFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String trackKey = null;
        try {
            trackKey = Uri.parse(url).getQueryParameter("webview_track_key");
        } catch (Exception ignored) {

        }
        return trackKey;
    }

    public void setTrackKey(String trackKey) {
        this.trackKey = trackKey;
    }

    void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * 点击广告打开一个URL之前检查, 命中拦截规则则抛出InterceptException, 不允许打开这一链接
     */
    void checkRedirect(final String url) throws InterceptException {
        // Uses the same monitor as the synchronized putRedirectRule. A URL that has a rule always
        // throws: code -1 with the rule's message when it intercepts, code 1 otherwise. A URL
        // without a rule returns normally.
        synchronized (this) {
            if (!TextUtils.isEmpty(url) && redirectRules != null && !redirectRules.isEmpty() && redirectRules.containsKey(url)) {
                RedirectRule rule = redirectRules.get(url);
                if (rule.intercept) {
                    throw new InterceptException(-1, rule.message);
                } else {
                    throw new InterceptException(1);
                }
            }
        }
    }


    /**
     * Marks the given extra object, or a new one when it is null, with is_ad_event and sends
     * stayTime as a stay_page event under the given label; the caller's JSONObject is changed in
     * place.
     */
    public void reportStayPage(Context context, long adId, long stayTime, String label,
                               JSONObject extraJson) {
        if (extraJson == null) {
            extraJson = new JSONObject();
        }
        try {
            extraJson.put("is_ad_event", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdWebViewBaseGlobalInfo.getEventListener().onEvent("umeng", label, "stay_page", stayTime, adId, extraJson);
    }

    public void reportJumpLinks(Context context, long adId, String logExtra) {
        // An empty list returns here, so mUrl is not reset in that case.
        if (links == null || links.isEmpty()) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(trackKey)) {
                JSONObject extraObj = new JSONObject();
                JSONArray linksArray = new JSONArray();
                // Set only if at least one non-empty link exists; otherwise no event is sent and
                // trackKey is kept for a later call.
                boolean report = false;
                for (String link : links) {
                    if (TextUtils.isEmpty(link)) {
                        continue;
                    }
                    report = true;

                    linksArray.put(link);
                }
                if (report) {
                    extraObj.put("track_key", trackKey);
                    extraObj.put("links", linksArray.toString());
                    if (!TextUtils.isEmpty(logExtra)) {
                        extraObj.put("log_extra", logExtra);
                    }
                    extraObj.put("is_ad_event", "1");
                    AdWebViewBaseGlobalInfo.getEventListener().onEvent("", "wap_stat",
                            "jump_links", adId, 0, extraObj);

                    // Cleared after a send, so a second report sends nothing until setTrackKey is
                    // called again.
                    trackKey = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after a send, a skipped send or an exception, so clicks on the next page start a
        // fresh list.
        mUrl = null;
        links.clear();
    }

    public void onReceivedError(WebView
                                        view, int errorCode, String description) {
        // Only the last error code is kept, and nothing in this class sets receiveError back to
        // false.
        receiveError = true;
        mErrorCode = errorCode;
    }

    public void reportLoadResult(WebView view, long adId, long groupId, String label,
                                 JSONObject value) {
        // A zero start time means onPageStarted never saw a qualifying main-frame start, so
        // nothing is reported.
        if (view == null || startTime == 0) {
            return;
        }
        String tag;
        // load_finish needs a finished page, no error and no redirect click before finishing;
        // below, an error turns the tag into load_fail.
        if (!clickToRedirect && mFinished && !receiveError) {
            tag = "load_finish";
        } else {
            AdWebViewBaseGlobalInfo.getLogger().d("WapStatHelper", "finish: " + mFinished
                    + " receiveError: " + receiveError + " clickToRedirect: " + clickToRedirect);
            tag = "load";
        }
        try {
            NetworkUtils.NetworkType networkType =
                    NetworkUtils.getNetworkType(view.getContext());

            // With no network the event is dropped entirely.
            if (networkType == NetworkUtils.NetworkType.NONE) {
                return;
            }
            if (value == null) {
                value = new JSONObject();
            }
            value.put("ac", NetworkUtils.getNetworkAccessType(networkType));
            long loadTime = 0;
            if (receiveError) {
                tag = "load_fail";
                int errorCode;
                // WebView error constants are mapped to the numbers sent as error, and any other
                // code is sent as 1; a failed load keeps loadTime at 0.
                switch (mErrorCode) {
                    case WebViewClient.ERROR_REDIRECT_LOOP:
                        errorCode = 21;
                        break;
                    case WebViewClient.ERROR_TIMEOUT:
                        errorCode = 2;
                        break;
                    case WebViewClient.ERROR_IO:
                        errorCode = 4;
                        break;
                    case WebViewClient.ERROR_CONNECT:
                        errorCode = 8;
                        break;
                    case WebViewClient.ERROR_HOST_LOOKUP:
                        errorCode = 11;
                        break;
                    default:
                        errorCode = 1;
                        break;
                }
                value.put("error", errorCode);

            } else {
                if (mEndTime <= 0) {
                    tag = "load";
                }
                // Without a recorded end time the load is measured up to the current moment.
                long endTime = mEndTime > 0 ? mEndTime : System.currentTimeMillis();
                loadTime = endTime - startTime;

                // For an ad (adId > 0) any time of at least 1 ms counts; otherwise loads under
                // 3000 ms on Wi-Fi or 5000 ms elsewhere are zeroed. Example: adId 0 on Wi-Fi at
                // 2500 ms becomes 0 and returns without an event, while 4000 ms is kept.
                long threshHoldWifi = adId > 0 ? 1 : 3000;
                long threshHoldNotWifi = adId > 0 ? 1 : 5000;
                if (networkType == NetworkUtils.NetworkType.WIFI) {
                    if (loadTime < threshHoldWifi) {
                        loadTime = 0;
                    }
                } else {
                    if (loadTime < threshHoldNotWifi) {
                        loadTime = 0;
                    }
                }
                // A zero time ends here without an event; a kept time is capped, so 120000 ms is
                // sent as 90000.
                if (loadTime > 0) {
                    // max 90 seconds
                    loadTime = Math.min(loadTime, 90 * 1000);
                    value.put("load_time", loadTime);
                } else {
                    return;
                }
            }
            value.put("item_id", 0);
            value.put("aggr_type", 0);
            JSONObject extra = new JSONObject();
            // load_time is repeated inside ad_extra_data, which is sent as a JSON string; it is 0
            // for load_fail.
            extra.putOpt("load_time", loadTime);
            extra.putOpt("preload", 0);

            value.putOpt("ad_extra_data", extra.toString());
            value.put("is_ad_event", "1");

            AdWebViewBaseGlobalInfo.getEventListener().onEvent("umeng", label,
                    tag, adId, groupId, value);
            AdWebViewBaseGlobalInfo.getLogger().d("WapStatHelper", "tag: " + label + " load_time: " + value.get
                    ("load_time"));
        } catch (Exception e) {

        }
    }

    public void onPageStarted(WebView view, String url, boolean isMainFrame, String oldUrl) {
        // mUrl takes the first non-empty URL even for subframes or about URLs, before the filters
        // below apply.
        if (view != null && !TextUtils.isEmpty(url) && mUrl == null) {
            mUrl = url;
        }
        // Only a main-frame, non-about load for which UrlBuilder.isSameUrl(oldUrl, url) holds can
        // set the start time.
        if (view == null || TextUtils.isEmpty(url) || UrlHelper.isAboutUrl(url) || !isMainFrame
                || !UrlBuilder.isSameUrl(oldUrl, url)) {
            return;
        }
        // Set only once; nothing in this class sets it back to 0, so later starts do not move it.
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
            AdWebViewBaseGlobalInfo.getLogger().d("WapStatHelper", "pageStarted");
        }
    }

    public void reportJumpCount(Context context, long adId, String logExtra) {
        // Only ads report, and only when more than one load was counted; the value sent is
        // jumpCount - 1, so 3 counted loads send 2. The counter resets in every case.
        if (adId > 0) {
            if (jumpCount > 1) {

                JSONObject extra = new JSONObject();
                try {
                    extra.put("log_extra", logExtra);
                    extra.put("is_ad_event", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdWebViewBaseGlobalInfo.getEventListener().onEvent("wap_stat",
                        "jump_count", null, adId, jumpCount - 1,
                        extra);
            }
        }
        jumpCount = 0;
    }

    public void countJump(WebView view, String url, boolean isMainFrame) {
        if (!TextUtils.isEmpty(url) && url.equals(view.getUrl()) && !url.equals("about:blank")) {
            if (url.startsWith("file://") && !fileLoaded) {
                fileLoaded = true;
            } else if (url.startsWith("file://") && fileLoaded) {
                return;
            }
            jumpCount++;
        }
    }

    boolean isPageTracked() {
        return pageTracked;
    }

    /**
     * Empty URLs are ignored, and a later rule for the same URL replaces the earlier one.
     */
    synchronized void putRedirectRule(String url, boolean intercept, String content) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (redirectRules == null) {
            redirectRules = new HashMap<>();
        }
        redirectRules.put(url, new RedirectRule(intercept, content));
    }

    public void onPageFinished(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The first finish fixes mEndTime. A redirect click before that leaves it unset, so
        // reportLoadResult measures up to report time and uses the load tag.
        if (!clickToRedirect && !mFinished) {
            mEndTime = System.currentTimeMillis();
            mFinished = true;
            AdWebViewBaseGlobalInfo.getLogger().d("WapStatHelper", "pageFinished");
        }
        loadingUrls.remove(url);
    }

    public void onProgressChanged(int newProgress) {
        progress = newProgress;
    }

    public void onLinkClicked(WebView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        links.add(url);
        // True when the click leaves the original URL before the page has finished; each click
        // recomputes it.
        clickToRedirect =
                !TextUtils.isEmpty(view.getOriginalUrl()) && !view.getOriginalUrl().equals(url) && !mFinished;
        AdWebViewBaseGlobalInfo.getLogger().d("WapStatHelper",
                "click to redirect: " + clickToRedirect);
    }

    void setPageTracked(boolean pageTracked) {
        this.pageTracked = pageTracked;
    }

    void setAdInfo(boolean adTracked, String logExtra) {
        this.adTracked = adTracked;
        this.adLogExtra = logExtra;
    }

    public static class RedirectRule {

        public final boolean intercept;
        public final String message;

        public RedirectRule(boolean intercept, String message) {
            this.intercept = intercept;
            this.message = message;
        }
    }

    /**
     * Maps a URL to {"1" or "0", interceptUrl} and is guarded by its own monitor rather than the
     * helper's.
     */
    private final java.util.Map<String, String[]> checkedPages = new java.util.HashMap<>();
    /**
     * volatile, so a flag set on one thread is seen by reads on another without locking.
     */
    private volatile boolean accessingServer;
    private String pageUrlBeforeAccessServer;

    /**
     * Remembers the intercept server's answer for a page; interceptUrl may be empty.
     */
    public void addPageUrl(String url, boolean needIntercept, String interceptUrl) {
        synchronized (checkedPages) {
            checkedPages.put(url, new String[]{needIntercept ? "1" : "0", interceptUrl});
        }
    }

    /**
     * A page the server already answered for ends the check with that answer; an unknown page
     * returns normally.
     */
    public void checkCurrentPageInCache(String url) throws StopCheckException {
        String[] answer;
        synchronized (checkedPages) {
            answer = checkedPages.get(url);
        }
        if (answer == null) {
            return;
        }
        // Known pages always throw: code -1 carrying the intercept URL when interception was
        // answered, code 0 otherwise.
        if ("1".equals(answer[0])) {
            throw new StopCheckException(-1, answer[1]);
        }
        throw new StopCheckException(0);
    }

    public boolean isAccessingServer() {
        return accessingServer;
    }

    public void setAccessingServer(boolean accessingServer) {
        this.accessingServer = accessingServer;
    }

    public void setPageUrlBeforeAccessServer(String url) {
        pageUrlBeforeAccessServer = url;
    }

    public String getPageUrlBeforeAccessServer() {
        return pageUrlBeforeAccessServer;
    }
}
