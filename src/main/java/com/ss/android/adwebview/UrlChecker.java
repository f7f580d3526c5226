package com.ss.android.adwebview;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo;

import java.util.List;

/**
 * Whether a page belongs to a domain the settings list as safe (the host or any of its parents).
 */
public final class UrlChecker {
    private UrlChecker() {
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        List<String> safeDomains = AdWebViewBaseGlobalInfo.getWebSetting().getSafeDomainList();
        if (TextUtils.isEmpty(host) || safeDomains == null) {
            return false;
        }
        for (String domain : safeDomains) {
            if (!TextUtils.isEmpty(domain) && (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }
}
