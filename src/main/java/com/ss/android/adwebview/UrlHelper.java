/*
 * Decides whether a URL in an ad web view belongs to a safe host, whether its scheme may jump or
 * must be intercepted, and whether an ad landing-page hop should be intercepted.
 * shouldInterceptAdHop drives checkCurrentLoadingUrl, which ends every path by throwing a
 * StopCheckException with status 0, 1, 2 or -1. shouldInterceptAdHop turns that status into
 * handler messages, with what codes 1 to 5 and delays taken from the hop settings. A server check
 * runs on the shared executor and posts its own messages when it decides to intercept. The static
 * host and scheme sets are filled lazily from settings and then reused; WapStatHelper's accessing
 * flag keeps one server request in flight per helper.
 */
package com.ss.android.adwebview;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.ss.android.ad.util.UrlUtils2;
import com.ss.android.ad.utils.ToastUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class UrlHelper {
    /**
     * Built-in safe domains; isValidHost checks them before the settings list, and they seed the
     * normal hop allow set.
     */
    private static final List<String> LOCAL_SAFE_DOMAIN_LIST =
            Arrays.asList(AdWebViewConstants.LOCAL_SAFE_DOMAIN_LIST);

    /**
     * Built-in schemes that always belong to the allowed scheme set, whatever the auto-jump
     * settings say.
     */
    private static final List<String> LOCAL_SCHEME_LIST =
            Arrays.asList("sslocal", "snssdk", "localsdk");

    /**
     * Seed for the emergency hop allow set; settings entries are added to it later.
     */
    private static final List<String> LOCAL_HOP_EMERGENCY_ALLOW_DOMAIN_LIST =
            Arrays.asList(AdWebViewConstants.LOCAL_HOP_EMERGENCY_ALLOW_DOMAIN_LIST);

    /**
     * Built on first use from LOCAL_SCHEME_LIST plus the auto-jump allow list and never rebuilt,
     * so later settings changes are not picked up.
     */
    private static Set<String> mAllowedSchemeSet;
    /**
     * Built once from the click-jump intercept list; lookups lower-case the scheme, while the
     * entries are compared as stored.
     */
    private static Set<String> mInterceptedSchemeSet;
    /**
     * Fetched again from settings while it is null or empty, so an empty settings list is asked
     * for on every host check.
     */
    private static List<String> mDynamicHostList;

    private static Set<String> sAllowedHopHostSetForNormal;
    private static Set<String> sAllowedHopHostSetForEmergency;

    /**
     * Only URLs accepted by UrlUtils2.isHttpUrl are checked; a missing host or any parse error
     * gives false rather than throwing.
     */
    public static boolean isValidHostByUrl(String url) {
        if (!UrlUtils2.isHttpUrl(url)) {
            return false;
        }
        boolean valid;
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (host == null) {
                return false;
            }

            valid = isValidHost(host);
        } catch (final Throwable ignored) {
            return false;
        }
        return valid;
    }

    public static boolean isValidHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        // The built-in list is tried first, so a host found there never triggers a settings
        // lookup.
        return (checkHost(host, LOCAL_SAFE_DOMAIN_LIST) || checkHost(host, getDynamicHostList()));
    }

    private static List<String> getDynamicHostList() {
        if (mDynamicHostList == null || mDynamicHostList.isEmpty()) {
            mDynamicHostList = AdWebViewBaseGlobalInfo.getWebViewSettings()
                    .getSafeDomainList();
        }
        return mDynamicHostList;
    }


    /**
     * Matches a host equal to an entry or a subdomain of it: with entry "example.com",
     * "a.example.com" passes but "badexample.com" fails because of the leading dot. An empty host,
     * a null collection or an empty collection gives false.
     */
    private static boolean checkHost(String host, Collection<String> set) {
        if (TextUtils.isEmpty(host) || set == null || set.isEmpty()) {
            return false;
        }
        for (String w : set) {
            if (TextUtils.equals(host, w)
                    || host.endsWith("." + w)) {
                return true;
            }
        }
        return false;
    }

    static boolean isCurrentSchemeAllowed(String url, String scheme) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(url);
            scheme = uri.getScheme();
        }

        // The set is built from settings on the first call only.
        if (mAllowedSchemeSet == null) {
            mAllowedSchemeSet = new HashSet<>();
            mAllowedSchemeSet.addAll(LOCAL_SCHEME_LIST);
            mAllowedSchemeSet.addAll(AdWebViewBaseGlobalInfo
                    .getJumpSettings().getAutoJumpAllowList());
        }

        String currentScheme = scheme.toLowerCase();
        for (String allowedScheme : mAllowedSchemeSet) {
            if (TextUtils.isEmpty(allowedScheme)) {
                continue;
            }
            if (TextUtils.equals(currentScheme, allowedScheme) || url.startsWith(allowedScheme)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for a non-empty scheme whose lower-cased form is in the set built from the
     * click-jump intercept list.
     */
    static boolean isCurrentSchemeIntercepted(String scheme) {
        if (mInterceptedSchemeSet == null) {
            mInterceptedSchemeSet = new HashSet<>();
            mInterceptedSchemeSet.addAll(AdWebViewBaseGlobalInfo
                    .getJumpSettings().getClickJumpInterceptList());
        }
        return !TextUtils.isEmpty(scheme)
                && mInterceptedSchemeSet.contains(scheme.toLowerCase());
    }

    /**
     * Returns true only for status -1, which blocks the load; statuses 1 and 2 schedule messages
     * and return false, and status 0 does nothing. For status 2 with a server timeout of 1000 and
     * a loading-page maximum of 3000, what 3 goes out at once, 1 at 1000 ms and 2 at 4000 ms.
     */
    public static boolean shouldInterceptAdHop(Context context, WebView webView, long adId,
                                               String logExtra, int url_type, String url,
                                               @NonNull Handler handler, WapStatHelper wapStatHelper) {
        // A non-positive ad id or a disabled hop-intercept setting skips every check and every
        // message.
        if (adId <= 0 || !AdWebViewGlobalInfo.getHopSettings().isEnableAdLandingPageHopIntercept()) {
            return false;
        }

        if (wapStatHelper == null) {
            return false;
        }

        try {
            // This call throws on every path, so the catch block is where the outcome is handled.
            checkCurrentLoadingUrl(adId, logExtra, webView, url_type, url, handler, wapStatHelper);
        } catch (StopCheckException e) {
            // the intercept status decides which handler messages get scheduled
            switch (e.getInterceptStatus()) {
                case -1:
                    sendMessage(handler, url, 3);
                    String interceptPageUrl;
                    // A server-supplied intercept page wins; otherwise the emergency page from
                    // settings is used.
                    if (TextUtils.isEmpty(e.getInterceptUrl())) {
                        interceptPageUrl = AdWebViewGlobalInfo.getHopSettings().getEmergencyInterceptPageUrl();
                    } else {
                        interceptPageUrl = e.getInterceptUrl();
                    }
                    // With a page, what 5 shows it and what 4 follows after the server timeout;
                    // without one, what 4 goes out at once and the user sees a toast.
                    if (!TextUtils.isEmpty(interceptPageUrl)) {
                        sendMessage(handler, interceptPageUrl, 5);
                        sendMessageDelayed(handler, url, 4, AdWebViewGlobalInfo.getHopSettings().getServerResponseTimeout());
                    } else {
                        sendMessage(handler, url, 4);
                        ToastUtils.showToast(context, R.string.webview_sdk_hop_intercept_hint);
                    }
                    return true;
                case 1:
                    sendMessage(handler, url, 1);
                    sendMessageDelayed(handler, url, 2, AdWebViewGlobalInfo.getHopSettings().getLoadingPageMaxDuration());
                    break;
                case 2:
                    sendMessage(handler, url, 3);
                    sendMessageDelayed(handler, url, 1, AdWebViewGlobalInfo.getHopSettings().getServerResponseTimeout());
                    sendMessageDelayed(handler, url, 2, AdWebViewGlobalInfo.getHopSettings().getServerResponseTimeout() + AdWebViewGlobalInfo.getHopSettings().getLoadingPageMaxDuration());
                    break;
                default:
                    break;
            }
        }
        return false;
    }


    /**
     * The order matters: the emergency check runs before the allow-jump flag, so an active
     * emergency mode overrides bit 8. A hit test of UNKNOWN_TYPE means no known target was hit,
     * and such loads get status 0.
     */
    private static void checkCurrentLoadingUrl(long adId, String logExtra, WebView webView, int url_type,
                                               final String url, @NonNull Handler handler,
                                               WapStatHelper wapStatHelper)
            throws StopCheckException {
        if (adId <= 0) {
            throw new StopCheckException(0);
        }
        if (wapStatHelper == null) {
            throw new StopCheckException(0);
        }

        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null || result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
            throw new StopCheckException(0);
        }

        checkAllowHopInEmergency(url_type, url);

        if (isAllowJump(url_type)) {
            throw new StopCheckException(0);
        }

        // A URL that does not require server access yields status 1; an allow-listed host has
        // already thrown 0 inside the call.
        if (!shouldAccessServerForIntercept(url_type, url, wapStatHelper)) {
            throw new StopCheckException(1);
        }

        // Saves the current page URL before the request starts.
        wapStatHelper.setPageUrlBeforeAccessServer(webView.getUrl());

        // With the async bit, the request starts but the status is 0, so no fallback messages are
        // queued and only a server answer posts what 5 and 4.
        if (isAllowAsyncAccess(url_type)) {
            executeAccessServerForIntercept(adId, logExtra, url, handler, wapStatHelper);
            throw new StopCheckException(0);
        }

        executeAccessServerForIntercept(adId, logExtra, url, handler, wapStatHelper);
        // Without the async bit, status 2 queues fallback messages in case the server does not
        // answer in time.
        throw new StopCheckException(2);
    }


    /**
     * Returns normally only when emergency mode is off, which happens when neither url-type bit 1
     * nor the settings flag is set. When it is on, an allowed host or the emergency page itself
     * gives status 0, and anything else gives -1.
     */
    private static void checkAllowHopInEmergency(int urlType, String url) throws StopCheckException {
        if (TextUtils.isEmpty(url)) {
            throw new StopCheckException(0);
        }

        if (sAllowedHopHostSetForEmergency == null) {
            sAllowedHopHostSetForEmergency = new HashSet<>();
            sAllowedHopHostSetForEmergency.addAll(LOCAL_HOP_EMERGENCY_ALLOW_DOMAIN_LIST);
        }

        if (isEnableEmergencyWhiteList(urlType) || AdWebViewGlobalInfo.getHopSettings().shouldEnableEmergencyWhiteList()) {
            String host = Uri.parse(url).getHost();
            // Settings entries are added on every emergency check; being a set, it ignores
            // repeats.
            sAllowedHopHostSetForEmergency.addAll(jsonArrayToList(AdWebViewGlobalInfo
                    .getHopSettings().getAdHopInterceptWhiteListForEmergency()));

            String emergencyPageUrl = AdWebViewGlobalInfo.getHopSettings().getEmergencyInterceptPageUrl();
            if (checkHost(host, sAllowedHopHostSetForEmergency)
                    || (!TextUtils.isEmpty(emergencyPageUrl) && url.startsWith(emergencyPageUrl))) {
                throw new StopCheckException(0);
            }

            throw new StopCheckException(-1);
        }
    }

    /**
     * Throws status 0 for an allowed host. Otherwise it refreshes the helper's page cache and
     * returns whether url-type bit 2 asks for a server check. An empty URL returns false, which
     * leads to status 1.
     */
    private static boolean shouldAccessServerForIntercept(int urlType,
                                                          final String url,
                                                          WapStatHelper wapStatHelper) throws StopCheckException {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Built once from the built-in safe domains plus the normal hop white list in settings.
        if (sAllowedHopHostSetForNormal == null) {
            sAllowedHopHostSetForNormal = new HashSet<>();
            sAllowedHopHostSetForNormal.addAll(LOCAL_SAFE_DOMAIN_LIST);
            sAllowedHopHostSetForNormal.addAll(jsonArrayToList(AdWebViewGlobalInfo
                    .getHopSettings().getAdHopInterceptWhiteListForNormal()));
        }

        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (checkHost(host, sAllowedHopHostSetForNormal)) {
            throw new StopCheckException(0);
        }

        if (wapStatHelper != null) {
            wapStatHelper.checkCurrentPageInCache(url);
        }

        return (isRequiredAccessServerForIntercept(urlType));
    }

    /**
     * Starts at most one request per helper, because the accessing flag is set before submitting
     * and cleared in finally. A non-empty URL and a helper are required; otherwise nothing is sent
     * and no event is logged.
     */
    private static void executeAccessServerForIntercept(final long adId,
                                                        final String logExtra,
                                                        final String url,
                                                        @NonNull final Handler handler,
                                                        final WapStatHelper wapStatHelper) {
        if (!TextUtils.isEmpty(url) && wapStatHelper != null && !wapStatHelper.isAccessingServer()) {
            wapStatHelper.setAccessingServer(true);
            sendJumpPlusEvent(adId, logExtra);
            AdWebViewBaseGlobalInfo.getAppInfo().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Despite its name, this holds the start time; elapsed time is computed
                        // after the blocking call returns.
                        long responseTimeSpent = System.currentTimeMillis();
                        Map<String, String> params = new HashMap<>();
                        params.put("url", url);
                        String response = AdWebViewBaseGlobalInfo.getWebViewNetwork().execute("GET", "/inspect/intercept/", params);
                        long responseTimeout = AdWebViewGlobalInfo.getHopSettings().getServerResponseTimeout();
                        // Lateness is only measured, never used to cancel: with a timeout of 1500
                        // and a call lasting 2000 ms, the response is dropped and check_fail is
                        // logged.
                        if (System.currentTimeMillis() - responseTimeSpent > responseTimeout || TextUtils.isEmpty(response)) {
                            sendCheckFailEvent();
                            return;
                        }

                        JSONObject result = new JSONObject(response);
                        // A message other than "success" logs check_fail, while a success without
                        // a usable data object is ignored silently.
                        if ("success".equals(result.optString("message"))) {
                            if (result.has("data")) {
                                JSONObject data = result.optJSONObject("data");
                                if (data != null) {
                                    boolean needIntercept = data.optBoolean("is_intercept");
                                    String interceptPageUrl = data.optString("intercept_url");
                                    // Every answer is recorded in the helper, whether or not it
                                    // intercepts.
                                    wapStatHelper.addPageUrl(url, needIntercept, interceptPageUrl);
                                    // A non-intercepting answer posts nothing, so fallback
                                    // messages already queued for status 2 still fire.
                                    if (needIntercept) {
                                        String interceptUrl;
                                        if (TextUtils.isEmpty(interceptPageUrl)) {
                                            interceptUrl = AdWebViewGlobalInfo.getHopSettings().getEmergencyInterceptPageUrl();
                                        } else {
                                            interceptUrl = interceptPageUrl;
                                        }
                                        sendMessage(handler, interceptUrl, 5);
                                        // Clears the queued what 1 and 4 so the old timers cannot
                                        // fire before the intercept page; what 4 is then queued
                                        // again one server timeout later.
                                        handler.removeMessages(1);
                                        handler.removeMessages(4);
                                        sendMessageDelayed(handler, url, 4, AdWebViewGlobalInfo.getHopSettings().getServerResponseTimeout());
                                    }
                                }
                            }
                        } else {
                            sendCheckFailEvent();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        sendCheckFailEvent();
                    } finally {
                        // Runs on every outcome, including early returns, so the next hop can
                        // start a new request.
                        wapStatHelper.setAccessingServer(false);
                    }
                }

                // Uses the same extra fields as the jumpplus event, but with the label check_fail.
                private void sendCheckFailEvent() {
                    JSONObject extraObject = new JSONObject();
                    try {
                        extraObject.put("refer", "landing_page");
                        extraObject.put("log_extra", logExtra);
                        extraObject.put("is_ad_event", 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AdWebViewBaseGlobalInfo.getEventListener().onEvent("umeng", "landing_ad", "check_fail", adId, 0L, extraObject);
                }

            });
        }
    }


    /**
     * Logged once for each server request actually started, before the request runs.
     */
    private static void sendJumpPlusEvent(long adId, String logExtra) {
        JSONObject extraObject = new JSONObject();
        try {
            extraObject.put("refer", "landing_page");
            extraObject.put("log_extra", logExtra);
            extraObject.put("is_ad_event", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdWebViewBaseGlobalInfo.getEventListener().onEvent("umeng", "landing_ad", "jumpplus", adId, 0L, extraObject);
    }


    private static void sendMessage(@NonNull Handler handler, String url, int what) {
        sendMessageDelayed(handler, url, what, 0);
    }

    /**
     * Removing first means only the newest message for each what code sent through here stays
     * queued.
     */
    private static void sendMessageDelayed(@NonNull Handler handler, String url, int what, long delay) {
        handler.removeMessages(what);
        handler.sendMessageDelayed(handler.obtainMessage(what, url), delay);
    }

    @NonNull
    private static <E> List<E> jsonArrayToList(JSONArray array) {
        if (array == null) {
            return Collections.emptyList();
        }

        int len = array.length();
        List<E> list = new ArrayList<>(len);

        for (int i = 0; i < len; i++) {
            Object object = null;
            try {
                //noinspection unchecked
                object = (E) array.get(i);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            if (object != null) {
                //noinspection unchecked
                list.add((E) object);
            }

        }

        return list;
    }

    // url type bit flags
    private static boolean isAllowAsyncAccess(int type) {
        // Bit 4 starts the server check without fallback messages; type 6 (bits 2 and 4) ends in
        // status 0 after the request starts.
        return (type & 4) != 0;
    }

    private static boolean isAllowJump(int type) {
        // Bit 8 lets the hop through with status 0, but only when emergency mode did not already
        // decide.
        return (type & 8) != 0;
    }

    private static boolean isEnableEmergencyWhiteList(int type) {
        // Bit 1 turns on the emergency check for this URL even when the settings flag is off.
        return (type & 1) != 0;
    }

    private static boolean isRequiredAccessServerForIntercept(int type) {
        // Bit 2 is needed for any server request; without it the result is status 1.
        return (type & 2) != 0;
    }

}
