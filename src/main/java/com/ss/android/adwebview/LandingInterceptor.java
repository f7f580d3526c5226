/*
 * Decides how an ad landing page's WebView treats a navigation: let it through, stop it as a risky
 * URL, or hold it while a server check runs. handleIntercept calls dispatchIntercept, and each
 * path through the checks ends by throwing an InterceptException. handleIntercept switches on that
 * code and posts numbered messages, some delayed by HopSettings timeouts, to the lpDelegate
 * Handler. Host white lists and timeouts come from the SDK settings, and a flags bit field selects
 * precheck, async, preload and skip behaviour. asyncCheckIntercept posts a server query through
 * the app info, records the verdict in the WapStatHelper and, when told to intercept, posts
 * messages to the same Handler.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lorsavia.liteinternational.R;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.adlpwebview.util.UrlHelper;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.setting.DownloadSettings;
import com.ss.android.adwebview.base.setting.WebViewSettings;
import com.ss.android.adwebview.hop.HopSettings;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LandingInterceptor {

    //查找是否在安全域名白名单
    public static boolean isSafeDomainUrl(String url) {
        // A null or empty host yields false without consulting the white list.
        String host = UrlHelper.getHost(url);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return isSafeDomainHost(host);
    }

    public static boolean isSafeDomainHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Matching is exact or by subdomain suffix, as done in matchesHost.
        return matchesHost(host, AdWebViewSdk.getInstance().getSetting(WebViewSettings.class).getSafeDomainList());
    }

    public static boolean isUserAgentListed(String userAgent) {
        List<String> list = AdWebViewSdk.getInstance().getSetting(DownloadSettings.class).getDownloadWhiteList();
        // The test is reversed from a plain lookup: it returns true when any list entry contains
        // the argument as a substring. For example, the entry "Foo/1.0 Bar" matches the argument
        // "Bar". An empty argument therefore matches whenever the list has at least one entry.
        for (String ua : list) {
            if (ua.contains(userAgent)) {
                return true;
            }
        }
        return false;
    }

    //域名既不在安全白名单、也不是拦截页时视为风险url
    private static void checkNavigation(int flags, String url) throws InterceptException {
        // An empty URL is exempt, and handleIntercept maps this code to returning false without
        // posting messages.
        if (TextUtils.isEmpty(url)) {
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        }
        HopSettings settings = AdWebViewSdk.getInstance().getSetting(HopSettings.class);
        // This returns normally only when the precheck bit (1) is clear and the emergency white
        // list is disabled. In every other case this method throws, so dispatchIntercept goes no
        // further.
        if (!hasFlagPrecheck(flags) && !settings.isEmergencyWhiteListEnabled()) {
            return;
        }
        String emergencyPageUrl = settings.getEmergencyInterceptPageUrl();
        // A URL is risky when its host is outside the normal white list and it does not start with
        // the emergency intercept page. With list [example.com], host a.example.com passes and
        // yields exemption. An empty emergency URL never counts as the intercept page.
        if (!matchesHost(Uri.parse(url).getHost(), settings.getNormalWhiteList())
                && (TextUtils.isEmpty(emergencyPageUrl) || !url.startsWith(emergencyPageUrl))) {
            throw new InterceptException(InterceptException.CODE_DANGER);
        }
        // Allowed URLs end here as well, so while precheck is active no server check is started.
        throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
    }

    /**
     * @see #handleIntercept(Context, WebView, long, String, int, String, Handler, WapStatHelper)
     */
    private static void dispatchIntercept(
            final long adid,
            final String logExtra,
            final WebView webView,
            int flags,
            final String url,
            final Handler lpDelegate,
            final WapStatHelper wapStatHelper
            ) throws InterceptException {

        // This repeats the guard in handleIntercept; failing either condition exempts the
        // navigation.
        if (adid <= 0 || wapStatHelper == null) {
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        }
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // A null result or UNKNOWN_TYPE (target unknown) makes the navigation exempt before any
        // white-list check. webView must be non-null here.
        if (hitTestResult == null || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        }

        // This either returns (precheck off and emergency list disabled) or ends the dispatch with
        // DANGER or EXEMPTION.
        checkNavigation(flags, url);

        // Bit 8 skips the server check and lets the navigation proceed.
        boolean checkInNetwork = hasFlagSkipIntercept(flags);
        if (checkInNetwork) {
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        }
        // This throws exemption for a white-listed host; otherwise it returns whether the async
        // bit (2) is set.
        boolean precheckInAsync = checkAndNotify(flags, url, wapStatHelper);
        if (!precheckInAsync) {
            // For STOP_PRECHECK, handleIntercept posts 1001 at once and 1002 after the
            // loading-page max duration.
            throw new InterceptException(InterceptException.CODE_STOP_PRECHECK);
        }
        // This records the URL the WebView currently shows, not the navigation target.
        wapStatHelper.setLandingUrl(webView.getUrl());

        boolean preload = hasFlagPreload(flags);
        // Both branches start the same server check and differ only in the code. With preload (bit
        // 4) the result is exemption, so navigation proceeds. Otherwise ASYNC_INTERCEPT makes
        // handleIntercept post 1003 and schedule 1001 and 1002.
        if (preload) {
            asyncCheckIntercept(adid, logExtra, url, lpDelegate, wapStatHelper);
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        } else {
            asyncCheckIntercept(adid, logExtra, url, lpDelegate, wapStatHelper);
            throw new InterceptException(InterceptException.CODE_ASYNC_INTERCEPT);
        }
    }

    private static void asyncCheckIntercept(final long adid, final String logExtra, final String url, final Handler lpDelegate, final WapStatHelper wapStatHelper) {
        // The page-tracked flag allows one check at a time per WapStatHelper. It is set before
        // posting and cleared in the Runnable's finally block, so a call made while a request is
        // outstanding returns without reporting anything.
        if (TextUtils.isEmpty(url)
                || wapStatHelper == null
                || wapStatHelper.isPageTracked()) {
            return;
        }
        wapStatHelper.setPageTracked(true);
        // jumpplus is reported once per started check, before the request is made.
        reportJumpPlus(adid, logExtra);
        AdWebViewBaseGlobalInfo.getAppInfo().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Time is measured around the blocking request, and a reply slower than
                    // getServerResponseTimeout is discarded as a failure. For example, with a
                    // timeout of 1500 a 1600 ms reply reports check_fail even if the body says
                    // intercept.
                    long t = System.currentTimeMillis();
                    Map<String, String> params = new HashMap<>();
                    params.put("url", url);
                    String json = AdWebViewBaseGlobalInfo.getNetworkClient().request("GET", "/inspect/intercept/", params);
                    HopSettings settings = AdWebViewSdk.getInstance().getSetting(HopSettings.class);
                    if (System.currentTimeMillis() - t > settings.getServerResponseTimeout() || TextUtils.isEmpty(json)) {
                        reportCheckFail();
                        return;
                    }
                    JSONObject resp = new JSONObject(json);
                    // Only the message "success" is trusted; any other message reports failure. A
                    // success without a usable data object is ignored without a report.
                    if ("success".equals(resp.optString("message"))) {
                        if (resp.has("data")) {
                            JSONObject data = resp.optJSONObject("data");
                            if (data != null) {
                                boolean interceptFlag = data.optBoolean("is_intercept");
                                String interceptUrl = data.optString("intercept_url");
                                // The verdict is stored for this URL whether or not it intercepts,
                                // and a missing is_intercept reads as false.
                                wapStatHelper.putRedirectRule(url, interceptFlag, interceptUrl);
                                if (interceptFlag) {
                                    // When intercept_url is missing, optString gives "", so the
                                    // emergency page is used instead; that page may itself be
                                    // empty.
                                    if (TextUtils.isEmpty(interceptUrl)) {
                                        interceptUrl = settings.getEmergencyInterceptPageUrl();
                                    }
                                    // This posts 1005 with the page to show, cancels pending 1001
                                    // and 1004, and then schedules 1004 with the original URL
                                    // after another response timeout. lpDelegate must be non-null
                                    // on this path.
                                    sendMessage(lpDelegate, interceptUrl, 1005);
                                    lpDelegate.removeMessages(1001);
                                    lpDelegate.removeMessages(1004);
                                    sendMessageDelayed(lpDelegate, url, 1004, settings.getServerResponseTimeout());
                                }
                            }
                        }
                    } else {
                        reportCheckFail();
                    }
                } catch (Exception e) {
                    // Any exception, such as a parse error on a body that is not JSON, is reported
                    // as a check failure.
                    e.printStackTrace();
                    reportCheckFail();
                } finally {
                    // The flag is cleared on every exit, including the early timeout return, so
                    // later navigations can start a new check.
                    wapStatHelper.setPageTracked(false);
                }
            }

            private void reportCheckFail() {
                JSONObject labelObj = new JSONObject();
                try {
                    labelObj.put("refer", "landing_page");
                    labelObj.put("log_extra", logExtra);
                    labelObj.put("is_ad_event", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The labels match reportJumpPlus, but the event name is check_fail.
                AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "landing_ad", "check_fail", adid, 0, labelObj);
            }
        });
    }

    public static void sendMessage(Handler handler, String url, int which) {
        // The message is sent immediately, and any queued message with the same what is dropped
        // first.
        sendMessageDelayed(handler, url, which, 0);
    }

    public static void sendMessageDelayed(Handler handler, String url, int which, long delay) {
        // removeMessages drops every queued message with this what, so a new schedule replaces an
        // earlier one; for example, scheduling 1004 twice leaves only the later one. handler must
        // be non-null.
        handler.removeMessages(which);
        handler.sendMessageDelayed(handler.obtainMessage(which, url), delay);
    }

    //匹配普通白名单
    private static boolean checkAndNotify(int flags, String url, WapStatHelper wapStatHelper) throws InterceptException {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        HopSettings settings = AdWebViewSdk.getInstance().getSetting(HopSettings.class);
        // White-listed hosts are exempt before any redirect bookkeeping is done.
        if (matchesHost(host, settings.getNormalWhiteList())) {
            throw new InterceptException(InterceptException.CODE_EXEMPTION_CONDITION);
        }
        if (wapStatHelper != null) {
            // The redirect check runs for every URL outside the white list, whether or not the
            // async bit is set.
            wapStatHelper.checkRedirect(url);
        }
        return hasFlagAsync(flags);
    }

    /**
     * 处理跳转拦截逻辑
     *
     * @return 是否中断导航
     */
    public static boolean handleIntercept(Context context, WebView webView, long adid, String logExtra, int flags, String url, Handler lpDelegate, WapStatHelper wapStatHelper) {
        HopSettings settings = AdWebViewSdk.getInstance().getSetting(HopSettings.class);
        // Without a positive ad id, with hop interception disabled, or with no WapStatHelper, the
        // navigation is never stopped and no messages are sent.
        if (adid <= 0L || !settings.isHopInterceptEnabled() || wapStatHelper == null) {
            return false;
        }
        try {
            dispatchIntercept(adid, logExtra, webView, flags, url, lpDelegate, wapStatHelper);
        } catch (InterceptException e) {
            switch (e.getCode()) {
                // DANGER is the only code that makes this method return true and stop the
                // navigation.
                case InterceptException.CODE_DANGER:
                    sendMessage(lpDelegate, url, 1003);
                    // checkNavigation throws DANGER without a URL, so here the emergency page is
                    // normally used.
                    String redirectUrl = e.getInterceptUrl();
                    if (TextUtils.isEmpty(redirectUrl)) {
                        redirectUrl = settings.getEmergencyInterceptPageUrl();
                    }
                    // When there is a page to show, 1005 carries it now and 1004 follows with the
                    // original URL after the response timeout. When there is none, 1004 is sent at
                    // once and a toast hint is shown.
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        sendMessage(lpDelegate, redirectUrl, 1005);
                        sendMessageDelayed(lpDelegate, url, 1004, settings.getServerResponseTimeout());
                    } else {
                        sendMessage(lpDelegate, url, 1004);
                        ToastUtils.showResource(context, R.string.adlp_hop_intercept_hint);
                    }
                    return true;
                case InterceptException.CODE_STOP_PRECHECK:
                    sendMessage(lpDelegate, url, 1001);
                    sendMessageDelayed(lpDelegate, url, 1002, settings.getLoadingPageMaxDuration());
                    break;
                case InterceptException.CODE_ASYNC_INTERCEPT:
                    sendMessage(lpDelegate, url, 1003);
                    sendMessageDelayed(lpDelegate, url, 1001, settings.getServerResponseTimeout());
                    // 1002 is offset by the timeout so that it fires the loading-page max duration
                    // after 1001. For example, a timeout of 2000 and a max duration of 5000 put
                    // 1001 at 2000 ms and 1002 at 7000 ms.
                    sendMessageDelayed(lpDelegate, url, 1002, settings.getServerResponseTimeout() + settings.getLoadingPageMaxDuration());
                    break;
                // EXEMPTION and any code not listed let the navigation proceed without messages.
                default:
                    return false;
            }
        }
        return false;
    }

    public static boolean matchesHost(String host, Collection<String> keys) {
        if (TextUtils.isEmpty(host) || keys == null || keys.isEmpty()) {
            return false;
        }
        for (String key : keys) {
            // A key matches the same host or any subdomain of it, and the comparison is
            // case-sensitive. For example, example.com matches a.example.com but not
            // badexample.com, because the suffix must include the dot.
            if (TextUtils.equals(host, key) || host.endsWith("." + key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag bits are 1 precheck, 2 async, 4 preload and 8 skip, and they combine; for example,
     * flags 6 sets async and preload.
     */
    public static boolean hasFlagPrecheck(int flags) {
        return (flags & 1) != 0;
    }

    public static boolean hasFlagAsync(int flags) {
        return (flags & 2) != 0;
    }

    public static boolean hasFlagPreload(int flags) {
        return (flags & 4) != 0;
    }

    public static boolean hasFlagSkipIntercept(int flags) {
        return (flags & 8) != 0;
    }

    public static void reportJumpPlus(long adid, String logExtra) {
        JSONObject labelObj = new JSONObject();
        try {
            labelObj.put("refer", "landing_page");
            labelObj.put("log_extra", logExtra);
            labelObj.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is still sent if a label put fails, carrying whatever labels were added before
        // the failure.
        AdWebViewBaseGlobalInfo.getEventLogger().onEvent("umeng", "landing_ad", "jumpplus", adid, 0, labelObj);
    }
}
