/*
 * Decides whether a web page may hop to an external app or non-http link. shouldOpenApp asks the
 * TapTimeProvider when the user last tapped: a tap within the configured click interval goes
 * through the click check, which refuses packages on an intercept list and may show a toast.
 * Otherwise, if auto-jump control is on, the url must match a built-in or configured scheme allow
 * list. Both static sets are filled lazily from JumpSettings on first use and reused by later
 * calls.
 */
package com.ss.android.adlpwebview.hop.gesture;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.ad.util.ToastUtils;
import com.ss.android.adlpwebview.util.ViewUtils;
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;
import com.ss.android.adwebview.base.setting.JumpSettings;
import com.ss.android.adwebview.base.webkit.TapTimeProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppHopHelper {
    private static Set<String> blockedPackages;
    private static Set<String> allowedSchemes;

    private final static List<String> defaultSchemes;

    static {
        MethodCollector.i(1189);
        // Schemes accepted for automatic jumps even when the configured allow list is empty;
        // merged into allowedSchemes on first use.
        defaultSchemes = Arrays.asList("sslocal", "snssdk", "localsdk");
        MethodCollector.o(1189);
    }

    private static boolean isBlockedPackage(String packageName) {
        MethodCollector.i(1187);
        // The set is built once from the click intercept list and then reused; lookups lower-case
        // the package name, so only lower-case entries can ever match.
        if (blockedPackages == null) {
            blockedPackages = new HashSet<>();
            blockedPackages.addAll(AdWebViewBaseGlobalInfo.getJumpSettings().getClickJumpInterceptList());
        }
        boolean result = !TextUtils.isEmpty(packageName) && blockedPackages.contains(packageName.toLowerCase());
        MethodCollector.o(1187);
        return result;
    }

    public static boolean shouldOpenApp(Context context, TapTimeProvider touch, String url, String packageName) {
        MethodCollector.i(1182);
        JumpSettings setting = AdWebViewBaseGlobalInfo.getJumpSettings();
        if (isRecentTouch(touch)) {
            // A tap newer than the click interval counts as a user click; with click control
            // switched off, any app is allowed.
            boolean allowed = !setting.isClickJumpControlEnabled() || isAppAllowed(context, packageName);
            String msg = String.format("click open app[%s] allowed: %b", packageName, allowed);
            ViewUtils.openDebugLink(context, msg);
            AdWebViewBaseGlobalInfo.getLogger().d("AppHopHelper", msg);
            MethodCollector.o(1182);
            return allowed;
        } else if (setting.isAutoJumpControlEnabled()) {
            boolean allowed =  isAutoOpenAllowed(url, packageName);
            String msg = String.format("auto open app[%s] allowed: %b", packageName, allowed);
            ViewUtils.openDebugLink(context, msg);
            AdWebViewBaseGlobalInfo.getLogger().d("AppHopHelper", msg);
            MethodCollector.o(1182);
            return allowed;
        }
        MethodCollector.o(1182);
        // Neither a recent tap nor auto-jump control applies, so the jump is not restricted.
        return true;
    }

    private static boolean isRecentTouch(TapTimeProvider touch) {
        MethodCollector.i(1184);
        // With an interval of 1000 ms and a tap 400 ms ago this is true; after resetTap sets the
        // time to 0, the difference is the whole epoch time, so it is false.
        boolean result = System.currentTimeMillis() - touch.getLastTapTime() < AdWebViewBaseGlobalInfo.getJumpSettings().getClickJumpInterval();
        MethodCollector.o(1184);
        return result;
    }

    private static boolean isAppAllowed(Context context, String packageName) {
        MethodCollector.i(1183);
        if (isBlockedPackage(packageName)) {
            // Blocked packages are refused; the configured tip is shown as a toast only when it is
            // non-empty.
            String toast = AdWebViewBaseGlobalInfo.getJumpSettings().getClickJumpInterceptTips();
            if (!TextUtils.isEmpty(toast)) {
                ToastUtils.showText(context, toast);
            }
            MethodCollector.o(1183);
            return false;
        }
        MethodCollector.o(1183);
        return true;
    }

    private static boolean isAutoOpenAllowed(String url, String scheme) {
        MethodCollector.i(1185);
        boolean result = isSchemeAllowed(url, scheme);
        MethodCollector.o(1185);
        return result;

    }

    private static boolean isSchemeAllowed(String url, String scheme) {
        MethodCollector.i(1188);
        if (TextUtils.isEmpty(url)) {
            MethodCollector.o(1188);
            return false;
        }
        if (TextUtils.isEmpty(scheme)) {
            scheme = Uri.parse(url).getScheme();
        }
        if (allowedSchemes == null) {
            allowedSchemes = new HashSet<>();
            allowedSchemes.addAll(defaultSchemes);
            allowedSchemes.addAll(AdWebViewBaseGlobalInfo.getJumpSettings().getAutoJumpAllowList());
        }
        String lcScheme = scheme == null ? "" : scheme.toLowerCase();
        for (String sc : allowedSchemes) {
            if (!TextUtils.isEmpty(sc) && (TextUtils.equals(lcScheme, sc) || url.startsWith(sc))) {
                MethodCollector.o(1188);
                return true;
            }
        }
        MethodCollector.o(1188);
        return false;
    }

    public static boolean containsAllowedHost(String url) {
        MethodCollector.i(1186);
        if (!AdWebViewBaseGlobalInfo.getJumpSettings().isInterceptUrlEnabled()) {
            MethodCollector.o(1186);
            return false;
        }
        // Matches when any configured entry appears anywhere in the url, not only in its host
        // part.
        for (String host : AdWebViewBaseGlobalInfo.getJumpSettings().getInterceptUrlList()) {
            if (url.contains(host)) {
                MethodCollector.o(1186);
                return true;
            }
        }
        MethodCollector.o(1186);
        return false;
    }
}
